/*
 * Runs a two-step phone login: one panel sends a verification code, then a second panel collects
 * four digits and logs in. Sending and login each show ProcessDialog, call Api inside launch, and
 * close the dialog when the call returns. A successful send calls showCodeUI, which sets second
 * and starts the main-looper handler chain that counts down and later brings back the phone panel.
 * onDestroy cancels that chain. The screen's shared state is binding (filled by getBindView),
 * isCheck for the agreement gate and second for the countdown.
 */
package com.common.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import app.common.Common
import com.lormeria.scanner.R
import app.net.Api
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.common.base.MyBaseActivity
import com.common.databinding.ActivityLoginBinding
import com.common.dialog.ProcessDialog
import kotlinx.coroutines.launch

/**
 * 手机号登录界面
 */
class LoginActivity : MyBaseActivity() {
    /**
     * Seconds left on the resend countdown. showCodeUI sets it to 60 and each handler message
     * lowers it by one until it reaches 0.
     */
    var second = 0

    override fun initListener() {
        super.initListener()

        // With the row hidden, its click listener cannot fire, so isCheck keeps its starting value
        // of true and the agreement check below passes.
        binding.llAgree.visibility = View.GONE
        binding.llAgree.setOnClickListener {
            isCheck = !isCheck
            if (isCheck) {//选中
                binding.ivTick.setImageResource(R.drawable.ic_tick_checked)
            } else {//未选中
                binding.ivTick.setImageResource(R.drawable.ic_tick_unchecked)
            }
        }
        // The click passes three gates in order: agreement, phone format, then the network call.
        // Each failed gate shows a toast and returns without calling Api.
        binding.tvCode.setOnClickListener {
            if (!isCheck) {
                // The row shakes by moving its left margin 0 → 20dp → 0 in 200 ms.
                // setRepeatCount(2) plays that cycle three times in all, about 600 ms.
                ToastUtil.show(getString(R.string.please_agree_privacy))

                //左右摇晃
                var animatorSet = ValueAnimator.ofInt(
                    0,
                    Util.intDpToPx(20),
                    0
                );
                // 设置持续时间
                animatorSet.setDuration(200); // 200毫秒
                // 设置重复次数
                animatorSet.setRepeatCount(2); // 摇晃两次
                // 设置重复模式（每次从头开始）
                animatorSet.setRepeatMode(ValueAnimator.RESTART);
                // 设置更新监听器
                animatorSet.addUpdateListener { animation ->
                    // 获取动画值
                    val value = animation.getAnimatedValue() as Int
                    // The cast assumes llAgree sits in a LinearLayout. Writing the params back is
                    // what makes the new margin take effect.
                    val params = binding.llAgree.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = value
                    binding.llAgree.layoutParams = params
                }
                // 启动动画
                animatorSet.start();
                return@setOnClickListener
            }

            // The number is trimmed so surrounding spaces do not fail validation. The login step
            // trims the same field again, so both calls use the same number.
            val phone = binding.etPhone.text.toString().trim()
            if (!Util.verifyPhoneNumber(phone)) {//校验手机号格式
                ToastUtil.show(getString(R.string.phone_format_error))
                return@setOnClickListener
            }

            MyEvent.logEvent("app_user_input_phone_number")

            //发送验证码
            MyEvent.logEvent("app_user_click_code_send")
            ProcessDialog.show(this, getString(R.string.sending_code))

            launch {
                val code = Api.sendVerifyCode(phone)
                ProcessDialog.close()
                if (code) {
                    ToastUtil.show(getString(R.string.code_send_success))
                    // Only a successful send switches panels and starts the countdown. On failure
                    // the phone panel stays so the user can try again.
                    showCodeUI()
                } else {
                    ToastUtil.show(getString(R.string.code_send_failed))
                }
            }
        }

        // The four digit boxes are only a display. Tapping them opens the keyboard on etCodeTemp,
        // whose text they mirror.
        binding.llNumberContain.setOnClickListener {
            Util.showInput(binding.etCodeTemp)
        }
        binding.etCodeTemp.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val s = binding.etCodeTemp.text.toString()
                    // Four or more characters count as a full code: the first four fill the boxes
                    // and the whole trimmed text is sent. Any further change while the length
                    // stays at four or more starts another attempt, for example typing a fifth
                    // digit.
                    if (s.length >= 4) {
                        MyEvent.logEvent("app_user_input_code")
                        MyEvent.logEvent("app_user_click_signin")

                        binding.tvNumber1.text = s.substring(0, 1)
                        binding.tvNumber2.text = s.substring(1, 2)
                        binding.tvNumber3.text = s.substring(2, 3)
                        binding.tvNumber4.text = s.substring(3, 4)

                        val phone = binding.etPhone.text.toString().trim()
                        val code = binding.etCodeTemp.text.toString().trim()

                        // The text goes to login only when Util.isNumeric accepts it. Otherwise
                        // the boxes keep the typed characters and a toast is shown.
                        if (Util.isNumeric(code)) {
                            ProcessDialog.show(this@LoginActivity, getString(R.string.logging_in))
                            launch {
                                verifyCode(phone, code, this@LoginActivity)
                            }
                        } else {
                            ToastUtil.show(getString(R.string.code_format_error))
                            MyEvent.logEvent("app_code_error_toast_show")
                        }
                    } else {
                        // All four boxes are cleared first so deleted digits vanish, then a prefix
                        // is refilled. For "12", boxes 1 and 2 are filled and 3 and 4 stay blank;
                        // empty text leaves all four blank.
                        binding.tvNumber1.text = ""
                        binding.tvNumber2.text = ""
                        binding.tvNumber3.text = ""
                        binding.tvNumber4.text = ""
                        if (s.length == 1) {
                            binding.tvNumber1.text = s
                        } else if (s.length == 2) {
                            binding.tvNumber1.text = s.substring(0, 1)
                            binding.tvNumber2.text = s.substring(1, 2)
                        } else if (s.length == 3) {
                            binding.tvNumber1.text = s.substring(0, 1)
                            binding.tvNumber2.text = s.substring(1, 2)
                            binding.tvNumber3.text = s.substring(2, 3)
                        }
                    }
                }
            }
        )
    }

    /**
     * Logs the page view, puts the keyboard on the phone field, builds the agreement line and sets
     * the welcome title from Common.appName.
     */
    override fun initView() {
        super.initView()
        MyEvent.logEvent("app_phone_sign_in_page_show")

        Util.showInput(binding.etPhone)
        initPrivacy() //隐私政策

        binding.tv1.text = "欢迎来到" + Common.appName
    }

    /**
     * Set only in getBindView. Because the property is lateinit, any use before that call throws.
     */
    private lateinit var binding: ActivityLoginBinding

    override fun getBindView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    private var isCheck = true

    /**
     * 隐私政策
     */
    private fun initPrivacy() {
        // Span ranges come from indexOf on the joined text. The first part is 7 characters, so
        // 《用户协议》 covers [7, 13), 和 sits at 13 and 《隐私政策》 covers [14, 20).
        val foreStr1 = "您已阅读并同意"
        val foreStr2 = "《用户协议》"
        val foreStr3 = "和"
        val foreStr4 = "《隐私政策》"
        val privacyStr = foreStr1 + foreStr2 + foreStr3 + foreStr4
        //1.SpannableStringBuilder负责管理字符串
        val builder = SpannableStringBuilder(privacyStr)
        //3.设置局部字体变色
        val bulePaint = ForegroundColorSpan(Color.parseColor("#2B70F2"))
        // A second color span object is needed because setting the same span instance again moves
        // it instead of adding a second range.
        val bulePaint2 = ForegroundColorSpan(Color.parseColor("#2B70F2"))

        val clickSpana: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        val clickSpanb: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }

        //4.将变色的部分包装为ClickableSpan
        builder.setSpan(
            clickSpana, privacyStr.indexOf(foreStr2), privacyStr.indexOf(foreStr2) + foreStr2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //4.将变色的部分包装为ClickableSpan
        builder.setSpan(
            clickSpanb, privacyStr.indexOf(foreStr4), privacyStr.indexOf(foreStr4) + foreStr4.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //2.给不同的部分设置不同的局部颜色
        builder.setSpan(
            bulePaint, privacyStr.indexOf(foreStr2), privacyStr.indexOf(foreStr2) +
                    foreStr2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            bulePaint2, privacyStr.indexOf(foreStr4), privacyStr.indexOf(foreStr4) +
                    foreStr4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //5.记得给整个SpannableStringBuilder开启监听事件
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        //6.把处理好的SpannableStringBuilder设置进去
        binding.tvPrivacy.text = builder
    }


    /**
     * Swaps to the code panel and starts the countdown with an undelayed message, so "60s后重试"
     * shows at once. Focus and the keyboard then move to the code field.
     */
    private fun showCodeUI() {
        second = 60
        binding.llInputCode.visibility = View.VISIBLE
        binding.llInputPhone.visibility = View.GONE
        handler.sendEmptyMessage(0)

        binding.etCodeTemp.requestFocus()
        Util.showInput(binding.etCodeTemp)
    }


    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The chain stops once second reaches 0. At 60 it shows 60 down to 1, one per second,
            // then posts one last message that clears the label and brings back the phone input, so a
            // new code can be requested while the code boxes stay open for a late code.
            if (second > 0) {
                binding.tvTime.text = second.toString() + "s" + "后重试"
                second--
                binding.tvTime.setTextColor(Color.parseColor("#717171"))
                sendEmptyMessageDelayed(0, 1000)
            } else {
                binding.tvTime.text = ""
                binding.llInputPhone.visibility = View.VISIBLE
            }
        }
    }


    override fun onDestroy() {
        // A null token matches every pending countdown message, so none runs against the views of
        // a destroyed screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Logs in with the code; on success the app is told ("loginSucc") and the screen closes. */
    private suspend fun verifyCode(phone: String, code: String, activity: LoginActivity) {
        // The dialog is closed before branching so it goes away on both outcomes. On failure the
        // code panel stays, and the next edit to the code field tries again.
        val success = Api.login(phone, code)
        ProcessDialog.close()
        if (success) {
            MyEvent.logEvent("app_login_success")
            ToastUtil.show(activity.getString(R.string.loginSuccess))
            // setPackage limits delivery of the broadcast to receivers in this app's own package.
            Common.context.sendBroadcast(Intent("loginSucc").setPackage(Common.context.packageName))
            activity.finish()
        } else {
            ToastUtil.show(activity.getString(R.string.invalidCode))
        }
    }
}
