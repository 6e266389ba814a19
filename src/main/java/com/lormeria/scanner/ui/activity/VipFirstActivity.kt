/*
 * Runs a premium purchase page. It loads the product list, from the BuyStore cache or the network,
 * picks discount or regular prices, fills fixed price cards, and takes the user through choosing a
 * card and a pay method before starting an Alipay or WeChat payment. The Alipay result is checked
 * inside its coroutine, while the WeChat result comes back as a broadcast to wxPayReceiver.
 * Leaving the page, by the close button or the back key, opens a discount dialog that can start a
 * payment again in popup mode. currProductCode is set by card clicks or by that dialog, and
 * payProductCode is fixed once startPay runs.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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
import app.util.FreeUseStatus
import app.util.JsonUtil
import app.util.LoginUtil
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityVipFirstBinding
import com.lormeria.scanner.ui.dialog.AutoPeriodDialog
import com.lormeria.scanner.ui.dialog.AutoPrivacyDialog
import com.lormeria.scanner.ui.dialog.AutoPrivacyTipDialog
import com.lormeria.scanner.ui.dialog.DiscountPeriodDialog
import com.lormeria.scanner.ui.dialog.PayLoadingDialog
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.common.base.BaseDialog
import com.common.base.MyBaseActivity
import com.common.bean.PayResult
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VipFirstActivity : MyBaseActivity() {
    /**
     * Drives the pulsing scale of the buy button; startAnim creates it and stopAnim cancels it
     * from onDestroy.
     */
    private var animator: ValueAnimator? = null
    /**
     * Code of the selected card, or of the product chosen in the discount dialog; stays null until
     * initPrice selects the first card, and startPay force-unwraps it.
     */
    private var currProductCode: String? = null
    private var currProductName : String? = null
    /**
     * True when payment was started from the discount dialog; pay results then send extra popup
     * events, and the agreement tip dialog is skipped.
     */
    private var isPopup = false
    /**
     * Captured by startPay so getParams can report the price of the product being paid; while it
     * is empty, analytics params carry no price.
     */
    private var payProductCode = ""

    /**
     * State of the agreement checkbox toggled by ivTick; while it is false, a trial purchase
     * outside popup mode shows the tip dialog first.
     */
    private var tick = false
    private var maxTime = 0L
    /**
     * Any non-empty action other than "wxPaySucc" counts as a failure, so "wxPayErr" from the
     * filter in initWxReceiver ends in payFail.
     */
    private var wxPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null || action.isEmpty()) return
            if (TextUtils.equals(action, "wxPaySucc")) {
                payOk()
            } else {
                payFail()
            }
        }
    }
    /**
     * Starts from the configured default; showPayMethod overrides it when the selected product
     * supports only one method.
     */
    private var currPayTypeIsWx: Boolean = AppConfig.isWxDefault()
    private lateinit var binding: ActivityVipFirstBinding
    /**
     * Products shown on the cards; list index i belongs to child i of llPriceContain.
     */
    private val allPrices = ArrayList<ProductInfo>()

    /**
     * showPayMethod runs before the icons are drawn, so a single-method product wins over the
     * user's tap. For example, if support_method is "alipay" and the user taps WeChat, the flag
     * becomes true and then false again, and the Ali icon shows as pressed. Passing true resets
     * the choice to the configured default first.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) currPayTypeIsWx = AppConfig.isWxDefault()
        showPayMethod()
        if (currPayTypeIsWx) {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_press)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_default)
        } else {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_default)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_press)
        }
    }


    /**
     * index must be valid for allPrices; the card styling loop below matches cards by counting
     * children, not by product.
     */
    private fun clickItem(index: Int) {
        val info = allPrices[index]
        currProductCode = info.code
        currProductName = info.name
        showPayMethod()
        // The period tip shows only for a product with a non-empty period; any error here is
        // ignored, so the card restyling below still runs.
        try {
            binding.llPeriodTip.visibility = if (info.period.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvDesc3.text = info.desc3
        } catch (_: Throwable) {
        }
        // Highlight the selected price card, reset the others
        var position = 0
        // Each card must be a RelativeLayout holding a LinearLayout with children title, price row
        // (value, unit), desc2 and desc3; any other layout throws ClassCastException.
        binding.llPriceContain.children.forEach {
            val contain = (it as RelativeLayout).getChildAt(0) as LinearLayout
            val tvTitle = contain.getChildAt(0) as TextView
            val llDesc = contain.getChildAt(1) as LinearLayout
            val tvDesc = llDesc.getChildAt(0) as TextView
            val tvUnit = llDesc.getChildAt(1) as TextView
            val tvDesc2 = contain.getChildAt(2) as TextView
            val tvDesc3 = contain.getChildAt(3) as TextView

            tvTitle.setTextColor(Color.parseColor("#7B4535"))
            tvDesc2.setTextColor(Color.parseColor("#B49D85"))
            if (position == index) {
                contain.setBackgroundResource(R.drawable.price_bg_vip_press)
                tvDesc.setTextColor(Color.parseColor("#F94949"))
                tvUnit.setTextColor(Color.parseColor("#F94949"))
                tvDesc3.setTextColor(Color.parseColor("#EEAB59"))
            } else {
                contain.setBackgroundResource(R.drawable.price_bg_vip_default)
                tvDesc.setTextColor(Color.parseColor("#EEAB59"))
                tvUnit.setTextColor(Color.parseColor("#EEAB59"))
                tvDesc3.setTextColor(Color.parseColor("#B49D85"))
            }
            position++
        }
    }

    /**
     * Leaving goes through the discount dialog instead of finishing at once. Buying from it sets
     * the method and product and calls startPay(true), and closing marks MainActivity for refresh
     * and then finishes.
     */
    private fun closePage() {
        val dialog: BaseDialog = DiscountPeriodDialog(true, getParams(), object : DiscountPeriodDialog.Callback {
            override fun buy(isWx: Boolean, code: String) {
                currPayTypeIsWx = isWx
                currProductCode = code
                startPay(true)
            }

            override fun close() {
                MainActivity.markRefresh(true)
                finish()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["premium"] = "引导"
        try {
            if (payProductCode.isNotEmpty()) {
                val productInfo = Api.getProductInfo(payProductCode)
                params["price"] = productInfo.trial_price ?: productInfo.price
            }
        } catch (_: Throwable) {
        }
        return params
    }

    private fun initBanner() {
        val bannerList = ArrayList<Int>()
        bannerList.add(R.drawable.banner_img_vip_1)
        bannerList.add(R.drawable.banner_img_vip_2)
        bannerList.add(R.drawable.banner_img_vip_3)
        bannerList.add(R.drawable.banner_img_vip_4)
        bannerList.add(R.drawable.banner_img_vip_5)
        bannerList.add(R.drawable.banner_img_vip_6)
        // The six local drawables are loaded through Glide; the lifecycle observer ties the banner
        // to this activity's lifecycle.
        binding.banner.setAdapter(object : BannerImageAdapter<Int>(bannerList) {
            override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
                Glide.with(this@VipFirstActivity).load(data).into(holder!!.imageView)
            }
        }).addBannerLifecycleObserver(this).setIndicator(CircleIndicator(App.instance))
    }

    /**
     * Suspends on network calls inside the initView coroutine. A failed fetch, a failed parse or a
     * rendering error finishes the activity, and the fetch runs only when the cached product
     * string is empty.
     */
    private suspend fun initInfo() {

        val responseData: ProductListResponseData

        try {
            if ((BuyStore.product).isEmpty()) Api.fetchProducts()
        } catch (_: Throwable) {
            finish()
            return
        }

        try {
           responseData = JsonUtil.parse(BuyStore.product, ProductListResponseData::class.java)
        } catch (_: Throwable) {
            finish()
            return
        }

        // If the config call or parse fails, resetTime stays false, so the stored timestamp is
        // reset only when it is negative.
        var resetTime = false
        try {
           val jo: JSONObject = JSONObject(Api.fetchConfig("reset_time"))
            resetTime = jo.getBoolean("reset_time")
        } catch (_: Throwable) {
        }
        try {
            if (AppConfig.priceTs() < 0 || resetTime ) {
                AppConfig.resetPriceTs()
            }
            maxTime = responseData.category_discount_expire_in
            // The difference is in milliseconds, so expire_in is compared as milliseconds. For
            // example, with expire_in 86_400_000 and priceTs two hours old, 7_200_000 is not
            // greater, so the discount list is used.
            allPrices.clear()
            // Discount prices only apply until the discount period has expired
            if (System.currentTimeMillis() - AppConfig.priceTs() > responseData.category_discount_expire_in) {
                responseData.primaries?.let { allPrices.addAll(it) }
            } else {
                responseData.discounts?.let { allPrices.addAll(it) }
            }
            // Throws when the list is empty or has more products than cards; the catch below then
            // finishes the page.
            initPrice()
            binding.tvBuyTxt.text = "立即开通"
            binding.llPriceContain.visibility = View.VISIBLE
            MyEvent.uploadAppLogEvent("app_premium_page_show", getParams())
            MyEvent.logEvent("guide_premium_page_show")
            // The buy button starts pulsing only after the prices have loaded.
            startAnim()
        } catch (_: Throwable) {
            finish()
        }
    }

    /**
     * Fills the card at each product's index and binds its click to that index, then selects the
     * first card.
     */
    private fun initPrice() {
        var i = 0
        allPrices.forEach {
            val contain = binding.llPriceContain.getChildAt(i++) as RelativeLayout
            val contain2 = contain.getChildAt(0) as LinearLayout
            val tvTitle = contain2.getChildAt(0) as TextView
            val llDesc = contain2.getChildAt(1) as LinearLayout
            val tvDesc = llDesc.getChildAt(1) as TextView
            val tvDesc2 = contain2.getChildAt(2) as TextView
            val tvDesc3 = contain2.getChildAt(3) as TextView
            // Assigning flags replaces the paint's whole flag set with strike-through alone.
            tvDesc2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            tvTitle.text = it.name
            tvDesc.text = it.title
            tvDesc2.text = it.desc
            tvDesc3.text = it.desc2
            // i was already post-incremented, so i - 1 is this card's position; the copy keeps
            // each listener bound to its own card.
            val index = i - 1
            contain.setOnClickListener {
                clickItem(index)
            }
        }

        clickItem(0)
    }

    /**
     * Sizes views from the screen width. For example, on a 1080 px screen at 3x density the banner
     * is 1008 wide and 1008 / 1.6537 ≈ 609 high, the comment image is 1008 × 2.77743 ≈ 2799 high,
     * the shadow is 1080 / 45 = 24 high, and each card is (1080 − 150) / 3.2 ≈ 290 wide.
     */
    private fun initSize() {
        val layoutParams = binding.banner.layoutParams
        layoutParams.width = Util.getScreenWidth() - Util.intDpToPx(24)
        layoutParams.height = ((layoutParams.width) / 1.6537f).toInt()
        binding.banner.layoutParams = layoutParams

        val layoutParams2 = binding.ivComment.layoutParams
        layoutParams2.width = Util.getScreenWidth() - Util.intDpToPx(24)
        layoutParams2.height = ((layoutParams2.width) * 2.77743f).toInt()
        binding.ivComment.layoutParams = layoutParams2

        val layoutParams3 = binding.ivShadow.layoutParams
        layoutParams3.width = Util.getScreenWidth()
        layoutParams3.height = ((layoutParams3.width) / 45f).toInt()
        binding.ivShadow.layoutParams = layoutParams3

        binding.llPriceContain.children.forEach {
            val layoutParams3 = it.layoutParams
            layoutParams3.width = ((Util.getScreenWidth() - Util.intDpToPx(50)) / 3.2f).toInt()
            layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams3
        }
    }

    private fun initWxReceiver() {
        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction("wxPaySucc")
        myIntentFilter.addAction("wxPayErr")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions; onDestroy
        // unregisters inside a try.
        registerReceiver(wxPayReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED)
    }


    /**
     * Does not finish, so the user stays on the page and can retry.
     */
    private fun payFail() {
        MyEvent.uploadAppLogEvent("app_user_pay_fail", getParams())
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_fail_popup", getParams())
            MyEvent.logEvent("guide_user_pay_fail_popup")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }

    /**
     * Reports the product's extra_event when report_event is null or true. The trial event also
     * marks the trial as used. The purchased name is remembered, and the page closes.
     */
    private fun payOk() {
        MyEvent.uploadAppLogEvent("app_user_pay_success", getParams())
        MyEvent.logEvent("guide_premium_pay_success")
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_success_popup", getParams())
            MyEvent.logEvent("guide_user_pay_success_popup")
        }
        try {
            // A null currProductCode throws here; the catch skips only the extra event, and the
            // rest of payOk still runs.
            val product = Api.getProductInfo(currProductCode!!)
            if (product.report_event == null || product.report_event == true) {
                if (!product.extra_event.isNullOrEmpty()) {
                    MyEvent.uploadAppLogEvent(product.extra_event!!, getParams())
                    if (product.extra_event == "app_user_pay_success_trial") {
                        AppConfig.markTrialUsed()
                    }
                }
            }
        } catch (_: Throwable) {
        }

        currProductName?.let { UserStore.buyProductName = it }
        finish()
    }

    /**
     * Payment continues only through the dialog's call() callback.
     */
    private fun showAutoPrivacyDialog() {
        val dialog = AutoPrivacyDialog(object : AutoPrivacyDialog.PrivacyCallback {
            override fun call() {
                startPayNext()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Hides both method rows. "alipay" or "wechat" forces the flag and leaves both rows hidden,
     * while any other value, including null, shows both. This does nothing until a product is
     * selected.
     */
    private fun showPayMethod() {
        if (currProductCode.isNullOrEmpty()) return
        val productInfo = Api.getProductInfo(currProductCode!!)
        binding.llAli.visibility = View.GONE
        binding.llWx.visibility = View.GONE
        when (productInfo.support_method) {
            "alipay" -> {
                currPayTypeIsWx = false
            }
            "wechat" -> {
                currPayTypeIsWx = true
            }
            else -> {
                binding.llAli.visibility = View.VISIBLE
                binding.llWx.visibility = View.VISIBLE
            }
        }
    }

    private fun startAliPay() {
        // The loading dialog covers only order creation; payV2 blocks, so it runs on the IO
        // dispatcher.
        launch {
            if (currProductCode == null) return@launch
            val payLoadingDialog = PayLoadingDialog()
            payLoadingDialog.show(supportFragmentManager, "")
            var payResultStatus: String?
            val orderResult = Api.createOrder("alipay", currProductCode!!)
            payLoadingDialog.dismiss()

            var success = false
            if (orderResult.isSuccess) {
                val resultStatus = withContext(Dispatchers.IO) {
                    val payV2 = PayTask(this@VipFirstActivity).payV2(orderResult.payInfo, true)
                    val result = PayResult(payV2)
                    result.getResultStatus()
                }
                payResultStatus = resultStatus
                println("qglog resultStatus=$resultStatus")
                // "9000" is the Alipay status code for a successful payment
                if (payResultStatus == "9000") {
                    // Success needs both the client status and a server check keyed by the order's
                    // status value.
                    success = Api.checkPayResult(orderResult.status)
                }
            } else {
                // An order refused with status "vip" closes the page with a toast and no failure
                // event.
                if (orderResult.status == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
            }

            // A cancelled payment, any non-9000 status, a failed check or any other failed order
            // all end in payFail.
            if (success) {
                ToastUtil.show(getString(R.string.pay_succ))
                payOk()
            } else {
                payFail()
            }
        }
    }

    private fun startAnim() {
        // Scales 1 → 1.1 → 1 over 600 ms and restarts forever until cancelled.
        animator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        animator!!.duration = 600L
        animator!!.addUpdateListener {
            val value = (it.animatedValue as Float)
            binding.rlBuy.scaleX = value
            binding.rlBuy.scaleY = value
        }
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.repeatMode = ValueAnimator.RESTART
        animator!!.start()
    }

    /**
     * popup is recorded for the result events. The free-use gate can send the user to login
     * instead, and payProductCode is captured for analytics.
     */
    private fun startPay(popup: Boolean = false) {
        isPopup = popup
        // In free-use mode a guest must log in first; payment is not resumed here.
        if (FreeUseStatus.isFreeUse() && !UserStore.isLogin) {
            LoginUtil.login()
            return
        }
        // Throws if no product is selected yet.
        payProductCode = currProductCode!!
        try {
            val productInfo = Api.getProductInfo(payProductCode)
            if (productInfo.report_event == null || productInfo.report_event == true) {
                // Only trial products, identified by their extra_event, go through the privacy
                // steps, and only when AppConfig asks for the tip.
                if (!productInfo.extra_event.isNullOrEmpty() && productInfo.extra_event == "app_user_pay_success_trial") {
                    MyEvent.logEvent("app_user_click_pay_trial")
                    if (AppConfig.needAutoPrivacyTip()) {
                        // With the box unticked outside popup mode, the tip dialog runs first;
                        // agreeing ticks the box and then opens the privacy dialog. Otherwise the
                        // privacy dialog opens directly.
                        if (!tick && !isPopup) {
                            val dialog = AutoPrivacyTipDialog(object : AutoPrivacyTipDialog.AutoPrivacyTipCallback {
                                override fun onAgree() {
                                    tick = true
                                    binding.ivTick.setImageResource(R.drawable.period_choose_btn_popup_press)
                                    showAutoPrivacyDialog()
                                }
                            })
                            dialog.show(supportFragmentManager, "")
                            return
                        } else {
                            showAutoPrivacyDialog()
                            return
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
        // Reached by non-trial products, when no tip is needed, or when the product lookup throws.
        startPayNext()
    }

    private fun startPayNext() {
        if (currPayTypeIsWx) {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    /**
     * Creates a WeChat order, builds a PayReq from the keys in payInfo and hands it to the WeChat
     * app. The outcome arrives later at wxPayReceiver, so here payFail covers only local failures.
     */
    private fun startWxPay() {
        launch {
            var payResultStatus = false
            if (currProductCode == null) return@launch
            val payLoadingDialog = PayLoadingDialog()
            payLoadingDialog.show(supportFragmentManager, "")
            Api.getProductInfo(currProductCode!!)
            val responseData = Api.createOrder("wechat", currProductCode!!)
            payLoadingDialog.dismiss()
            if (responseData.isSuccess) {
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = responseData.status
                val req = PayReq()
                try {
                    val jo = JSONObject(responseData.payInfo)
                    req.appId = jo.getString("appid")
                    req.partnerId = jo.getString("partnerid")
                    req.prepayId = jo.getString("prepayid")
                    req.nonceStr = jo.getString("noncestr")
                    req.timeStamp = jo.getString("timestamp")
                    req.packageValue = jo.getString("package")
                    req.sign = jo.getString("sign")
                    WXAPIFactory.createWXAPI(this@VipFirstActivity, "YOUR_WECHAT_APP_ID").sendReq(req)
                    // Set only after sendReq is called; a missing JSON key jumps to the catch and
                    // ends in payFail.
                    payResultStatus = true
                } catch (_: Throwable) {
                }
            } else {
                if (responseData.status == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
            }

            // Covers a failed order other than "vip" and a payInfo that could not be parsed.
            if (!payResultStatus) {
                payFail()
            }
        }
    }

    private fun stopAnim() {
        if (animator != null) animator!!.cancel()
    }

    /**
     * binding is lateinit, so any member that touches it before this inflation throws.
     */
    override fun getBindView(): View {
        binding = ActivityVipFirstBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun initListener() {
        super.initListener()

        // Toggling the box changes only the tick state that startPay reads for trial products.
        binding.ivTick.setOnClickListener {
            anim(it) {
                tick = !tick
                binding.ivTick.setImageResource(if(tick)R.drawable.period_choose_btn_popup_press else R.drawable.period_choose_btn_popup_default)
            }
        }

        binding.ivClose.setOnClickListener {
            closePage()
        }

        binding.llWx.setOnClickListener {
            anim(it) {
                currPayTypeIsWx = true
                // Calls with the default false, so the tap's choice stays unless the product
                // allows only one method.
                changePayType()
            }
        }
        binding.llAli.setOnClickListener {
            anim(it) {
                currPayTypeIsWx = false
                changePayType()
            }
        }

        // Always starts in non-popup mode, so the agreement tip can appear for trial products.
        binding.rlBuy.setOnClickListener {
            MyEvent.uploadAppLogEvent("app_user_click_pay", getParams())
            MyEvent.logEvent("guide_premium_user_click_pay")
            startPay()
        }
        binding.ivQuestion.setOnClickListener {
            anim(it) {
                val dialog = AutoPeriodDialog()
                dialog.show(supportFragmentManager, "")
            }
        }

        binding.tvAuto.setOnClickListener {
            Util.openRenewalAgreement()
        }
        binding.tvUser.setOnClickListener {
            Util.openUserAgreement()
        }
    }

    /**
     * Runs in order in one coroutine: layout sizes and banner first, then initInfo suspends for
     * network data. The pay type is applied after a product is selected, and the receiver is
     * registered last.
     */
    override fun initView() {
        super.initView()

        launch {
            initSize()
            initBanner()
            initInfo()
            changePayType()
            initWxReceiver()
        }
    }

    /**
     * The close event carries a price only if a payment was started; unregistering is guarded in
     * case registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyEvent.uploadAppLogEvent("app_user_close_premium_page", getParams())
        try {
            unregisterReceiver(wxPayReceiver)
        } catch (_: Throwable) {
        }
        stopAnim()
    }

    /**
     * Back opens the discount dialog through closePage instead of leaving directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
