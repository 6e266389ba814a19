/*
 * Second step of account deletion: shows the stored phone masked, requests a verification code and
 * submits the typed code to delete the account. A main-looper Handler and the shared second field
 * drive a 60-second resend countdown, and onDestroy clears its pending messages.
 */
package com.common.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import app.common.AppResources
import app.common.Common
import app.net.Api
import app.store.UserStore
import app.util.ToastUtil
import app.util.Util

import com.common.base.MyBaseActivity
import com.common.databinding.ActivityDestroyNextBinding
import com.common.dialog.ProcessDialog

import kotlinx.coroutines.launch

class DestroyAccountNextActivity : MyBaseActivity() {
    private lateinit var binding: ActivityDestroyNextBinding
    /**
     * Seconds left before a code can be resent; a successful send sets it to 60 and each handler
     * tick lowers it by one.
     */
    private var second = 0

    // Counts the resend timer down once per second, then re-enables the button
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // After second = 60, the first tick shows 60s and leaves 59, and the tick showing 1s
            // leaves 0. One second later the else branch re-enables the button.
            if (second > 0) {
                binding.tvSendCode.text = "已发送(${second}s)"
                second--
                sendEmptyMessageDelayed(0, 1000)
            } else {
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.text = getString(AppResources.string.send_code)
            }
        }
    }

    override fun getBindView(): View {
        binding = ActivityDestroyNextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvSendCode.setOnClickListener {
            launch {
                ProcessDialog.show(this@DestroyAccountNextActivity, "发送验证码")
                val result = Api.sendCode()
                // The progress dialog closes before the result is checked, so it disappears on
                // both success and failure.
                ProcessDialog.close()
                if (result) {
                    ToastUtil.show("验证码发送成功")
                    binding.tvSendCode.isEnabled = false
                    second = 60
                    handler.sendEmptyMessage(0)
                    binding.etInput.requestFocus()
                    Util.showInput(binding.etInput)
                } else {
                    ToastUtil.show("服务繁忙,请稍后重试")
                }
            }
        }
        binding.tvConfirm.setOnClickListener {
            launch {
                val code = binding.etInput.text.toString().trim()
                // A blank or whitespace-only code is rejected here, so no dialog is shown and no
                // request is sent.
                if (code.isEmpty()) {
                    ToastUtil.show("请输入验证码")
                    return@launch
                }
                ProcessDialog.show(this@DestroyAccountNextActivity, "正在销毁")
                val result = Api.destroyAccount(code)
                ProcessDialog.close()
                if (result) {
                    ToastUtil.show("销毁成功")
                    // On success this screen stays open under the dialog from
                    // Common.loginDialog().
                    Common.loginDialog().show()
                } else {
                    ToastUtil.show("销毁失败")
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        try {
            // Use the part after "-" when the stored number contains one
            var phone = UserStore.getUserPhone()
            if (UserStore.getUserPhone().contains("-")) {
                phone = UserStore.getUserPhone().split("-")[1]
            }
            // Show only the first 3 and last 4 digits
            binding.tvPhone.text = "${phone.substring(0, 3)}****${
                phone.substring(
                    phone.length - 4
                )
            }"
        } catch (e: Throwable) {
            // Runs when masking throws; for example, a number shorter than four characters makes
            // substring throw. A number that masks without error, such as 12345678901, shows as
            // 123****8901.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
