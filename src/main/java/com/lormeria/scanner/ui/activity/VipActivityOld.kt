/*
 * Paid membership screen that loads a product list, shows either the normal or discounted prices,
 * and takes payment by Alipay or WeChat. On start, a coroutine sizes the banner, fills the price
 * cards, selects card 0, applies the pay-method filter and registers the WeChat result receiver,
 * in that order. A buy tap goes through startPay, then startBuyNext, then one of the two pay
 * methods. Alipay reports its outcome directly; WeChat reports only a failed launch, and its final
 * outcome arrives as a broadcast. The fields currProductCode, payProductCode, currPayTypeIsWx,
 * tick and isPopup carry state between these steps, and getParams reads them for every analytics
 * event.
 */
package com.lormeria.scanner.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.AppInfo
import app.store.BuyStore
import app.store.UserStore
import app.util.CountdownFormatter
import app.util.FreeUseStatus
import app.util.JsonUtil
import app.util.LoginUtil
import app.util.MyEvent
import app.util.PriceUtil
import app.util.ToastUtil
import app.util.Util

import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityVipOldBinding
import com.lormeria.scanner.ui.dialog.AutoPrivacyTipDialog
import com.lormeria.scanner.ui.dialog.DiscountDialog2
import com.lormeria.scanner.ui.dialog.PayLoadingDialog
import com.alipay.sdk.app.PayTask
import com.common.base.BaseDialog
import com.common.base.MyBaseActivity
import com.common.bean.PayResult
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class VipActivityOld : MyBaseActivity() {

    private lateinit var binding: ActivityVipOldBinding

    /**
     * Set from category_discount_expire_in and read only by the countdown handler.
     */
    private var maxTime = 0L

    /**
     * Taken from the "type" intent extra; it is sent as the "premium" parameter on every event.
     */
    private var type = ""

    /**
     * True when the purchase started from the close dialog. This skips the auto-renew consent
     * check and adds the extra "_popup" success and fail events.
     */
    private var isPopup = false

    /**
     * Whether the user has ticked the auto-renew consent box. initPrice sets it to true when the
     * period option is disabled, so the consent dialog never appears in that case.
     */
    private var tick = false

    /**
     * Holds either the primary list or the discount list, never both. Its indexes match the
     * children of llPriceContain.
     */
    private val allPrices = arrayListOf<ProductInfo>()

    private var currPayTypeIsWx = AppConfig.isWxPayDefault()
    /**
     * Only initialized by clickItem or by the close dialog's buy callback. Readers check
     * isInitialized because a failed price load leaves it unset.
     */
    private lateinit var currProductCode: String
    private lateinit var currProductName: String

    /**
     * A snapshot of currProductCode taken when payment starts, so getParams reports the price of
     * the product actually being paid for.
     */
    private var payProductCode: String = ""

    /**
     * WeChat results come back as broadcasts, not as a return value. The action "wxPaySucc" means
     * success, and any other non-empty action counts as failure.
     */
    private var wxPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action.isNullOrEmpty()) {
                return
            }
            if (TextUtils.equals(action, "wxPaySucc")) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        type = intent.getStringExtra("type") ?: ""
    }

    override fun getBindView(): View {
        binding = ActivityVipOldBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // These steps must run in this order. changePayType can filter pay methods only after
        // initPrice has called clickItem(0) and set currProductCode. initWxReceiver runs even when
        // initPrice has already called finish().
        launch {
            initSize()
            initPrice()
            changePayType()
            initWxReceiver()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivTick.setOnClickListener {
            it.anim {
                tick = !tick
                binding.ivTick.setImageResource(
                    if (tick) R.drawable.period_choose_btn_popup_press else R.drawable.period_choose_btn_popup_default
                )
            }
        }
        binding.ivClose.setOnClickListener {
            closePage()
        }
        binding.llWx.setOnClickListener {
            this.currPayTypeIsWx = true
            changePayType()
        }
        binding.llAli.setOnClickListener {
            this.currPayTypeIsWx = false
            changePayType()
        }
        binding.rlBuy.setOnClickListener {
            it.anim {
                clickBuy()
            }
        }
        binding.tvBuyBottom.setOnClickListener {
            it.anim {
                clickBuy()
            }
        }
        // The bottom buy bar appears only once the main buy button's top edge has scrolled to
        // window y 0 or above, so exactly one buy button shows at a time.
        binding.scrollView.setOnScrollChangeListener {v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val location = IntArray(2)
            binding.rlBuy.getLocationInWindow(location)
            val y = location[1]  // 购买按钮左上角在窗口中的y坐标
            if(y > 0) {
                binding.rlBuyBottom.visibility = View.GONE
            } else {
                binding.rlBuyBottom.visibility = View.VISIBLE
            }
        }
    }

    private fun initSize() {
        val params = binding.rlTopContain.layoutParams
        // For example, at 3 px per dp on a 1080 px screen, the width is 1080 − 60 = 1020 and the
        // height is 1020 / 3.4822 ≈ 292.
        params.width = Util.screenWidth - Util.intDpToPx(20)
        params.height = (params.width/3.4822F).toInt()
        binding.rlTopContain.setLayoutParams(params)
    }

    /**
     * 设置价格
     */
    private suspend fun initPrice() {
        // The product list is fetched only when nothing is cached. If the fetch or the parse
        // fails, the screen closes, since no card can be filled.
        try {
            if (BuyStore.product.isEmpty()) {
                Api.fetchProductList()
            }
        } catch (e: Throwable) {
            finish()
            return
        }

        val responseData: ProductListResponseData
        try {
            val json = BuyStore.product
            responseData = JsonUtil.fromJson(json, ProductListResponseData::class.java)
        } catch (e: Throwable) {
            finish()
            return
        }
        // The remote flag can force a timer reset. Any error reading the flag counts as false.
        val resetTime = try {
            val s = Api.fetchConfig("reset_time")
            val jsonObject = JSONObject(s)
            jsonObject.getBoolean("reset_time")
        } catch (e: Throwable) {
            false
        }
        try {
            // A negative stored reset time means the timer has never started, so it is started
            // now.
            if (AppConfig.getResetTime() < 0 || resetTime) {
                AppConfig.resetTimer()
            }
            allPrices.clear()
            var list: ProductInfo
            maxTime = responseData.category_discount_expire_in
            // The elapsed time since the reset is compared with the expiry, both in milliseconds.
            // For example, with an expiry of 900000 and a reset 20 minutes ago, 1200000 > 900000,
            // so the full-price primaries are shown. Element 0 of the chosen list also feeds the
            // top coupon banner.
            if (System.currentTimeMillis() - AppConfig.getResetTime() > responseData.category_discount_expire_in) {
                list = responseData.primaries[0]
                allPrices.addAll(responseData.primaries)
            } else {
                list = responseData.discounts[0]
                allPrices.addAll(responseData.discounts)
            }
            initTop(list)
            // Each product is matched to the price card at the same index. The casts rely on the
            // fixed child order in the card layout, and a list longer than the number of cards
            // throws, which closes the screen.
            allPrices.forEachIndexed { index, item ->
                val rlItem = binding.llPriceContain.getChildAt(index) as RelativeLayout
                val llItemBg = rlItem.getChildAt(0) as LinearLayout
                val tvName = llItemBg.getChildAt(0) as TextView

                val llPrice = llItemBg.getChildAt(1) as LinearLayout
                val tvPrice = llPrice.getChildAt(1) as TextView
                val tvPriceSymbol = llPrice.getChildAt(2) as TextView
                val tvOldPrice = llItemBg.getChildAt(2) as TextView
                val tvSubPrice = llItemBg.getChildAt(3) as TextView

                tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvName.setText(item.name)
                tvPrice.setText(PriceUtil.formatPrice(item.title.toDouble()))
                tvPriceSymbol.setText(item.desc4)
                tvOldPrice.setText(item.desc)
                tvSubPrice.setText(item.desc2)
                rlItem.setOnClickListener {
                    clickItem(index)
                }
            }
            // Card 0 is selected by default, which also sets the first currProductCode.
            clickItem(0)
            MyEvent.uploadAppLogEvent("app_premium_page_show", getParams())
            MyEvent.logEvent("normal_premium_page_show")

        } catch (e: Throwable) {
            finish()
            return
        }
        // Errors here are ignored, so the price cards stay shown even if the period check fails.
        try {
            if (FreeUseStatus.isPeriodEnabled()) {
                binding.llPeriodTip.visibility = View.VISIBLE
                tick = false
            } else {
                binding.llPeriodTip.visibility = View.GONE
                tick = true
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The selected card gets the pressed background and red price text, and all other cards are
     * reset to the default look. Index 0 also shows the reduction badge and a different buy label.
     */
    private fun clickItem(selectIndex: Int) {
        val info = allPrices[selectIndex]
        currProductCode = info.code
        currProductName = info.name
        binding.tvBuyTxt.setText("立即开通")
        if (selectIndex == 0) {
            binding.tvBuyTxt.setText("永久使用")
        }
        binding.rlReduce.visibility = if (selectIndex == 0) View.VISIBLE else View.INVISIBLE
        // For example, a price of 68 and a name of "年" give "立即开通（¥68/年）", with the number
        // formatted by PriceUtil.
        binding.tvBottomInfo.setText("立即开通（¥${PriceUtil.formatPrice(info.price)}/${info.name}）")

        val llPriceContain = binding.llPriceContain
        llPriceContain.children.forEachIndexed { index, child ->
            val rl = child as RelativeLayout
            val llItemBg = rl.getChildAt(0) as LinearLayout

            val tvName = llItemBg.getChildAt(0) as TextView
            val llPrice = llItemBg.getChildAt(1) as LinearLayout
            val tvPrice = llPrice.getChildAt(0) as TextView
            val tvPriceSymbol = llPrice.getChildAt(1) as TextView
            val tvCoin = llPrice.getChildAt(2) as TextView
            val tvOldPrice = llItemBg.getChildAt(2) as TextView
            val tvSubPrice = llItemBg.getChildAt(3) as TextView

            tvName.setTextColor(Color.parseColor("#7B4535"))
            tvOldPrice.setTextColor(Color.parseColor("#B49D85"))

            if (index == selectIndex) {
                llItemBg.setBackgroundResource(R.drawable.price_bg_vip_press)
                tvPrice.setTextColor(Color.parseColor("#FE5245"))
                tvPriceSymbol.setTextColor(Color.parseColor("#FE5245"))
                tvCoin.setTextColor(Color.parseColor("#FE5245"))
                tvSubPrice.setTextColor(Color.WHITE)
            } else {
                llItemBg.setBackgroundResource(R.drawable.price_bg_vip_default)
                tvPrice.setTextColor(Color.parseColor("#7B4535"))
                tvPriceSymbol.setTextColor(Color.parseColor("#7B4535"))
                tvCoin.setTextColor(Color.parseColor("#7B4535"))
                tvSubPrice.setTextColor(Color.parseColor("#FE5246"))
            }
        }
    }

    /**
     * For example, a price of 68 and a coupon of 30 give "满98立减30元" and "¥30". If coupon_price is
     * null, the exception is swallowed: the banner keeps its layout text and the countdown is
     * never started.
     */
    private fun initTop(data: ProductInfo) {
        try {
            val text1 = "满${data.price.toInt() + data.coupon_price!!.toInt()}立减${data.coupon_price}元"
            val text2 = "¥${data.coupon_price}"
            binding.tvTop1.setText(text1)
            binding.tvTopPrice.setText(text2)
            // Message 1 starts the countdown loop in handler, which then reposts itself.
            handler.sendEmptyMessage(1)
            binding.tvReduce.setText("已减${data.coupon_price}元")
        } catch (e: Throwable) {
        }
    }

    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        // Registered as not exported, so only broadcasts from within the app reach wxPayReceiver.
        registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Whatever was selected before, the method a product supports takes priority. "alipay" forces
     * Alipay, "wechat" forces WeChat, and any other value shows both options and keeps the current
     * choice.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) {
            currPayTypeIsWx = AppConfig.isWxPayDefault()
        }

        // 过滤支付方式
        if (this::currProductCode.isInitialized && currProductCode.isNotEmpty()) {
            val productInfo = Api.getProductInfo(currProductCode)
            val supportMethod = productInfo.support_method
            binding.llAli.visibility = View.GONE
            binding.llWx.visibility = View.GONE
            if (supportMethod == "alipay") {
                currPayTypeIsWx = false
                binding.llAli.visibility = View.VISIBLE
            } else if (supportMethod == "wechat") {
                currPayTypeIsWx = true
                binding.llWx.visibility = View.VISIBLE
            } else {
                binding.llAli.visibility = View.VISIBLE
                binding.llWx.visibility = View.VISIBLE
            }
        }
        if (currPayTypeIsWx) {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_press)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_default)

        } else {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_default)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_press)
        }
    }

    /**
     * Shared by the close icon and the back key, so leaving always goes through DiscountDialog2.
     * The page finishes only from the dialog's close callback.
     */
    private fun closePage() {
        val dialog2: BaseDialog = DiscountDialog2(false, getParams(), object : DiscountDialog2.Callback {
            // Buying from the dialog replaces the product code but not currProductName, so payOk
            // stores the name of the last selected card.
            override fun buy(isWx: Boolean, code: String) {
                currPayTypeIsWx = isWx
                currProductCode = code
                startPay(true)
            }
            override fun close() {
                finish()
            }
        })
        dialog2.show(supportFragmentManager, "")
    }


    private fun clickBuy() {
        MyEvent.uploadAppLogEvent("app_user_click_pay", getParams())
        MyEvent.logEvent("normal_premium_user_click_pay")
        startPay()
    }

    /**
     * 支付第一步
     */
    private fun startPay(isPopup: Boolean = false) {
        this.isPopup = isPopup

        // When free use has ended, a logged-out user is sent to log in and the purchase stops.
        // They must tap buy again afterwards.
        if (FreeUseStatus.isFreeUseEnded() && !UserStore.isLogin) {
            LoginUtil.login()
            return
        }

        // On a non-popup purchase with the period option on, payment is held until the user agrees
        // in AutoPrivacyTipDialog. Agreeing ticks the box and continues the purchase.
        if (!tick && !this.isPopup && FreeUseStatus.isPeriodEnabled()) {
            val dialog = AutoPrivacyTipDialog(object : AutoPrivacyTipDialog.AutoPrivacyTipCallback {
                override fun onAgree() {
                    tick = true
                    binding.ivTick.setImageResource(R.drawable.period_choose_btn_popup_press)
                    startBuyNext()
                }
            })
            dialog.show(supportFragmentManager, "")
            return
        }

        startBuyNext()
    }

    private fun startBuyNext() {
        this.payProductCode =this.currProductCode
        if (currPayTypeIsWx) {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    private fun startAliPay() {
        if (!this::currProductCode.isInitialized) {
            return
        }
        launch {
            val dialog = PayLoadingDialog()
            dialog.show(supportFragmentManager, "")
            // The loading dialog covers only the server's order creation. It is dismissed before
            // the Alipay UI appears.
            val result = Api.createOrder(method = "alipay", productId = currProductCode)
            dialog.dismiss()
            val ok = if (result.isSuccess) {
                // PayTask.payV2 blocks until the Alipay UI returns, so it runs on the IO
                // dispatcher.
                val payResult = withContext(Dispatchers.IO) {
                    val alipay = PayTask(this@VipActivityOld)
                    val map = alipay.payV2(result.payParams, true)
                    PayResult(map)
                }
                val resultStatus = payResult.resultStatus
                println("qglog resultStatus=$resultStatus")
                // Only status "9000" leads to server-side confirmation, and the confirmation's
                // Boolean decides success. Any other status counts as failure.
                if (resultStatus == "9000") {
                    Api.confirmOrder(result.code)
                } else {
                    false
                }
            } else {
                // The server code "vip" means the user already has membership. The page closes
                // with a toast and no fail event.
                if (result.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
                false
            }
            if (ok) {
                payOk()
            } else {
                payFail()
            }
        }
    }


    private fun startWxPay() {
        if (!this::currProductCode.isInitialized) {
            return
        }
        launch {
            val dialog = PayLoadingDialog()
            dialog.show(supportFragmentManager, "")
            val result = Api.createOrder(method = "wechat", productId = currProductCode)
            dialog.dismiss()
            // Here ok means only that the WeChat request was sent. The final result reaches
            // wxPayReceiver, so only a false value is handled below.
            val ok = if (result.isSuccess) {
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = result.code
                val req = PayReq()
                // A missing key in payParams makes getString throw. runCatching turns that into
                // false, which triggers payFail.
                kotlin.runCatching {
                    JSONObject(result.payParams).apply {
                        req.appId = getString("appid")
                        req.partnerId = getString("partnerid")
                        req.prepayId = getString("prepayid")
                        req.nonceStr = getString("noncestr")
                        req.timeStamp = getString("timestamp")
                        req.packageValue = getString("package")
                        req.sign = getString("sign")
                    }
                    val api = WXAPIFactory.createWXAPI(
                        this@VipActivityOld,
                        "YOUR_WECHAT_APP_ID"
                    )
                    api.sendReq(req)
                    true
                }.getOrElse {
                    false
                }
            } else {
                if (result.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
                false
            }
            if (!ok) {
                payFail()
            }
        }
    }

    private fun payOk() {
        MyEvent.uploadAppLogEvent("app_user_pay_success", getParams())
        MyEvent.logEvent("normal_premium_pay_success")
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_success_popup", getParams())
            MyEvent.logEvent("normal_user_pay_success_popup")
        }
        try {
            val productInfo = Api.getProductInfo(currProductCode)
            // A missing report_event counts as enabled. The product's extra_event is uploaded only
            // when it is enabled and not empty.
            val eventEnabled = productInfo.report_event == null || productInfo.report_event!!
            if (eventEnabled) {
                productInfo.extra_event?.takeIf { it.isNotEmpty() }?.let {
                    MyEvent.uploadAppLogEvent(it, getParams())
                }
            }
        } catch (ignored: Throwable) {
        }

        if (this::currProductName.isInitialized) {
           UserStore.buyProductName = currProductName
        }

        ToastUtil.show(getString(R.string.pay_succ))
        // The page always closes after success, whether the result came from Alipay or from the
        // WeChat broadcast.
        finish()
    }

    private fun payFail() {
        MyEvent.uploadAppLogEvent("app_user_pay_fail", getParams())
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_fail_popup", getParams())
            MyEvent.logEvent("normal_user_pay_fail_popup")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }

    /**
     * Repaints maxTime as minutes, seconds and milliseconds. While the three parts are not all
     * zero, it reposts message 1 every 17 ms. All-zero hides the timer and switches to the no-time
     * banner.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val minute = CountdownFormatter.formatMinutes(maxTime)
            val second = CountdownFormatter.formatSeconds(maxTime)
            val ms = CountdownFormatter.formatMillis(maxTime)
            binding.tvMinute.setText(minute)
            binding.tvSecond.setText(second)
            binding.tvMs.setText(ms)
            if (minute == "00" && second == "00" && ms == "000") {
                binding.llTimeContain.visibility = View.GONE
                binding.llTopBg.setBackgroundResource(R.drawable.coupon_img_vip_no_time)
            } else {
                binding.llTopBg.setBackgroundResource(R.drawable.coupon_img_vip)
                binding.llTimeContain.visibility = View.VISIBLE
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }

    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getParams(): Map<String, Any> {
        val clickPayItemParams = mutableMapOf<String, Any>()
        clickPayItemParams.put("premium", type)
        try {
            if (payProductCode.isNotEmpty()) {
                val info = Api.getProductInfo(payProductCode)
                clickPayItemParams.put("price", info.trial_price ?: info.price)
            }
        } catch (ignored: Throwable) {
        }
        return clickPayItemParams
    }

    override fun onDestroy() {
        super.onDestroy()
        MyEvent.uploadAppLogEvent("app_user_close_premium_page", getParams())
        // Stops the self-reposting countdown so it no longer touches the binding after destroy.
        handler.removeCallbacksAndMessages(null)
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when the
            // screen closes before initView's coroutine reaches initWxReceiver.
            unregisterReceiver(wxPayReceiver)
        } catch (ignored: Throwable) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and sent to the same discount dialog as the close icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
