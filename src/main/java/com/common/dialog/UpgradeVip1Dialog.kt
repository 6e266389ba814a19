/*
 * Shows a time-limited upgrade offer for the first product in a JSON array and lets the user pay
 * for it with WeChat Pay or Alipay. initView checks the JSON and the stored deadline and start
 * time, then starts a main-looper countdown that closes the dialog at zero, fills the price views
 * and registers a receiver for WeChat payment broadcasts. A buy tap goes from startPay through a
 * login check to startPayNext, which branches on currPayTypeIsWx. Alipay's result is handled in
 * its coroutine and checked with the server, while WeChat's result arrives later as a broadcast.
 * onDismiss stops the countdown and unregisters the receiver.
 */
package com.common.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import com.common.databinding.DialogUpgradeVip1Binding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

/**
 * json is expected to be a JSON array of product objects; when it is null or empty, initView
 * dismisses before anything else is set up.
 */
class UpgradeVip1Dialog(private val json:String?=null) : BaseDialog() {
    private lateinit var binding: DialogUpgradeVip1Binding

    /**
     * startTs and maxTime are passed to CountdownFormatter, and initView dismisses unless both are
     * positive.
     */
    private var startTs = 0L   //初始时间
    private var maxTime = -1L   //最大时间

    private var currProductCode: String? = null  //当前商品
    /**
     * The starting value comes from config, but showPayMethod overrides it when the product
     * supports only one method.
     */
    private var currPayTypeIsWx = AppConfig.isWxPayPreferred()

    /**
     * Each message recomputes hours, minutes and seconds and posts itself again after 17 ms, so
     * one chain started in initView keeps the display current until onDismiss removes it.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val h = CountdownFormatter.hours(maxTime,startTs)
            val m = CountdownFormatter.minutes(maxTime,startTs)
            val s = CountdownFormatter.seconds(maxTime,startTs)
            binding.tvHour.text = h
            binding.tvMinute.text = m
            binding.tvSecond.text = s

            // Only an exact "00" for all three strings ends the countdown and dismisses the
            // dialog.
            if (h == "00" && m == "00" && s == "00") {
                dismiss()
            } else {
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }

    /**
     * showPayMethod runs first so that a single-method product forces the flag before the ticks
     * are drawn. For example, with support_method "alipay" the flag becomes false, both rows are
     * hidden and the Alipay tick is selected.
     */
    private fun changePayType() {
        showPayMethod()
        if (currPayTypeIsWx) {
            binding.ivWxTick.setImageResource(R.drawable.tick_selected)
            binding.ivAliTick.setImageResource(R.drawable.tick_unselected)
        } else {
            binding.ivWxTick.setImageResource(R.drawable.tick_unselected)
            binding.ivAliTick.setImageResource(R.drawable.tick_selected)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            it.anim {
                if (isUpgradeYear()){
                    MyEvent.logEvent("tczx_upgrade_upgradeyear_close")
                }else{
                    MyEvent.logEvent("tczx_upgrade_year_close")
                }

                dismiss()
            }
        }


        // These rows can only be tapped when both are visible, which happens only when the product
        // allows both methods.
        binding.rlWx.setOnClickListener {
            currPayTypeIsWx = true
            changePayType()
        }

        binding.rlAli.setOnClickListener {
            currPayTypeIsWx = false
            changePayType()
        }

        binding.ivBuy.setOnClickListener {
            it.anim {
                startPay()
            }
        }

    }

    private fun payFail() {
        if (isUpgradeYear()){
            MyEvent.logEvent("tczx_upgrade_upgradeyear_pay_fail")
        }else{
            MyEvent.logEvent("tczx_upgrade_year_pay_fail")
        }

        ToastUtil.show("支付失败")
    }

    private fun payOk(){
        if (isUpgradeYear()){
            MyEvent.logEvent("tczx_upgrade_upgradeyear_pay_success")
        }else{
            MyEvent.logEvent("tczx_upgrade_year_pay_success")
        }
        ToastUtil.show("支付成功")
        dismiss()
    }

    /**
     * Chooses which event-name variant is logged, based on the code of the last purchase.
     */
    private fun isUpgradeYear():Boolean{
        return  UserStore.getLastBuyCode() == "upgrade_yearly_discount_price"
    }

    private fun getParams():Map<String,Any> {
        val map= HashMap<String,Any>()
        map["premium"]= "升级弹框"
        return map as Map<String, Any>
    }

    /**
     * Login is required only while free use is active; the login flow is opened and the purchase
     * stops there, so the user has to tap buy again.
     */
    private fun startPay() {
//        需求点开弹框埋点
        if (isUpgradeYear()){
            MyEvent.logEvent("tczx_upgrade_upgradeyear_click")
        }else{
            MyEvent.logEvent("tczx_upgrade_year_click")
        }
        if (FreeUseStatus.isFreeUse()) {
            if (!UserStore.isLogin) {
                LoginUtil.login()
                return
            }
        }

        startPayNext()
    }

    private fun startPayNext() {
        if (currPayTypeIsWx) {
            //微信支付
            startWxPay()
        } else {
            //支付宝支付
            startAliPay()
        }
    }

    /**
     * While currProductCode is null or empty (it is set by initPrice), the rows and the flag are
     * left unchanged.
     */
    private fun showPayMethod() {
        if (null == currProductCode) return
        if (currProductCode!!.isEmpty()) return

        val product = Api.getProductInfo(currProductCode!!)

        // Both rows are hidden first and shown again only when support_method is neither "alipay"
        // nor "wechat".
        binding.rlWx.isGone = true
        binding.rlAli.isGone = true

        if (product.support_method == "alipay") {
            currPayTypeIsWx = false
            return
        }

        if (product.support_method == "wechat") {
            currPayTypeIsWx = true
            return
        }

        binding.rlWx.isVisible = true
        binding.rlAli.isVisible = true
    }

    /**
     * err stays true unless the request reaches sendReq, so a missing key in the order's payParams
     * goes to the catch block and then to payFail. Success is reported later through
     * wxPayReceiver.
     */
    private fun startWxPay() {
        val productCode = currProductCode ?: return
        launch {
            var err = true
            val payParams = Api.createPayOrder("wechat", productCode)
            if (payParams.isSuccess) {
                AppInfo.appVersion = "noErr"  //表示正确
                AppInfo.appChannel = payParams.code   //订单编号

                val payReq = PayReq()
                val params = payParams.payParams
                try {
                    val obj = JSONObject(params)
                    payReq.appId = obj.getString("appid")
                    payReq.partnerId = obj.getString("partnerid")
                    payReq.prepayId = obj.getString("prepayid")
                    payReq.nonceStr = obj.getString("noncestr")
                    payReq.timeStamp = obj.getString("timestamp")
                    payReq.packageValue = obj.getString("package")
                    payReq.sign = obj.getString("sign")
                    val msgApi = WXAPIFactory.createWXAPI(lifecycleActivity, "YOUR_WX_APP_ID")
                    msgApi.sendReq(payReq)
                    err = false
                } catch (e: Throwable) {
                    //支付错误
                }
            } else {
                // The "vip" code means the user already has the membership, so the dialog closes
                // without logging a failure; other failure codes fall through to payFail.
                if (payParams.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    dismiss()
                    return@launch
                }
            }

            if (err) {
                payFail()
            }
        }
    }

    private fun startAliPay() {
        val productCode = currProductCode ?: return
        launch {
            val payParams = Api.createPayOrder("alipay", productCode)
            if (payParams.isSuccess) {
                // payV2 blocks until the Alipay flow returns, so it runs on the IO dispatcher
                // while the coroutine waits.
                val result = withContext(Dispatchers.IO) {
                    val aliPay = PayTask(lifecycleActivity)
                    val result = aliPay.payV2(payParams.payParams, true)
                    PayResult(result)
                }

                // Only a resultStatus of "9000" goes on to server verification with the order
                // code; any other status is a failure without a server call.
                val success = if (result.resultStatus == "9000") {
                    Api.verifyAliPayOrder(payParams.code)
                } else {
                    false
                }

                if (success) {
                    payOk()
                } else {
                    payFail()
                }
            } else {
                if (payParams.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    dismiss()
                    return@launch
                } else {
                    payFail()
                }
            }
        }
    }

    /**
     * Any non-empty action other than "wxPaySucc" counts as failure; with the filter below, that
     * means "wxPayErr".
     */
    private val wxPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action.isNullOrEmpty()) return
            if (TextUtils.equals(action, "wxPaySucc")) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    override fun getBindView(): View {
        binding = DialogUpgradeVip1Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        if (json.isNullOrEmpty()) {
            dismiss()
            return
        }


        maxTime = BuyStore.getUpgradeTs()
        startTs = UserStore.getLastBuyTime()
        // Falls back to the locally stored purchase time when the stored value is not positive.
        if (startTs <= 0) startTs = UserStore.getLastBuyTimeLocal()

        if (maxTime <= 0 || startTs <= 0) {
            dismiss()
            return
        }

        if (isUpgradeYear()){
            MyEvent.logEvent("tczx_upgrade_upgradeyear_show")
        }else{
            MyEvent.logEvent("tczx_upgrade_year_show")
        }


        // changePayType must come after initPrice because showPayMethod needs currProductCode.
        handler.sendEmptyMessage(1)

        initPrice()
        changePayType()
        initWxReceiver()
    }

    /**
     * Only element 0 is used: "name" fills the title, "title" the price, "desc" the struck-through
     * original price and "code" the product code. An empty or malformed array throws a
     * JSONException here.
     */
    private fun initPrice() {
        val array = JSONArray(json)
        val jsonObj1 = array[0] as JSONObject
        //第一个
        binding.tvTitle1.text = jsonObj1.getString("name")
        binding.tvPrice1.text = jsonObj1.getString("title")

        //原价
        binding.tvOriginPrice1.paint.flags = binding.tvOriginPrice1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginPrice1.text = jsonObj1.getString("desc")

        currProductCode = jsonObj1.getString("code")
    }

    /**
     * The unregister call is wrapped because initView can dismiss before initWxReceiver has run,
     * and unregistering a receiver that was never registered throws.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
        try {
            Common.context.unregisterReceiver(wxPayReceiver)
        } catch (e: Throwable) {

        }
    }

    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        Common.context.registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun clickRootCloseDialog(): Boolean {
        return true
    }
}
