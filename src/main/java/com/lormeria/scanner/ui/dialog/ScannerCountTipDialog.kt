/*
 * Shows a tip with a tickable option whose state stays only in this dialog until confirm writes it
 * to AppConfig. The close icon dismisses the dialog without saving anything.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.setClickNoRepeatIntervalTime
import app.store.AppConfig
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogScannerCountTipBinding
import com.common.base.BaseDialog

class ScannerCountTipDialog:BaseDialog() {
    private lateinit var binding:DialogScannerCountTipBinding
    /**
     * Starts ticked. Confirm stores the negation, so a ticked box saves false for showing the tip
     * again and an unticked box saves true.
     */
    private var tick=true
    override fun getBindView(): View {
        binding= DialogScannerCountTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.llTick.setOnClickListener {
            tick=!tick
            binding.ivTick.setImageResource(if(tick) R.drawable.tick_btn_num_press else R.drawable.tick_btn_num_default)
        }
        binding.tvConfirm.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                AppConfig.setShowScannerCountTip(!tick)
                dismiss()
            })
        }
    }
}
