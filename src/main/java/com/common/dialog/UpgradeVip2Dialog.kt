/*
 * Shows a dialog offering two upgrade products read from a JSON array string, with a live
 * countdown and a choice between WeChat and Alipay payment. initView checks the JSON and
 * timestamps, then starts the handler-driven countdown, fills the prices, selects the first
 * product, sets the pay method and registers a receiver for WeChat results. The selected product's
 * code lives in currProductCode, which showPayMethod and both payment flows read. Alipay results
 * are checked inside a coroutine, while WeChat results arrive later as broadcasts. onDismiss stops
 * the countdown and unregisters the receiver.
 */
package com.common.dialog

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.common.Common
import com.lormeria.scanner.R
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.AppInfo
import app.store.BuyStore
import app.store.UserStore
import app.util.CountdownFormatter
import app.util.FreeUseStatus
import app.util.LoginUtil
import app.util.MyEvent
import app.util.ToastUtil
import com.alipay.sdk.app.PayTask
import com.common.base.BaseDialog
import com.common.bean.PayResult
import com.common.databinding.DialogUpgradeVip2Binding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * json must be an array holding at least two objects, each with "name", "title", "desc" and "code"
 * keys, or the getString and get calls throw.
 */
class UpgradeVip2Dialog(private val json: String?) : BaseDialog() {

    private var startTs = 0L
    /**
     * Stays -1 until initView copies BuyStore.upgradeTs; any value of zero or below makes the
     * dialog close.
     */
    private var maxTime = -1L

    private lateinit var binding: DialogUpgradeVip2Binding

    /**
     * Each message recomputes hours, minutes and seconds from maxTime and startTs and reposts
     * itself after 17 ms, so the display refreshes about 60 times a second until it reads 00:00:00
     * or onDismiss clears the queue.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val s1 = CountdownFormatter.hours(maxTime, startTs)
            val s2 = CountdownFormatter.minutes(maxTime, startTs)
            val s3 = CountdownFormatter.seconds(maxTime, startTs)
            binding.tvHour.setText(s1)
            binding.tvMinute.setText(s2)
            binding.tvSecond.setText(s3)
            // The check compares the formatted strings, so the loop ends only when the formatter
            // returns exactly "00" for all three parts.
            if (s1 == "00" && s2 == "00" && s3 == "00") {
                dismiss()
            } else {
                sendEmptyMessageDelayed(1, 17L)
            }
        }
    }

    /**
     * Passes a null json, so initView closes the dialog at once.
     */
    constructor() : this(null)

    /**
     * Set only by clickItem; stays null until initView calls clickItem(0).
     */
    private var currProductCode: String? = null

    override fun getBindView(): View {
        binding = DialogUpgradeVip2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun clickRootCloseDialog(): Boolean {
        return true
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { view ->
            anim(view) {
                MyEvent.logEvent("tczx_upgrade_month_close")
                dismiss()
            }
        }
        // Only the flag changes here; changePayType then calls showPayMethod, which can override
        // the choice if the product supports a single method.
        binding.rlWx.setOnClickListener {
            currPayTypeIsWx = true
            changePayType()
        }
        binding.rlAli.setOnClickListener {
            currPayTypeIsWx = false
            changePayType()
        }
        binding.rl1.setOnClickListener {
            clickItem(0)
        }
        binding.rl2.setOnClickListener {
            clickItem(1)
        }
        binding.ivBuy.setOnClickListener { v ->
            anim(v) {
                startPay()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Every early return here skips starting the countdown and registering the receiver.
        if (json.isNullOrEmpty()) {
            dismiss() // 关闭当前弹窗
            return
        }
        maxTime = BuyStore.upgradeTs
        startTs = UserStore.lastBuyTime
        // Falls back to the locally stored purchase time when the stored server time is zero or
        // negative.
        if (startTs <= 0) {
            startTs = UserStore.lastBuyTimeLocal
        }
        if (maxTime <= 0 || startTs <= 0) {
            dismiss() // 关闭当前弹窗
            return
        }
        MyEvent.logEvent("tczx_upgrade_month_show")
        handler.sendEmptyMessage(1)
        initPrice()
        // clickItem must run before changePayType, because showPayMethod reads the currProductCode
        // it sets.
        clickItem(0)
        changePayType()
        initWxReceiver()
    }

    /**
     * Parses json again for each block and reads indexes 0 and 1.
     */
    private fun initPrice() {

        // 第一个
        (JSONArray(json).get(0) as JSONObject).let { obj ->
            binding.tvTitle1.text = obj.getString("name")
            binding.tvPrice1.text = obj.getString("title")
            // Strike-through is added to the existing paint flags.
            binding.tvOriginPrice1.paint.flags = binding.tvOriginPrice1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginPrice1.text = obj.getString("desc")
        }


        // 第二个
        (JSONArray(json).get(1) as JSONObject).let { obj ->
            binding.tvTitle2.text = obj.getString("name")
            binding.tvPrice2.text = obj.getString("title")
            binding.tvOriginPrice2.paint.flags = binding.tvOriginPrice2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginPrice2.text = obj.getString("desc")
        }
    }

    /**
     * Index 0 selects the first product; any other value selects the second.
     */
    private fun clickItem(i: Int) {
        binding.ivTick1.setImageResource(if (i == 0) R.drawable.plan_tick_checked else R.drawable.tick_unchecked)
        binding.ivTick2.setImageResource(if (i == 1) R.drawable.plan_tick_checked else R.drawable.tick_unchecked)
        when (i) {
            0 -> {
                val obj = JSONArray(json).get(0) as JSONObject
                currProductCode = obj.getString("code")
            }
            else -> {
                val obj = JSONArray(json).get(1) as JSONObject
                currProductCode = obj.getString("code")
            }
        }
    }

    private fun changePayType() {
        showPayMethod()
        if (currPayTypeIsWx) {
            binding.ivWxTick.setImageResource(R.drawable.tick_checked)
            binding.ivAliTick.setImageResource(R.drawable.tick_unchecked)
        } else {
            binding.ivWxTick.setImageResource(R.drawable.tick_unchecked)
            binding.ivAliTick.setImageResource(R.drawable.tick_checked)
        }
    }

    private fun startPay() {
        MyEvent.logEvent("tczx_upgrade_month_click")
        // In free-use mode a logged-out user is sent to login and no order is created.
        if (FreeUseStatus.isFreeUse() && !UserStore.isLogin()) {
            LoginUtil.login()
            return
        }
        // Holds once initView has run, since clickItem(0) always sets currProductCode there.
        payProductCode = currProductCode!!
        startPayNext()
    }

    private fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["premium"] = "升级弹框"
        return params
    }

    // 用户当前的支付方式
    private var currPayTypeIsWx = AppInfo.preferWechatPay()

    /**
     * Hides both method rows, then forces Alipay for "alipay" or WeChat for "wechat"; any other
     * value shows both rows and keeps the current choice. A null or empty code leaves the rows
     * unchanged.
     */
    private fun showPayMethod() {
        currProductCode?.let {
            if (it.isNotEmpty()) {
                val info = Api.getProductInfo(it)
                val payMethod = info.support_method

                binding.rlWx.visibility = View.GONE
                binding.rlAli.visibility = View.GONE

                if (payMethod == "alipay") {
                    currPayTypeIsWx = false
                } else if (payMethod == "wechat") {
                    currPayTypeIsWx = true
                } else {
                    binding.rlWx.visibility = View.VISIBLE
                    binding.rlAli.visibility = View.VISIBLE
                }
            }
        }
    }

    // 要支付的商品id
    private var payProductCode = ""

    /*************************支付宝支付******************************/

    private fun startAliPay() {
        // Without a selected product nothing is paid and no failure is reported.
        val productCode = currProductCode ?: return
        launch {
            var payOk = false
            val d = Api.createPayOrder("alipay", productCode)
            if (d.isSuccess) {
                // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on the IO
                // dispatcher instead of the main thread.
                val status = withContext(Dispatchers.IO) {
                    val alipay = PayTask(lifecycleActivity)
                    val data = alipay.payV2(d.data, true)
                    val pR = PayResult(data)
                    pR.getResultStatus()
                }
                // "9000" is Alipay's success status; success still needs the server query on the
                // order code to return true.
                if (status == "9000") {
                    payOk = Api.queryPayStatus(d.code)
                }
            } else if (d.code == "vip") {
                ToastUtil.toast("您已经是VIP会员，无需重复购买")
                dismiss() // 关闭当前弹窗
                return@launch
            }
            // Failed order creation, a non-9000 status or a false query all end in payFail.
            if (payOk) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    /*************************微信支付******************************/

    private fun startPayNext() {
        // Sends the purchase to WeChat or Alipay according to the currently selected method.
        if (currPayTypeIsWx) {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    private fun startWxPay() {
        val productCode = currProductCode ?: return
        launch {
            var payOk = false
            val d = Api.createPayOrder("wechat", productCode)
            if (d.isSuccess) {
                // The order code and a reset status are stored in AppConfig before the WeChat
                // request is sent.
                AppConfig.payStatus = "noErr"
                AppConfig.payCode = d.code
                val req = PayReq()
                try {
                    val obj = JSONObject(d.data)
                    req.appId = obj.getString("appid")
                    req.partnerId = obj.getString("partnerid")
                    req.prepayId = obj.getString("prepayid")
                    req.nonceStr = obj.getString("noncestr")
                    req.timeStamp = obj.getString("timestamp")
                    req.packageValue = obj.getString("package")
                    req.sign = obj.getString("sign")
                    val api = WXAPIFactory.createWXAPI(lifecycleActivity, "YOUR_WX_APP_ID")
                    api.sendReq(req)
                    // Here payOk only means the request reached the WeChat app; the real outcome
                    // comes later through wxPayReceiver.
                    payOk = true
                } catch (_: Throwable) {
                }
            } else if (d.code == "vip") {
                ToastUtil.toast("您已经是VIP会员，无需重复购买")
                dismiss() // 关闭当前弹窗
                return@launch
            }
            // A missing field in the order data lands in the catch and reports failure.
            if (!payOk) {
                payFail()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // stop the countdown loop once the dialog is gone
        handler.removeCallbacksAndMessages(null)
        // Wrapped in try because the receiver was never registered when initView returned early,
        // and unregistering it then throws.
        try {
            Common.context.unregisterReceiver(wxPayReceiver)
        } catch (_: Throwable) {
        }
    }

    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        // From API 33 the not-exported flag restricts the receiver to broadcasts sent from this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Common.context.registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            Common.context.registerReceiver(wxPayReceiver, filter)
        }
    }

    private val wxPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // An empty action is ignored; any other action than "wxPaySucc" counts as failure.
            if (action == null || action.isEmpty()) {
                return
            }
            if (TextUtils.equals(action, "wxPaySucc")) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    /**
     * Dismissing also stops the countdown and unregisters the receiver through onDismiss.
     */
    private fun payOk() {
        MyEvent.logEvent("tczx_upgrade_month_pay_success")
        ToastUtil.toast("支付成功")
        dismiss() // 关闭当前弹窗
    }

    /**
     * The dialog stays open so the user can pick another method and retry.
     */
    private fun payFail() {
        MyEvent.logEvent("tczx_upgrade_month_pay_fail")
        ToastUtil.toast("支付失败")
    }
}
