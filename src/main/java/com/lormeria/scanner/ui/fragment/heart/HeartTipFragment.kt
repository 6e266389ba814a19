/*
 * Tip page that shows exactly one of three step sections, chosen by index: 0 shows the first, 1
 * the second and 2 the third. Any other index hides all three, leaving the page empty.
 */
package com.lormeria.scanner.ui.fragment.heart

import android.view.View
import com.lormeria.scanner.databinding.FragmentHeartTipBinding
import com.common.base.BaseFragment

class HeartTipFragment(private val index: Int = 0) : BaseFragment() {

    private lateinit var binding: FragmentHeartTipBinding

    override fun getBindView(): View {
        binding = FragmentHeartTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.llStep1.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.scrollStep2.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.scrollStep3.visibility = if (index == 2) View.VISIBLE else View.GONE
    }
}
