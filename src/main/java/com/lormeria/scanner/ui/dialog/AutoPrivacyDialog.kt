/*
 * Shows a dialog that logs a display event when its view is set up. The confirm button logs an
 * agreement event, runs the optional callback and then dismisses, while the close icon only
 * dismisses.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.onClick
import app.util.MyEvent
import com.lormeria.scanner.databinding.DialogAutoPrivacyBinding
import com.common.base.BaseDialog

class AutoPrivacyDialog(private val callback: Callback? = null) : BaseDialog() {

    /**
     * Leaves the callback null, so confirming only logs the event and dismisses.
     */
    constructor() : this(null)

    interface Callback {
        fun call()
    }

    interface PrivacyCallback : Callback

    private lateinit var binding: DialogAutoPrivacyBinding

    override fun getBindView(): View {
        binding = DialogAutoPrivacyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvConfirm.onClick {
            MyEvent.logEvent("app_user_agree_trial_policy")
            callback?.call()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("trial_policy_popup_show")
    }
}
