/*
 * Companion functions drive a single loading dialog: showLoading creates and shows it, and close
 * or dismissLoading removes it. The message goes through the static showMsg, which the new
 * instance reads in initView.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lormeria.scanner.databinding.DialogLoadingBinding
import com.common.base.BaseDialog

class LoadingDialog : BaseDialog() {

    private lateinit var binding: DialogLoadingBinding

    companion object {
        private var loadingDialog: LoadingDialog? = null

        private var showMsg: String = ""

        fun showLoading(activity: FragmentActivity?, msg: String = "处理中") {
            if (activity == null) return
            // Any tracked dialog is closed first, so a second call replaces the earlier dialog
            // instead of stacking another on top.
            close()
            showMsg = msg
            loadingDialog = LoadingDialog()
            loadingDialog!!.show(activity.supportFragmentManager, "")
        }

        fun close() {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        fun dismissLoading() = close()
    }

    override fun getBindView(): View {
        binding = DialogLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.tvMsg.text = showMsg
    }
}
