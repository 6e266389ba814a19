/*
 * Hosts the AI file summary screen, and only inflates its view binding and hands the root view to
 * MyBaseActivity.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import com.lormeria.scanner.databinding.ActivityAiFileSummaryBinding
import com.common.base.MyBaseActivity

class AiFileSummaryActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAiFileSummaryBinding
    override fun getBindView(): View {
        binding = ActivityAiFileSummaryBinding.inflate(layoutInflater)
        return binding.root
    }
}
