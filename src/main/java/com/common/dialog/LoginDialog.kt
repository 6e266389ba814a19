/*
 * Runs a phone-number login dialog with a verification code and an agreement checkbox. Tapping the
 * code button checks the phone number and calls Api.sendCode in a coroutine. If that succeeds, it
 * starts a 60-second countdown on a main-thread handler, which posts itself again each second
 * until second reaches zero and then re-enables the button. Tapping login needs the agreement
 * ticked, a valid phone number and a numeric code before it calls Api.login. A successful login
 * dismisses the dialog and then runs the callback, and dismissal clears pending handler messages
 * so the countdown stops.
 */
package com.common.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import app.common.AppResources
import app.net.Api
import app.util.ToastUtil
import app.util.Util
import com.common.base.BaseDialog
import com.common.databinding.DialogLoginBinding
import kotlinx.coroutines.launch

/**
 * The call callback runs only after a successful login, right after dismiss.
 */
class LoginDialog(val call : () -> Unit) : BaseDialog() {

    /**
     * Holds the seconds left in the countdown; it is set to 60 after a code is sent, and at 0 the
     * handler re-enables the button.
     */
    var second = 0
    private lateinit var binding: DialogLoginBinding
    /**
     * Holds the agreement tick state, which starts false, so login is blocked until the user taps
     * the agreement row.
     */
    private var isCheck = false

    // Counts down the resend delay of the verification code, one tick per second
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // With second at 60, the label shows 60s and the value drops to 59, down to 1s and
            // then 0. The next tick takes the else branch, so the button comes back after 61
            // messages.
            if (second > 0) {
                binding.tvCode.text = "已发送(${second}s)"
                second --
                binding.tvCode.setTextColor(Color.parseColor("#A4A4A8"))
                sendEmptyMessageDelayed(0, 1000)
            } else {
                binding.tvCode.isEnabled = true
                binding.tvCode.text = getString(AppResources.string.getCode)
                binding.tvCode.setTextColor(Color.parseColor("#F7C036"))
            }
        }
    }

    override fun getBindView(): View {
        binding = DialogLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.llAgree.setOnClickListener {
            isCheck = !isCheck
            if (isCheck)
                binding.ivTick.setImageResource(AppResources.drawable.checkedIcon)
            else
                binding.ivTick.setImageResource(AppResources.drawable.uncheckedIcon)
        }

        binding.tvCode.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            if (Util.verifyPhoneNumber(phone)) {

                ProcessDialog.show(lifecycleActivity, getString(AppResources.string.sendingCode))
                launch {
                    val s = Api.sendCode(phone)
                    ProcessDialog.close()
                    if (s) {
                        ToastUtil.show(getString(AppResources.string.codeSent))
                        // The button is disabled before the countdown starts, so no second send
                        // can happen while the timer runs; only the handler's else branch enables
                        // it again.
                        binding.tvCode.isEnabled = false
                        second = 60
                        handler.sendEmptyMessage(0)

                        binding.etCode.requestFocus()
                        Util.showInput(binding.etCode)
                    } else {
                        ToastUtil.show(getString(AppResources.string.codeSendFailed))
                    }

                }

            } else {
                ToastUtil.show(getString(AppResources.string.invalidPhone))
            }
        }

        binding.tvLogin.setOnClickListener {
            if (!isCheck) {
                ToastUtil.show(getString(AppResources.string.pleaseAgree))
                // Shakes the agreement row by animating its left margin from 0 to 20dp and back;
                // repeatCount 2 plays the 200 ms cycle three times.
                val animator = ValueAnimator.ofInt(0, Util.intDpToPx(20), 0)
                animator.setDuration(2 * 100).repeatCount = 2
                animator.repeatMode = ValueAnimator.RESTART
                animator.addUpdateListener { animation: ValueAnimator ->
                    val layoutParams =
                        binding.llAgree.layoutParams as LinearLayout.LayoutParams
                    layoutParams.leftMargin = animation.animatedValue as Int
                    binding.llAgree.layoutParams = layoutParams
                }
                animator.start()
                return@setOnClickListener
            }
            val phone = binding.etPhone.text.toString().trim()
            if (!Util.verifyPhoneNumber(phone)) {
                ToastUtil.show(getString(AppResources.string.invalidPhone))
                return@setOnClickListener
            }
            val code = binding.etCode.text.toString().trim()
            // The code is checked only for being numeric; its length is not checked here.
            if (!Util.isNumeric(code)) {
                ToastUtil.show(getString(AppResources.string.invalidCode))
                return@setOnClickListener
            }

            ProcessDialog.show(lifecycleActivity, getString(AppResources.string.loggingIn))
            launch {
                val s = Api.login(phone, code)
                ProcessDialog.close()
                if (s) {
                    ToastUtil.show(getString(AppResources.string.loginSuccess))
                    // Dismiss runs before call, so the callback runs while the dialog is already
                    // closing.
                    dismiss()
                    call()
                } else {
                    ToastUtil.show(getString(AppResources.string.loginFailed))
                }
            }


        }

        binding.tvPrivacy.setOnClickListener {
            Util.openPrivacy()
        }

        binding.tvTerm.setOnClickListener {
            Util.openUserAgreement()
        }


    }

    override fun initView() {
        super.initView()
        Util.showInput(binding.etPhone)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removing all messages stops the countdown chain, which would otherwise keep posting and
        // writing to the binding after the dialog has closed.
        handler.removeCallbacksAndMessages(null)
    }


}
