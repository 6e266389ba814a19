/*
 * Shows the scan-count categories as tabs, each with its own page. initView reads category JSON
 * from ScanCountStore, asks Api.fetchScanCount for it only when the store is empty, and closes the
 * screen if the data is still empty or fails to parse. From the parsed response it fills titles,
 * which then sets the number of tabs and pages in initTab and initViewPager. The page callback
 * recolours the custom tab views as pages change. A separate path handles the camera permission
 * result and opens CameraActivity with type and api.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.common.anim
import app.net.Api
import app.store.ScanCountStore
import app.util.JsonUtil
import app.util.MyEvent
import app.util.PermissionUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScannerCountTypeBinding
import com.lormeria.scanner.ui.fragment.type.ScannerCountTypeFragment
import com.common.base.MyBaseActivity
import com.common.bean.ScanCountTypeResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class ScannerCountTypeActivity : MyBaseActivity() {
    private lateinit var binding: ActivityScannerCountTypeBinding
    private val titles = arrayListOf<String>()
    /**
     * Sent unchanged as the "type" and "api" extras to CameraActivity once camera permission is
     * granted.
     */
    var type = -1
    var api = ""
    val cameraPermissionCode = 1
    override fun getBindView(): View {
        binding = ActivityScannerCountTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvModelApply.setOnClickListener {
            anim(it) {
                startActivity(Intent(App.getContext(), ScannerModelApplyActivity::class.java))
            }

        }
        // Relies on initTab having given every tab at index below titles.size the item_tab_layout
        // custom view, since both views are read with non-null assertions.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Same two colour values as in initTab, so the first-page highlight and later page
                // changes look the same.
                val yellow = Color.parseColor("#3E8AFF")
                val black = Color.parseColor("#2F2F2F")
                for (i in titles.indices) {

                    val tab = binding.tabLayout.getTabAt(i)
                    val customView = tab?.customView!!
                    val tv = customView.findViewById<TextView>(R.id.tvTitle)
                    val line = tab!!.customView!!.findViewById<View>(R.id.line)
                    if (i == position) {
                        tv.setTextColor(yellow)
                        line.visibility = View.VISIBLE
                    } else {
                        tv.setTextColor(black)
                        line.visibility = View.INVISIBLE
                    }

                }
            }
        })
    }

    override fun initView() {
        super.initView()
        launch {
            // The store is read again after the fetch rather than using a return value, so the
            // fetch only has to fill the store.
            if (ScanCountStore.instance.getScanCountData().isEmpty()) {
                Api.fetchScanCount()
            }
            val countData = ScanCountStore.instance.getScanCountData()
            if (countData.isEmpty()) {
                finish()
                return@launch
            }
            // Any parse error or missing field ends the activity instead of showing an empty
            // pager.
            try {
                val response = JsonUtil.fromJson(countData, ScanCountTypeResponse::class.java)
                for (category in response.categories) {
                    titles.add(category.title)
                }
                initTab(response)
            } catch (e: Throwable) {
                finish()
            }

        }
        MyEvent.logEvent("scancount_type_page_show")

    }

    /**
     * The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2 has
     * no adapter.
     */
    private fun initTab(response: ScanCountTypeResponse) {
        initViewPager(response)
        val yellow = Color.parseColor("#3E8AFF")
        val black = Color.parseColor("#2F2F2F")
        // These tab text colours matter little because each tab gets a custom view below with its
        // own TextView colour.
        binding.tabLayout.setTabTextColors(black, yellow)
        binding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        binding.tabLayout.setSelectedTabIndicatorHeight(0)


        // TabLayout和ViewPager2关联，使用TabLayoutMediator
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
        }.attach()
        // For example, 5 categories give scrollable tabs and 4 give fixed tabs that share the
        // width.
        if (titles.size > 4) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        }
        repeat(titles.size) { position ->
            val tab = binding.tabLayout.getTabAt(position)!!
            tab.setCustomView(R.layout.item_tab_layout)
            val customView = tab.customView!!
            val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
            val line = customView.findViewById<View>(R.id.line)
            tvTitle.text = titles[position]
            // Position 0 starts highlighted to match the pager's first page, since onPageSelected
            // is not relied on to style it.
            if (position == 0) {
                tvTitle.setTextColor(yellow)
                line.visibility = View.VISIBLE
            } else {
                tvTitle.setTextColor(black)
                line.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * Builds one fragment per title, each given its index and the whole response, so page i shows
     * category i.
     */
    private fun initViewPager(response: ScanCountTypeResponse) {
        // ViewPager2适配器，提供Fragment数据
        val list = arrayListOf<ScannerCountTypeFragment>()
        var index = 0
        for (title in titles) {
            list.add(ScannerCountTypeFragment(index++,response))
        }
        // createFragment returns the instances built above instead of new ones; the count equals
        // titles.size, which keeps tabs and pages aligned.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return list[position]
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only cameraPermissionCode is handled; if permission is still missing, the user is sent
        // to PermissionUtil's detail prompt instead.
        when (requestCode) {
            cameraPermissionCode -> {
                if (PermissionUtil.hasCameraPermission()) {
                    val intent = Intent(App.getContext(),CameraActivity::class.java)
                    intent.putExtra("type",type)
                    intent.putExtra("api",api)
                    startActivity(intent)
                } else {
                    PermissionUtil.showDetailPermission(this)
                }
            }
        }

    }
}
