package com.common.dialog

import android.view.View
import com.common.base.BaseDialog
import com.common.databinding.DialogLoginTipBinding

/**
 * Asks the user to accept the agreements before logging in. Agreeing runs the callback; declining
 * just closes.
 */
class LoginTipDialog(private val callback: Callback) : BaseDialog() {
    private lateinit var bindView: DialogLoginTipBinding

    override fun getBindView(): View {
        bindView = DialogLoginTipBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun initListener() {
        bindView.tvAgree.setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
        bindView.tvDisagree.setOnClickListener {
            dismiss()
        }
    }

    interface Callback {
        fun onConfirm()
    }
}
