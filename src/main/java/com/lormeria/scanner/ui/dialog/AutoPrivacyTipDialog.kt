package com.lormeria.scanner.ui.dialog

import android.view.View
import com.common.base.BaseDialog
import com.lormeria.scanner.databinding.DialogAutoPrivacyTipBinding

/**
 * Asks the user to accept auto-renewal before a trial purchase. Agreeing dismisses and runs the
 * callback; declining only dismisses.
 */
class AutoPrivacyTipDialog(private val callback: AutoPrivacyTipCallback) : BaseDialog() {

    /** Callers override agree() or onAgree(); the dialog calls agree(). */
    interface AutoPrivacyTipCallback {
        fun agree() = onAgree()

        fun onAgree() {}
    }

    interface Callback : AutoPrivacyTipCallback

    private lateinit var binding: DialogAutoPrivacyTipBinding

    override fun getBindView(): View {
        binding = DialogAutoPrivacyTipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvAgree.setOnClickListener {
            dismiss()
            callback.agree()
        }
        binding.tvDisAgree.setOnClickListener {
            dismiss()
        }
    }
}
