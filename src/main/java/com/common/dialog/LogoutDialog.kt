/*
 * A confirmation dialog: confirm runs the caller's CallBack and then closes it, while cancel only
 * closes it.
 */
package com.common.dialog

import android.view.View

import com.common.base.BaseDialog
import com.common.databinding.DialogLogoutBinding

class LogoutDialog(private val callBack: CallBack) : BaseDialog() {
    /**
     * Assigned only in getBindView, and initListener reads it, so getBindView must run first or
     * the lateinit access throws.
     */
    private lateinit var bindView: DialogLogoutBinding

    override fun getBindView(): View {
        bindView = DialogLogoutBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun initListener() {
        bindView.tvConfirm.setOnClickListener {
            callBack.callback()
            dismiss()
        }


        bindView.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    interface CallBack {
        fun callback()
    }
}
