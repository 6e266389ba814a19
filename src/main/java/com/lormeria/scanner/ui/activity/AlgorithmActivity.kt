/*
 * Shows a fixed page titled 算法公示 (algorithm disclosure); its close button finishes the activity.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import com.lormeria.scanner.databinding.ActivityAlgorithmBinding
import com.common.base.MyBaseActivity

class AlgorithmActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAlgorithmBinding


    /**
     * The binding is assigned here, and initView and initListener read it, so this must run before
     * them.
     */
    override fun getBindView(): View {
        binding = ActivityAlgorithmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.text = "算法公示"
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
    }

}
