/*
 * Replaces the content of a verification-code view with an inflated login layout and runs a
 * two-step flow: phone entry, then a four-box code entry with a resend countdown. attachView must
 * run first, because it sets the lateinit binding that initViews, bindListeners, the handler and
 * startCountdown all read. Tapping the code button checks the number, may ask the view to send a
 * code, and starts the countdown, which swaps the panels. Typing into a hidden input copies digits
 * into four boxes. Once four characters exist, the code is submitted through the view or through
 * Api, depending on Api.checkPhone.
 */
package app.store

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.common.Common
import app.net.Api
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView
import com.common.databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhoneVerifyMgr {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Seconds left in the resend countdown; startCountdown sets it to 60, and the handler counts
     * it down to 0.
     */
    var second = 0
    // Ticks once per second until the resend countdown ends, then returns to phone input
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Starting from 60, the label shows 60s down to 1s over 60 ticks; on the next tick
            // second is 0, so no further message is posted and the phone panel comes back.
            if (second > 0) {
                binding.tvTime.text = "${second}s后重试"
                second--
                binding.tvTime.setTextColor(Color.parseColor("#717171"))
                sendEmptyMessageDelayed(0,1000)
            } else {
                binding.llInputCode.visibility = View.GONE
                binding.llInputPhone.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Clears any children of rootRl before adding the inflated layout at full size, so repeated
     * calls leave only the latest layout; listeners are bound only after initViews has run.
     */
    fun attachView(it: AlicomFusionVerifyCodeView) {
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(Common.context))
        it.rootRl.removeAllViews()
        it.rootRl.addView(
            binding.root, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        initViews()

        bindListeners(it)
    }

    private fun initViews() {
        MyEvent.logEvent("app_phone_sign_in_page_show")
        Util.showInput(binding.etPhone)
        binding.tv1.text="欢迎来到${Common.appName}"

    }

    private fun bindListeners(it: AlicomFusionVerifyCodeView) {
        binding.tvCode.setOnClickListener { _ ->
            val phone = binding.etPhone.text.toString().trim()
            if (Util.verifyPhoneNumber(phone)) {
                GlobalScope.launch (Dispatchers.Main){
                    // The view is asked to send a code only when checkPhone returns false, but the
                    // countdown starts in both cases.
                    if(!Api.checkPhone(phone)) {
                        it.verifyCodeBtnClick(phone)
                    }
                    startCountdown()
                }
            } else {
                ToastUtil.show("手机号码错误")
            }
        }
        binding.llNumberContain.setOnClickListener {
            Util.showInput(binding.etCodeTemp)
        }
        // etCodeTemp holds the typed code, while the four number views only display it, one
        // character each.
        binding.etCodeTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val code=binding.etCodeTemp.text.toString()
                // Only the first four characters are shown, but the full trimmed text is what gets
                // submitted.
                if(code.length>=4) {
                    binding.tvNumber1.text = code.substring(0, 1)
                    binding.tvNumber2.text = code.substring(1, 2)
                    binding.tvNumber3.text = code.substring(2, 3)
                    binding.tvNumber4.text = code.substring(3, 4)
                    val phone = binding.etPhone.text.toString().trim()
                    val code = binding.etCodeTemp.text.toString().trim()
                    if (Util.isNumeric(code)) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // When checkPhone is true, the code is first checked through Api and
                            // login finishes on success; otherwise, and when that check fails, the
                            // view's submit path handles it.
                            if (!Api.checkPhone(phone)) {
                                it.submitVerifyCodeBtnClick(phone, code)
                            } else {
                                if (Api.checkVerifyCode(phone, code)) {
                                    AliLoginManager.finishLogin()
                                } else {
                                    it.submitVerifyCodeBtnClick(phone, code)
                                }
                            }
                        }
                    } else {
                        ToastUtil.show("验证码错误")
                    }
                }else{
                    // Below four characters, all boxes are cleared and then refilled from the
                    // start; for example "12" fills boxes one and two, and an empty input leaves
                    // all four blank.
                    binding.tvNumber1.text=""
                    binding.tvNumber2.text=""
                    binding.tvNumber3.text=""
                    binding.tvNumber4.text=""
                    if(code.length==1){
                        binding.tvNumber1.text=code
                    }else if(code.length==2){
                        binding.tvNumber1.text = code.substring(0, 1)
                        binding.tvNumber2.text = code.substring(1, 2)
                    }else if(code.length==3){
                        binding.tvNumber1.text = code.substring(0, 1)
                        binding.tvNumber2.text = code.substring(1, 2)
                        binding.tvNumber3.text = code.substring(2, 3)
                    }
                }
            }

        })
    }
        private fun startCountdown(){
            second=60
            binding.llInputCode.visibility = View.VISIBLE
            binding.llInputPhone.visibility = View.GONE
            // Dropping pending ticks keeps a repeated tap from starting a second chain, which
            // would count down twice per second.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(0)
            binding.etCodeTemp.requestFocus()
            Util.showInput(binding.etCodeTemp)
        }
    }
