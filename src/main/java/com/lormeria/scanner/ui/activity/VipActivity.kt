/*
 * Shows the premium purchase page and drives payment through the Alipay or WeChat SDK. On open it
 * loads the product list, choosing primary or discount prices by how long ago the discount window
 * started, fills the price tiles and top areas, and selects the first tile. Selecting a tile sets
 * currProductCode, which decides which pay channels are shown and which product is bought. Buying
 * may first pass through trial consent dialogs, then creates a server order; Alipay results return
 * in the coroutine, while WeChat results arrive as broadcasts to wxPayReceiver. Both paths end in
 * payOk or payFail, which log events built by getParams.
 */
package com.lormeria.scanner.ui.activity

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
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityVipBinding
import com.lormeria.scanner.ui.dialog.AutoPeriodDialog
import com.lormeria.scanner.ui.dialog.AutoPrivacyDialog
import com.lormeria.scanner.ui.dialog.AutoPrivacyTipDialog
import com.lormeria.scanner.ui.dialog.DiscountPeriodDialog
import com.lormeria.scanner.ui.dialog.PayLoadingDialog
import com.alipay.sdk.app.PayTask
import com.common.base.MyBaseActivity
import com.common.bean.PayResult
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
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
import app.util.PriceUtil
import app.util.ToastUtil
import app.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VipActivity : MyBaseActivity() {

    private lateinit var binding: ActivityVipBinding

    /**
     * Starts from the app default; showPayMethod overrides it when the chosen product supports
     * only one channel, and the retention dialog can overwrite it too.
     */
    private var currPayTypeIsWx = AppConfig.isWxPayDefault() //当前支付方式: true 微信 false 支付宝

    /**
     * Products shown in the tiles, in the same order as the children of llPriceContain, so tile i
     * maps to allPrices[i] in clickItem.
     */
    private val allPrices = ArrayList<ProductInfo>()
    /**
     * startPay reads this to decide whether a trial purchase must first ask for consent.
     */
    private var tick = false //是否选中了自动续费

    /**
     * Set only by startPay; getParams adds a price to logged events once this is non-empty, so
     * events before the first purchase attempt carry no price.
     */
    private var payProductCode = ""
    /**
     * Taken from the "type" intent extra and sent as the "premium" field of every logged event;
     * empty when the extra is absent.
     */
    private var type = ""

    /**
     * Null until a tile is selected or the retention dialog supplies a code; startAliPay,
     * startWxPay and showPayMethod do nothing while it is null.
     */
    private var currProductCode: String? = null //当前选定的订单code
    private var currProductName: String? = null //当前选定的订单name

    /**
     * Set by startPay; true only for purchases started from the retention dialog, which skip the
     * consent tip and add popup-specific success and fail events.
     */
    private var isPopup = false //当前copa是否是弹出来的

    /**
     * An action of "wxPaySucc" means success; any other non-empty action, of which only "wxPayErr"
     * is registered, means failure; an empty action is ignored.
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

    override fun getBindView(): View {
        binding = ActivityVipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        // Toggles the auto-renewal consent and swaps the checkbox image to match.
        binding.ivTick.setOnClickListener {
            anim(it) {
                tick = !tick
                binding.ivTick.setImageResource(
                    if (tick) R.drawable.period_choose_btn_popup_press
                    else
                        R.drawable.period_choose_btn_popup_default
                )
            }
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

        binding.ivClose.setOnClickListener {
            closePage()
        }

        // A manual channel choice; showPayMethod inside changePayType forces it back when the
        // selected product supports only one channel.
        binding.llWx.setOnClickListener {
            currPayTypeIsWx = true
            changePayType()
        }

        binding.llAli.setOnClickListener {
            currPayTypeIsWx = false
            changePayType()
        }

        // The in-page button and the bottom bar start the same purchase.
        binding.rlBuy.setOnClickListener {
            anim(it) { clickBuy() }
        }

        binding.tvBuyBottom.setOnClickListener {
            anim(it) { clickBuy() }
        }

        //购买按钮滚出屏幕后显示底部购买栏
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val location = IntArray(2)
            // The y value is the button's top edge in window coordinates: y = 120 hides the bottom
            // bar, while y = 0 or y = -40 shows it.
            binding.rlBuy.getLocationInWindow(location)
            val y = location[1]
            binding.rlBuyBottom.visibility = if (y > 0) View.GONE else View.VISIBLE
        }
    }

    override fun initParams() {
        super.initParams()
        type = intent.getStringExtra("type") ?: ""
    }

    override fun initView() {
        super.initView()

        // The order matters: sizes first, then prices, which select tile 0 and set
        // currProductCode, then changePayType so the channel row reflects that product, and the
        // receiver last.
        launch {
            initSize()
            initPrice()
            changePayType()
            initWxReceiver()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyEvent.uploadAppLogEvent("app_user_close_premium_page", getParams())
        // unregisterReceiver throws when the receiver was never registered, for example if the
        // page is destroyed before initView's coroutine reaches initWxReceiver; the error is
        // swallowed.
        try {
            unregisterReceiver(wxPayReceiver)
        } catch (e: Throwable) {
        }
    }

    /**
     * Uses the cached product list, fetching it first when the cache is empty, then fills the
     * tiles and selects the first one. Any failure, including fewer than two products in the
     * chosen set or more products than tiles, prints a message and closes the page.
     */
    private suspend fun initPrice() {
        try {
            if (BuyStore.getProduct().isEmpty()) {
                Api.refreshProducts()
            }
            val responseData = JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)

            //获取失败时不重置
            var resetTime = false
            try {
                resetTime = JSONObject(Api.fetchConfig("reset_time")).getBoolean("reset_time")
            } catch (e: Throwable) {
            }
            // A negative start time counts as not set; when the config returns true, the reset
            // runs on every call instead.
            if (AppConfig.getDiscountStartTime() < 0 || resetTime) {
                AppConfig.resetDiscountStartTime()
            }

            var top: ProductInfo? = null
            var period: ProductInfo? = null
            allPrices.clear()

            // Discount prices apply while the elapsed milliseconds do not exceed
            // category_discount_expire_in; e.g. with an expiry of 86400000 and a start one hour
            // ago, 3600000 > 86400000 is false, so the discount set is used.
            if (System.currentTimeMillis() - AppConfig.getDiscountStartTime() > responseData.category_discount_expire_in) {

                //正常价格
                top = responseData.primaries[0]
                // Index 0 feeds the coupon area and index 1 the recommended area, so the set needs
                // at least two entries or the catch closes the page.
                period = responseData.primaries[1]
                allPrices.addAll(responseData.primaries)
            } else {

                //折扣期内 折扣价格
                top = responseData.discounts[0]
                period = responseData.discounts[1]
                allPrices.addAll(responseData.discounts)
            }

            initTop(top)

            initPeriod(period)


            allPrices.forEachIndexed { index, it ->

                val rl = binding.llPriceContain.getChildAt(index) as RelativeLayout
                // Each tile must be a RelativeLayout holding a LinearLayout whose children are the
                // name text, a price LinearLayout with the title as its second child, a
                // struck-through text and a description; clickItem walks the same structure.
                val ll1 = rl.getChildAt(0) as LinearLayout
                val tv1 = ll1.getChildAt(0) as TextView
                val ll2 = ll1.getChildAt(1)

                val tvRightPrice = ((ll2 as LinearLayout).getChildAt(1) as TextView)
                val tvRightPriceLeft = (ll1.getChildAt(2) as TextView)
                val tvDesc = (ll1.getChildAt(3) as TextView)
                tvRightPriceLeft.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG


                tv1.text = it.name
                tvRightPrice.text = it.title
                tvRightPriceLeft.text = it.desc
                tvDesc.text = it.desc2

                // The listener captures this tile's index so a click maps back to allPrices.
                rl.setOnClickListener {
                    clickItem(index)
                }
            }

            // Selecting tile 0 here sets currProductCode before initView calls changePayType.
            clickItem(0)

            MyEvent.uploadAppLogEvent("app_premium_page_show", getParams())
            MyEvent.logEvent("normal_premium_page_show")
        } catch (e: Throwable) {
            val result = "qglog initPrice error " + e.message
            println(result)

            finish()
        }
    }

    /**
     * Makes allPrices[index] the current product, updates the period tip and bottom bar, and
     * restyles every tile so only the chosen one is highlighted.
     */
    private fun clickItem(index: Int) {
        val item = allPrices[index]
        currProductCode = item.code
        currProductName = item.name

        // Runs after currProductCode changes so the channel row matches the new product.
        showPayMethod()
        try {
            // The period tip shows only for products with a non-empty period.
            binding.llPeriodTip.visibility = if (item.period.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvDesc3.text = item.desc3
        } catch (e: Throwable) {
        }
        binding.tvBottomTitle.text = item.title
        // With name A and desc B this reads "元   已选A  |  B"; an empty desc drops the separator
        // part.
        binding.tvBottomDesc.text = "元   已选${item.name}" + if (item.desc.isNullOrEmpty()) "" else "  |  ${item.desc}"
        // Walks every child tile, including any beyond allPrices, resetting the shared colors and
        // choosing the pressed or default style by position.
        binding.llPriceContain.children.forEachIndexed { i, rll: View ->

            rll as RelativeLayout
            val ll1 = rll.getChildAt(0) as LinearLayout
            val tv1 = ll1.getChildAt(0) as TextView
            val ll2 = ll1.getChildAt(1) as LinearLayout
            val tvPrice1 = ll2.getChildAt(0) as TextView
            val tvPrice2 = ll2.getChildAt(1) as TextView
            val tvPriceLeft = ll1.getChildAt(2) as TextView
            val tvDesc = ll1.getChildAt(3) as TextView

            tv1.setTextColor(Color.parseColor("#7B4535"))
            tvPriceLeft.setTextColor(Color.parseColor("#B49D85"))

            if (i == index) {
                ll1.setBackgroundResource(R.drawable.price_bg_vip_press)
                tvPrice1.setTextColor(Color.parseColor("#F94949"))
                tvPrice2.setTextColor(Color.parseColor("#F94949"))
                tvDesc.setTextColor(Color.parseColor("#EEAB59"))
            } else {
                ll1.setBackgroundResource(R.drawable.price_bg_vip_default)
                tvPrice1.setTextColor(Color.parseColor("#EEAB59"))
                tvPrice2.setTextColor(Color.parseColor("#EEAB59"))
                tvDesc.setTextColor(Color.parseColor("#B49D85"))
            }
        }
    }

    /**
     * On failure the whole recommended area is hidden rather than shown without a price.
     */
    private fun initPeriod(periodProduct: ProductInfo) {
        try {
            binding.tvPeriodPrice.text = periodProduct.title
        } catch (e: Throwable) {
            val resultTip = "qglog initPeriod error " + e.message
            println(resultTip)

            binding.rlRecommend.visibility = View.GONE
        }
    }

    /**
     * The threshold is price plus coupon amount: price 88 and coupon_price "10" give 98, shown as
     * 满98立减10元 after PriceUtil formatting. A null or non-numeric coupon_price throws and leaves
     * both texts unchanged.
     */
    private fun initTop(topProduct: ProductInfo) {
        try {
            val threshold = topProduct.price + topProduct.coupon_price!!.toInt()
            val thresholdText = "满${PriceUtil.formatPrice(threshold.toDouble())}立减${topProduct.coupon_price}元"
            val couponText = "¥${topProduct.coupon_price}"

            binding.tvTop1.text = thresholdText
            binding.tvTopPrice.text = couponText
        } catch (e: Throwable) {
            val resultTip = "qglog initTop error " + e.message
            println(resultTip)
        }

    }

    private fun initSize() {

        binding.llPriceContain.children.forEach { item ->
            val widget = item.layoutParams
            // If the screen is 1080px wide and intDpToPx(50) returns 150, each tile gets (1080 -
            // 150) / 3.2 = 290px.
            widget.width = ((Util.getScreenWidth() - Util.intDpToPx(50)) / 3.2f).toInt()
            widget.height = ViewGroup.LayoutParams.MATCH_PARENT
            item.layoutParams = widget
        }

        var widget = binding.rlRecommend.layoutParams
        widget.width = Util.getScreenWidth() - Util.intDpToPx(20)
        // The height follows from the width by a fixed ratio; e.g. width 1020 gives 1020 /
        // 1.425952 ≈ 715.
        widget.height = (widget.width / 1.425952f).toInt()
        binding.rlRecommend.layoutParams = widget

        //边距按推荐区域的尺寸计算
        val periodParams = binding.tvPeriodPrice.layoutParams as RelativeLayout.LayoutParams
        // For a 1020x715 area, the margins come to 244 on the left and 214 on top.
        periodParams.leftMargin = (widget.width * 0.24).toInt()
        periodParams.topMargin = (widget.height * 0.3).toInt()
        binding.tvPeriodPrice.layoutParams = periodParams

        widget = binding.ivRight.layoutParams
        widget.width = Util.getScreenWidth()
        widget.height = (widget.width * 0.956481).toInt()
        binding.ivRight.layoutParams = widget

        widget = binding.ivComment.layoutParams
        widget.width = Util.getScreenWidth() - Util.intDpToPx(20)
        // e.g. width 1020 gives a height of 2953.
        widget.height = (widget.width * 2.896f).toInt()
        binding.ivComment.layoutParams = widget
    }

    /**
     * Every call in this class passes the default false, so the channel is never reset to the app
     * default here.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) {
            currPayTypeIsWx = AppConfig.isWxPayDefault()
        }
        // showPayMethod may overwrite currPayTypeIsWx for single-channel products, so it runs
        // before the checkmarks are drawn.
        showPayMethod()
        if (currPayTypeIsWx) {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_press)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_default)
        } else {
            binding.ivWx.setImageResource(R.drawable.tick_btn_vip_default)
            binding.ivAli.setImageResource(R.drawable.tick_btn_vip_press)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and routed to the retention dialog instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //发起购买 挽留弹窗
    private fun closePage() {
        // The dialog either closes the page or buys with its own channel and product code through
        // startPay(true), which marks the purchase as a popup.
        val dialog = DiscountPeriodDialog(false, getParams(), object : DiscountPeriodDialog.Callback {
            override fun close() {
                finish()
            }

            override fun buy(payTypeIsWx: Boolean, code: String) {
                currPayTypeIsWx = payTypeIsWx
                currProductCode = code
                startPay(true)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun clickBuy() {
        MyEvent.uploadAppLogEvent("app_user_click_pay", getParams())
        MyEvent.logEvent("normal_premium_user_click_pay")

        startPay()
    }

    /**
     * After free use is over, a user who is not logged in is sent to login and nothing is paid. A
     * trial product whose report_event is null or true waits for consent dialogs while the trial
     * is available; every other case, including any exception, falls through to startPayNext.
     */
    private fun startPay(popup: Boolean = false) {
        this.isPopup = popup
        if (FreeUseStatus.isFreeUseOver()) {
            if (!UserStore.isLogin()) {
                LoginUtil.login()
                return
            }
        }
        try {
            // A null currProductCode throws here, is caught, and startPayNext then returns without
            // paying.
            payProductCode = currProductCode!!
            val bean = Api.getProductByCode(payProductCode)
            if (bean.report_event == null || bean.report_event == true) {
                val extra_event = bean.extra_event
                if (!extra_event.isNullOrEmpty() && extra_event == "app_user_pay_success_trial") {
                    MyEvent.logEvent("app_user_click_pay_trial")
                    if (AppConfig.isTrialAvailable()) {
                        // For a normal purchase without consent, the tip dialog asks first, and
                        // agreeing ticks the checkbox before the privacy dialog. Popup purchases
                        // and already ticked ones go straight to the privacy dialog.
                        if (!tick && !isPopup) {
                            val dialog = AutoPrivacyTipDialog(object : AutoPrivacyTipDialog.AutoPrivacyTipCallback {
                                override fun agree() {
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
        } catch (e: Throwable) {
        }

        startPayNext()
    }

    /**
     * startPayNext runs only when the dialog invokes call.
     */
    private fun showAutoPrivacyDialog() {
        val dialog = AutoPrivacyDialog(object : AutoPrivacyDialog.PrivacyCallback {
            override fun call() {
                startPayNext()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun startPayNext() {
        if (currPayTypeIsWx) {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    /**
     * Creates an Alipay order on the server, runs the SDK payment off the main thread, then has
     * the server verify the order.
     */
    private fun startAliPay() {
        if (currProductCode == null) {
            return
        }
        launch {
            val loadDialog = PayLoadingDialog()
            loadDialog.show(supportFragmentManager, "")
            val orderResult = Api.createOrder("alipay", currProductCode!!)
            loadDialog.dismiss()

            if (orderResult.success) {
                // payV2 blocks until the Alipay flow finishes, so it runs on Dispatchers.IO; only
                // resultStatus is read from the result.
                val resultStatus = withContext(Dispatchers.IO) {
                    val payTask = PayTask(this@VipActivity)
                    val result = payTask.payV2(orderResult.payData, true)
                    val payResult = PayResult(result)
                    payResult.resultStatus
                }
                val errorInfo = "qglog" + " resultStatus=" + resultStatus
                println(errorInfo)
                // Only "9000" goes on to server verification; any other status counts as failure.
                if (resultStatus == "9000") {
                    val couponNo = orderResult.status
                    if (Api.verifyOrder(couponNo)) {
                        payOk()
                    } else {
                        payFail()
                    }
                } else {
                    payFail()
                }
            } else {
                // A "vip" status closes the page with a toast and no failure event.
                if (orderResult.status == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                } else {
                    payFail()
                }
            }
        }
    }

    /**
     * Always sets "premium" to type, and adds "price" (trial_price when set, else price) once
     * payProductCode is set; a failed lookup just leaves out the price.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getParams(): Map<String, Any> = HashMap<String, Any>().apply {
        this["premium"] = type
        try {
            if (payProductCode.isNotEmpty()) {
                val bean = Api.getProductByCode(payProductCode)
                val price = bean.trial_price ?: bean.price
                this["price"] = price
            }
         } catch (e: Throwable) {
        }
    }

    /**
     * Sends the pay request to the WeChat app; the outcome arrives later through wxPayReceiver, so
     * this method reports failure only for order or request-building errors.
     */
    private fun startWxPay() {
        if (currProductCode == null) {
            return
        }
        launch {
            val loadDialog = PayLoadingDialog()
            loadDialog.show(supportFragmentManager, "")
            Api.getProductByCode(currProductCode!!)
            val map = Api.createOrder("wechat", currProductCode!!)
            loadDialog.dismiss()

            var errTip = false

            if (map.success) {
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = map.status

                val req = PayReq()
                try {
                    // Each of these keys must be present in payData, or getString throws and the
                    // attempt reports failure.
                    val jObj = JSONObject(map.payData)
                    req.appId = jObj.getString("appid")
                    req.partnerId = jObj.getString("partnerid")
                    req.prepayId = jObj.getString("prepayid")
                    req.nonceStr = jObj.getString("noncestr")
                    req.timeStamp = jObj.getString("timestamp")
                    req.packageValue = jObj.getString("package")
                    req.sign = jObj.getString("sign")

                    val api = WXAPIFactory.createWXAPI(this@VipActivity, "WX_APP_ID_PLACEHOLDER")
                    api.sendReq(req)
                } catch (e: Throwable) {
                    errTip = true
                }
            } else {
                if (map.status == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                } else {
                    errTip = true
                }
            }

            if (errTip) {
                payFail()
            }
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching the receiver; the two
     * actions match those checked in wxPayReceiver.
     */
    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Logs success events, with the popup ones when isPopup is set, records trial use for trial
     * products, stores the bought product name and closes the page. Errors in the product lookup
     * are ignored, so the page still closes.
     */
    private fun payOk() {
        MyEvent.uploadAppLogEvent("app_user_pay_success", getParams())
        MyEvent.logEvent("normal_premium_pay_success")
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_success_popup", getParams())
            MyEvent.logEvent("normal_user_pay_success_popup")
        }
        try {
            val bean = Api.getProductByCode(currProductCode!!)
            if (bean.report_event == null || bean.report_event == true) {
                val extra_event = bean.extra_event
                if (!extra_event.isNullOrEmpty()) {
                    MyEvent.uploadAppLogEvent(extra_event, getParams())

                    // Only trial products mark the trial as used.
                    if (extra_event == "app_user_pay_success_trial") {
                        AppConfig.markTrialUsed()
                    }
                }
            }
        } catch (e: Throwable) {
        }

        currProductName?.let {
            UserStore.setBuyProductName(it)
        }

        ToastUtil.show(getString(R.string.pay_succ))
        finish()
    }

    /**
     * Logs and shows the failure but keeps the page open, so the user can try again.
     */
    private fun payFail() {
        MyEvent.uploadAppLogEvent("app_user_pay_fail", getParams())
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_fail_popup", getParams())
            MyEvent.logEvent("normal_user_pay_fail_popup")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }

    /**
     * Shows both channel rows only when support_method is neither "alipay" nor "wechat". For a
     * single-channel product both rows are hidden and the channel is forced to that one. With no
     * current code the rows keep whatever visibility they already have.
     */
    private fun showPayMethod() {
        if (currProductCode == null || currProductCode!!.isEmpty()) {
            return
        }
        val method = Api.getProductByCode(currProductCode!!).support_method
        binding.llAli.visibility = View.GONE
        binding.llWx.visibility = View.GONE
        if (method == "alipay") {
            currPayTypeIsWx = false
        } else if (method == "wechat") {
            currPayTypeIsWx = true
        } else {
            binding.llAli.visibility = View.VISIBLE
            binding.llWx.visibility = View.VISIBLE
        }
    }
}
