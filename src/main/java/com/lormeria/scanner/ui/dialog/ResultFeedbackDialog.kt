/*
 * Shows a feedback prompt that logs an analytics event when it opens and another for whichever of
 * its two buttons is tapped. Both buttons close the dialog, but only the feedback button then
 * notifies the optional callback, so cancelling leaves the caller unaware.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.setClickNoRepeatIntervalTime
import app.util.MyEvent
import com.lormeria.scanner.databinding.DialogResultFeedBackBinding
import com.common.base.BaseDialog

class ResultFeedbackDialog(private val callback:Callback?=null): BaseDialog() {
    /**
     * Assigned in getBindView; the listener and view setup read it, so that call must have run
     * before them.
     */
    private lateinit var binding:DialogResultFeedBackBinding

    override fun getBindView(): View {
        binding= DialogResultFeedBackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                MyEvent.logEvent("dissatisfied_click_cancel")
                dismiss()
            })
        }
        binding.tvFeedback.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                MyEvent.logEvent("dissatisfied_click_feedback")
                dismiss()
                callback?.feedback()
            })
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("dissatisfied_popup_show")
    }

    interface Callback{
        fun feedback()
    }
}
