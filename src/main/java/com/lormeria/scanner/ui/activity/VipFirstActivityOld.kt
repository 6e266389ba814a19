/*
 * Runs a membership purchase page with a banner, plan cards or a single discounted offer, a choice
 * of WeChat or Alipay, a countdown and a pulsing buy button. initView runs the setup in a
 * coroutine. initInfo loads the product list and picks a mode. In discount mode it shows the first
 * discount product and starts the countdown; otherwise it builds one card per primary product.
 * Tapping buy goes through startPay (login and consent checks), then startBuyNext, then the WeChat
 * or Alipay flow. Both flows end in payOk or payFail, and the WeChat result arrives by broadcast.
 * currProductCode, currPayTypeIsWx, tick and isPopup are shared by all of these steps.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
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

import com.bumptech.glide.Glide

import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityVipFirstOldBinding
import com.lormeria.scanner.databinding.ItemVipProductBinding
import com.lormeria.scanner.ui.dialog.AutoPrivacyTipDialog
import com.lormeria.scanner.ui.dialog.DiscountDialog3
import com.lormeria.scanner.ui.dialog.PayLoadingDialog
import com.alipay.sdk.app.PayTask
import com.common.base.MyBaseActivity
import com.common.bean.PayResult
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * The handler, the animator and the receiver are all started during setup and released in
 * onDestroy.
 */
class VipFirstActivityOld : MyBaseActivity() {
    private lateinit var binding: ActivityVipFirstOldBinding
    /**
     * Set only by startPay: true when the purchase came from the retention dialog's buy callback.
     * payOk and payFail use it to log extra events.
     */
    private var isPopup = false // 是否是挽留弹窗
    /**
     * Stays empty until startBuyNext copies currProductCode into it, so getParams reports a price
     * only after a purchase attempt.
     */
    private var payProductCode = "" // 要支付的产品的code
    private val allPrices = ArrayList<ProductInfo>() // 所有价格列表
    /**
     * Null until initInfo or clickItem picks a product. startBuyNext returns silently while it is
     * null, and both pay flows dereference it with !!.
     */
    private var currProductCode: String? = null // 当前选择的产品的Code
    private var currProductName: String? = null // 当前选择的产品的名称
    /**
     * Starts from config, but changePayType overrides it when the product supports only one
     * method.
     */
    private var currPayTypeIsWx = AppConfig.isWxPayDefault() // 是否选择微信支付
    private var animator: ValueAnimator? = null
    /**
     * Taken from category_discount_expire_in in initInfo and passed to CountdownFormatter on every
     * tick.
     */
    private var maxTime: Long = 0
    /**
     * Consent checkbox state. initInfo presets it to true when not in free use, so startPay then
     * skips the consent dialog.
     */
    private var tick = false

    /**
     * Bound to the main looper so handleMessage can update the countdown views directly. The
     * message code is ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            CountdownFormatter.tickDown(maxTime)
            val minutes = CountdownFormatter.getMinutes(maxTime)
            val seconds = CountdownFormatter.getSeconds(maxTime)
            val milliseconds = CountdownFormatter.getMillis(maxTime)
            binding.tvMinute.text = minutes
            binding.tvSecond.text = seconds
            binding.tvMs.text = milliseconds
            // The chain of messages ends once the formatter returns "00", "00" and "000".
            // Otherwise it reposts every 17 ms, and onDestroy clears any pending message.
            if (!(minutes == "00" && seconds == "00" && milliseconds == "000")) {
                this.sendEmptyMessageDelayed(1, 17)
            }
        }
    }

    override fun getBindView(): View {
        binding = ActivityVipFirstOldBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initListener() {
        super.initListener()
        // Toggles consent and swaps the checkbox image. startPay reads tick later.
        binding.ivTick.setOnClickListener { v ->
            anim(v) {
                tick = !tick
                binding.ivTick.setImageResource(if (tick)R.drawable.period_choose_btn_popup_press else R.drawable.period_choose_btn_popup_default)
            }
        }
        // Shares closePage with the back key, so both paths can show the retention dialog.
        binding.ivClose.setOnClickListener { closePage() }
        binding.llWx.setOnClickListener { view ->
            anim(view) {
                currPayTypeIsWx = true
                changePayType()
            }
        }
        binding.llAli.setOnClickListener { view ->
            anim(view) {
                currPayTypeIsWx = false
                changePayType()
            }
        }
        binding.rlBuy.setOnClickListener{ // 立即开通购买功能
            anim(it) {
                // These events fire before startPay sets payProductCode, so on a first tap their
                // params carry no price.
                MyEvent.uploadAppLogEvent("app_user_click_pay", getParams())
                MyEvent.logEvent("guide_premium_user_click_pay")
                startPay()
            }
        }
        binding.tvUser.setOnClickListener{
            anim(it) {
                Util.openMembershipAgreement()
            }
        }

    }

    /**
     * The order matters. initInfo suspends while products load and sets currProductCode, so
     * changePayType can then filter the pay rows. initInfo catches its own errors, so the later
     * steps still run after it calls finish.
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so closePage decides between the retention dialog and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logged on every destroy, including after a successful payment.
        MyEvent.uploadAppLogEvent("app_user_close_premium_page", getParams())
        handler.removeCallbacksAndMessages(null)
        // Wrapped in try because unregisterReceiver throws if initWxReceiver never ran.
        try {
            unregisterReceiver(wxPayReceiver)
        } catch (_: Throwable) {
        }
        stopAnim()
    }

    /**
     * Filters only the two WeChat actions. "wxPaySucc" calls payOk, and any other non-empty
     * action, such as "wxPayErr", calls payFail.
     */
    private var wxPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null || action.isEmpty()) return
            if (TextUtils.equals(action, "wxPaySucc")) payOk()
            else payFail()
        }

    }

    /**
     * position indexes allPrices and the card views alike, since initPrice adds one child per item
     * in list order. Every card is restyled on each call.
     */
    private fun clickItem(position: Int) {
        val product = allPrices[position]
        currProductCode = product.code
        currProductName = product.name
        val llPriceContain = binding.llPriceContain
        for (i in llPriceContain.children.toList().indices) {
            val view = llPriceContain.children.toList()[i]
            val rlPriceBg: RelativeLayout = view.findViewById(R.id.rlPriceBg)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvPricePre: TextView = view.findViewById(R.id.tvPricePre)
            val tvPrice: TextView = view.findViewById(R.id.tvPrice)
            val tvPriceEnd: TextView = view.findViewById(R.id.tvPriceEnd)
            val tvOriginPrice: TextView = view.findViewById(R.id.tvOriginPrice)
            val tvNowPrice: TextView = view.findViewById(R.id.tvNowPrice)
            if (i == position) {
                // The first card gets its own selected background. Selecting position 2 gives it
                // the plain pressed background and resets the other two to default.
                rlPriceBg.setBackgroundResource(
                    if (position == 0) {
                        R.drawable.vip_price_bg_vip_press_most
                    } else {
                        R.drawable.vip_price_bg_vip_press
                    }
                )
                tvName.setTextColor(Color.parseColor("#505050"))
                val selectedColor = Color.parseColor("#FE4B22")
                tvPricePre.setTextColor(selectedColor)
                tvPrice.setTextColor(selectedColor)
                tvPriceEnd.setTextColor(selectedColor)
                tvOriginPrice.setTextColor(Color.parseColor("#B5B5B5"))
                tvNowPrice.setTextColor(Color.parseColor("#FEFDFB"))
            } else {
                rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_default)
                tvName.setTextColor(Color.parseColor("#505050"))
                val defaultColor = Color.parseColor("#893700")
                tvPricePre.setTextColor(defaultColor)
                tvPrice.setTextColor(defaultColor)
                tvPriceEnd.setTextColor(defaultColor)
                tvOriginPrice.setTextColor(Color.parseColor("#B5B5B5"))
                tvNowPrice.setTextColor(Color.parseColor("#928E8E"))
            }
        }
    }

    // 切换支付方式要先看看当前商品支持的支付方式
    private fun changePayType(reset: Boolean = false) {
        // No call here passes reset = true. With a non-empty code, both rows are hidden, then
        // "alipay" forces Alipay, "wechat" forces WeChat, and any other value shows both and keeps
        // the current choice. A null or empty code only refreshes the tick icons.
        if (reset) currPayTypeIsWx = AppConfig.isWxPayDefault()
        currProductCode?.let {
            if (it.isNotEmpty()) {
                val product = Api.findProduct(it)
                binding.llAli.visibility = View.GONE
                binding.llWx.visibility = View.GONE
                if (product.support_method == "alipay") {
                    currPayTypeIsWx = false
                    binding.llAli.visibility = View.VISIBLE
                } else if (product.support_method == "wechat") {
                    currPayTypeIsWx = true
                    binding.llWx.visibility = View.VISIBLE
                } else {
                    binding.llAli.visibility = View.VISIBLE
                    binding.llWx.visibility = View.VISIBLE
                }
            }
        }
        binding.ivWx.setImageResource(if (currPayTypeIsWx) R.drawable.tick_icon_miaosha_press else R.drawable.tick_icon_miaosha_default)
        binding.ivAli.setImageResource(if (!currPayTypeIsWx) R.drawable.tick_icon_miaosha_press else R.drawable.tick_icon_miaosha_default)
    }

    /**
     * Returns only the "premium" key unless a product was paid for. It then adds trial_price, or
     * price when that is null, and any lookup failure is swallowed.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["premium"] = "引导"
        try {
            if (payProductCode.isNotEmpty()) {
                val product = Api.findProduct(payProductCode)
                params["price"] = product.trial_price ?: product.price
            }
        } catch (_: Throwable) {
        }
        return params
    }

    /**
     * Four fixed drawables are loaded through Glide. The lifecycle observer ties the banner's
     * playback to this activity.
     */
    private fun initBanner() {
        val arrayList = ArrayList<Int>()
        arrayList.add(R.drawable.banner_img_vip_1_frist)
        arrayList.add(R.drawable.banner_img_vip_2_first)
        arrayList.add(R.drawable.banner_img_vip_3_first)
        arrayList.add(R.drawable.banner_img_vip_4_first)
        binding.banner.setAdapter(object : BannerImageAdapter<Int?>(arrayList) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: Int?,
                position: Int,
                size: Int
            ) {
                Glide.with(this@VipFirstActivityOld).load(data).into(holder!!.imageView)
            }
        }).addBannerLifecycleObserver(this)
    }

    /**
     * Any failure in the steps below, such as an unparsable product JSON or an empty discounts
     * list, reaches the outer catch and closes the page.
     */
    private suspend fun initInfo() {
        try {
            // Fetches only when the cache is empty, then reads the cache again either way.
            if (BuyStore.getProduct().isEmpty()) {
                Api.fetchProducts()
            }

            val json = BuyStore.getProduct()
            val response = JsonUtil.fromJson(json, ProductListResponseData::class.java)

            // 查看是否服务器明确说需要重置倒计时时间
            val shouldResetTime = try {
                val resetTimeColorJson = Api.getConfig("reset_time")
                val json = JSONObject(resetTimeColorJson)
                json.getBoolean("reset_time")
            } catch (_: Throwable) {
                false
            }
            // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 检查和初始化 倒计时时间 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
            if (AppConfig.getDiscountStartTime() < 0 || shouldResetTime) {
                AppConfig.resetDiscountStartTime()
            }
            maxTime=response.category_discount_expire_in
            // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< 检查和初始化 倒计时时间 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
            allPrices.clear()

            // The elapsed time is compared in milliseconds. Example: start 1,000,000, now
            // 1,500,000, expire_in 600,000 gives 500,000, which is not greater, so the countdown
            // branch is taken.
            if (System.currentTimeMillis()-AppConfig.getDiscountStartTime() > response.category_discount_expire_in) {
                // 已经结束倒计时了；显示列表
                allPrices.addAll(response.primaries)
                initPrice()
                binding.tvBuyTxt.text="立即开通"
                binding.llDiscount.visibility = View.GONE
                binding.iv01Tip.visibility = View.GONE
                binding.llPriceContain.visibility = View.VISIBLE
            } else {
                // 还在倒计时，显示单个
                binding.tvBuyTxt.text="终身使用"
                binding.llDiscount.visibility = View.VISIBLE
                binding.iv01Tip.visibility = View.VISIBLE
                binding.llPriceContain.visibility = View.GONE
                // Only the first discount product is used, and an empty list throws into the outer
                // catch.
                val product = response.discounts[0]
                currProductCode = product.code
                currProductName = product.name
                binding.tvDiscountPrice.text = product.coupon_price.toString()
                // Starts the handler chain using the maxTime set above.
                handler.sendEmptyMessage(1)
                // An active trial replaces the tip image with the formatted regular price.
                if (FreeUseStatus.isTrialActive()) {
                    binding.iv01Tip.visibility = View.GONE
                    binding.llPrice.visibility = View.VISIBLE
                    binding.tvPrice.text = PriceUtil.formatPrice(product.price)
                }
            }
            try {
                // Free use shows the period tip and leaves consent unticked, so startPay will ask
                // for it.
                if (FreeUseStatus.isFreeUse()) {
                    binding.llPeriodTip.visibility = View.VISIBLE
                    tick = false
                } else {
                    binding.llPeriodTip.visibility = View.GONE
                    tick = true
                }
            } catch (_: Throwable) {
            }
            MyEvent.uploadAppLogEvent("app_premium_page_show", getParams())
            MyEvent.logEvent("guide_premium_page_show")
            startAnim()
        } catch (_: Throwable) {
            finish()
        }
    }

    /**
     * Card size example: screen 1080 px at density 3 gives (1080 − 120) / 3 = 320 px wide and 320
     * × 1.385 = 443 px high.
     */
    private fun initPrice() {
        val llPriceContain = binding.llPriceContain
        llPriceContain.removeAllViews()
        val margin = Util.intDpToPx(10)
        val width = ((Util.getScreenWidth() - Util.intDpToPx(40)) / 3f).toInt()
        val height = (width * 1.385f).toInt()
        allPrices.forEachIndexed { i, item ->
            val itemBinding = ItemVipProductBinding.inflate(layoutInflater)
            itemBinding.tvName.text = item.name
            itemBinding.tvPrice.text = item.title
            itemBinding.tvOriginPrice.text = item.desc
            itemBinding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            itemBinding.tvNowPrice.text = item.desc2
            // desc4 is shown only for the "inductive_price" profile and hidden otherwise.
            if (BuyStore.getProductProfile()=="inductive_price") {
                itemBinding.tvPriceEnd.text = item.desc4
            } else {
                itemBinding.tvPriceEnd.visibility = View.GONE
            }
            itemBinding.root.setOnClickListener { clickItem(i) }

            val layoutParams = LinearLayout.LayoutParams(width, height)

            // Only index 1 gets side margins, so with more than three items the rest sit flush.
            if (i == 1) {
                // 中间那个
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin
            }

            llPriceContain.addView(itemBinding.getRoot(), layoutParams)
        }
        // Selects the first card so list mode always has currProductCode set.
        clickItem(0)
    }

    // 支付失败
    private fun payFail() {
        // The page stays open after a failure, so the user can retry.
        MyEvent.uploadAppLogEvent("app_user_pay_fail", getParams())
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_fail_popup", getParams())
            MyEvent.logEvent("guide_user_pay_fail_popup")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }

    // 支付成功
    private fun payOk() {
        MyEvent.uploadAppLogEvent("app_user_pay_success", getParams())
        MyEvent.logEvent("guide_premium_pay_success")
        if (isPopup) {
            MyEvent.uploadAppLogEvent("app_user_pay_success_popup", getParams())
            MyEvent.logEvent("guide_user_pay_success_popup")
        }
        // 上报支付成功
        try {
            // A null currProductCode throws here and is swallowed along with any lookup error.
            // extra_event is sent when report_event is null or true and the name is non-empty.
            val product = Api.findProduct(currProductCode!!)
            if (product.report_event==null || product.report_event==true) {
                if (!product.extra_event.isNullOrEmpty()) {
                    MyEvent.uploadAppLogEvent(product.extra_event!!, getParams())
                }
            }
        } catch (_: Throwable) {
        }
        // 购买功能后，保存购买的产品名称
        currProductName?.let {
            // The name comes from the card or discount chosen on this page, not from the dialog
            // callback.
            UserStore.setBuyProductName(it)
        }
        finish()
    }

    // 关闭页面
    private fun closePage() {
        // The dialog's buy callback marks the purchase as a popup purchase, which also skips the
        // consent check in startPay. Its close callback does the same as the else branch.
        if (AppConfig.shouldShowDiscount()) {
            // 要显示挽留弹窗
            val p = getParams()
            val dialog = DiscountDialog3(true, p, object: DiscountDialog3.Callback {
                override fun buy(isWxPay: Boolean, productCode:String) {
                    currPayTypeIsWx = isWxPay
                    currProductCode = productCode
                    startPay(true)
                }
                override fun close() {
                    AppConfig.setVipFirstShown(true)
                    MainActivity.refreshOnReturn(true)
                    finish()
                }
            })
            dialog.show(supportFragmentManager, "")
        } else {
            AppConfig.setVipFirstShown(true)
            MainActivity.refreshOnReturn(true)
            finish()
        }
    }

    // 开始微信购买功能
    private fun startWxPay() {
        // The loading dialog covers only order creation. After sendReq, the outcome arrives
        // through wxPayReceiver, not here.
        launch {
            val payLoadingDialog = PayLoadingDialog()
            payLoadingDialog.show(supportFragmentManager, "")
            val orderResult = Api.createOrder("wechat", currProductCode!!)
            payLoadingDialog.dismiss()
            var isOk = true
            if (orderResult.isSuccess) {
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = orderResult.kind
                val req = PayReq()
                try {
                    // A missing field in payInfo throws, which makes isOk false and leads to
                    // payFail.
                    val jsonObject = JSONObject(orderResult.payInfo)
                    req.appId = jsonObject.getString("appid")
                    req.partnerId = jsonObject.getString("partnerid")
                    req.prepayId = jsonObject.getString("prepayid")
                    req.nonceStr = jsonObject.getString("noncestr")
                    req.timeStamp = jsonObject.getString("timestamp")
                    req.packageValue = jsonObject.getString("package")
                    req.sign = jsonObject.getString("sign")
                    val wxapi = WXAPIFactory.createWXAPI(this@VipFirstActivityOld, "YOUR_WX_APP_ID")
                    wxapi.sendReq(req)
                } catch (_: Throwable) {
                    isOk = false
                }
            } else {
                // A failed order of kind "vip" closes the page with a toast instead of reporting a
                // failure.
                if (orderResult.kind == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
                isOk = false
            }

            if (!isOk) {
                payFail()
            }
        }
    }

    // 开始支付宝购买功能
    private fun startAliPay() {
        // Only status "9000" leads on, and even then payOk waits for Api.checkOrder to confirm on
        // the server.
        launch {
            val payLoadingDialog = PayLoadingDialog()
            payLoadingDialog.show(supportFragmentManager, "")
            val orderResult = Api.createOrder("alipay", currProductCode!!)
            payLoadingDialog.dismiss()
            if (orderResult.isSuccess) {
                // payV2 blocks while the payment UI runs, so it is moved to the IO dispatcher.
                val resultStatus = withContext(Dispatchers.IO) {
                    val result = PayTask(this@VipFirstActivityOld).payV2(orderResult.payInfo, true)
                    val payResult = PayResult(result)
                    payResult.getResultStatus()
                }
                println("qglog resultStatus=$resultStatus")
                if (resultStatus == "9000") {
                    val checkSuccFlag = Api.checkOrder(orderResult.kind)
                    if (checkSuccFlag) {
                        ToastUtil.show(getString(R.string.pay_succ))
                        payOk()
                    } else {
                        payFail()
                    }
                } else {
                    payFail()
                }
            } else {
                if (orderResult.kind == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    finish()
                    return@launch
                }
                payFail()
            }
        }
    }

    private fun startAnim() {
        // Pulses the buy button from 1 to 1.1 and back over 600 ms, forever. The reference is kept
        // so onDestroy can cancel it.
        val animator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            duration = 600 // 动画时长（毫秒）
        }
        this.animator = animator
        animator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.rlBuy.scaleX = scale
            binding.rlBuy.scaleY = scale
        }

        // 重复模式
        animator.repeatCount = ValueAnimator.INFINITE // 无限重复
        animator.repeatMode = ValueAnimator.RESTART   // 每次从头开始

        // 启动动画
        animator.start()
    }

    private fun stopAnim() {
        animator?.cancel()
    }

    /**
     * p marks a popup purchase. Without login when it is required, only LoginUtil.login runs and
     * the user has to tap again.
     */
    private fun startPay(p: Boolean = false) {
        isPopup = p

        // 如果必须登录，那么先确保登录
        if (FreeUseStatus.isLoginRequired()) {
            if (!UserStore.isLogin()) {
                LoginUtil.login()
                return
            }
        }

        // Consent is asked only for free use, outside the popup, while unticked. Agreeing ticks
        // the box and continues the purchase.
        if (!tick && (! isPopup) && FreeUseStatus.isFreeUse()){
            val dlg = AutoPrivacyTipDialog(object : AutoPrivacyTipDialog.AutoPrivacyTipCallback {
                override fun onAgree() {
                    tick = true
                    binding.ivTick.setImageResource(R.drawable.period_choose_btn_popup_press)
                    startBuyNext()
                }
            })
            dlg.show(supportFragmentManager, "")
            return
        }

        startBuyNext()
    }

    private fun startBuyNext() {
        // A missing product makes the tap do nothing. Otherwise the code is fixed for getParams
        // before the chosen flow starts.
        if (currProductCode==null) return
        payProductCode = currProductCode!!
        if (currPayTypeIsWx) startWxPay()
        else startAliPay()
    }

    /**
     * Sizing example at 1080 px and density 3: width 1008, banner 586, function image 1298,
     * comments 2318, shadow 24 px high.
     */
    private fun initSize() {
        val binding = binding

        var width: Int

        // 设置banner
        var layoutParams = binding.banner.layoutParams
        width = Util.getScreenWidth() - Util.intDpToPx(24)
        layoutParams.width = width
        layoutParams.height = (width / 1.72f).toInt()
        binding.banner.setLayoutParams(layoutParams)
        // 设置功能介绍
        layoutParams = binding.ivFunc.layoutParams
        layoutParams.width = width
        layoutParams.height = (width * 1.288f).toInt()
        binding.ivFunc.setLayoutParams(layoutParams)
        // 设置用户评价
        layoutParams = binding.ivComment.layoutParams
        layoutParams.width = width
        layoutParams.height = (width * 2.3f).toInt()
        binding.ivComment.setLayoutParams(layoutParams)

        layoutParams = binding.ivShadow.layoutParams
        layoutParams.width = Util.getScreenWidth()
        layoutParams.height = (Util.getScreenWidth() / 45f).toInt()
        binding.ivShadow.layoutParams = layoutParams
    }

    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        // Not exported, so only broadcasts from inside the app reach the receiver.
        registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
