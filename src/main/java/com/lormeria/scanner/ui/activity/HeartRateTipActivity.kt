/*
 * Shows a three-page heart-rate tip guide in a ViewPager2, with three dot indicators and a
 * next/finish button that follow the current page. binding is assigned in getBindView and read by
 * initView and initListener, so those must run after it. The close button exits at any point.
 */
package com.lormeria.scanner.ui.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.common.anim
import app.util.MyEvent

import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityHeartRateTipBinding
import com.lormeria.scanner.ui.fragment.heart.HeartTipFragment
import com.common.base.MyBaseActivity

class HeartRateTipActivity : MyBaseActivity() {

    /**
     * Set only in getBindView; reading it earlier throws because the property is lateinit.
     */
    private lateinit var binding: ActivityHeartRateTipBinding

    override fun initListener() {
        super.initListener()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Exactly one dot is highlighted per page. For example, position 1 selects point2 and
            // resets the others, and the button label switches to the "got it" text only on the
            // last page, index 2.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                with(binding) {
                    point1.setBackgroundResource(if (position == 0) R.drawable.heart_point_select else R.drawable.heart_point_default)
                    point2.setBackgroundResource(if (position == 1) R.drawable.heart_point_select else R.drawable.heart_point_default)
                    point3.setBackgroundResource(if (position == 2) R.drawable.heart_point_select else R.drawable.heart_point_default)
                    tvNext.text = if (position == 2) "知道了" else "下一步"
                }
            }
        })
        binding.ivClose.setOnClickListener {
            anim(it) {
                finish()
            }
        }
        binding.tvNext.setOnClickListener {
            anim(it) {
                // Index 2 is the last page, so a tap there closes the guide, while from page 0 or
                // 1 it advances one page.
                if (binding.viewPager.currentItem == 2) {
                    finish()
                } else {
                    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                }
            }
        }
    }

    override fun getBindView(): View {
        binding = ActivityHeartRateTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // The three fragments are built once and returned by createFragment for each position, so
        // item count and pages always come from this one list.
        val list = arrayListOf(
            HeartTipFragment(0),
            HeartTipFragment(1),
            HeartTipFragment(2)
        )
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = list[position] as Fragment
            override fun getItemCount() = list.size
        }
        // Logs the guide-click event each time initView runs.
        MyEvent.logEvent("impulse_user_click_guide")
    }
}
