/*
 * Shows a membership purchase screen with a banner carousel, a row of product cards, a discount
 * countdown and a pulsing buy button. The card row is duplicated in a floating row that appears
 * once the page scrolls past the banner. initView runs setup in one coroutine: it loads the
 * product list, picks discounted or regular prices from the time elapsed since AppConfig's stored
 * expire time, and preselects the first card. The selection lives in currProductCode,
 * currProductName and currPayTypeIsWx, and clickItem and showPayMethod keep these in line with
 * each product's support_method. startPay sends Alipay orders through PayTask with a server check,
 * while WeChat results arrive later through wxPayReceiver; both paths end in payOk or payFail.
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
import com.alipay.sdk.app.PayTask
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityVipOld2Binding
import com.lormeria.scanner.databinding.ItemVipProductBinding
import com.lormeria.scanner.ui.dialog.DiscountDialog3
import com.lormeria.scanner.ui.dialog.PayLoadingDialog
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import com.common.bean.PayResult
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.common.clickAnim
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
import app.util.ToastUtil
import app.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VipActivityOld2 : MyBaseActivity() {

    private lateinit var binding: ActivityVipOld2Binding
    /**
     * True when the purchase was started from DiscountDialog3's buy callback; payOk and payFail
     * then send extra popup events.
     */
    private var isPopup = false
    /**
     * Read from the intent extra "type" and sent as "premium" in every map built by getParams.
     */
    private var type = ""
    private var animator: ValueAnimator? = null
    /**
     * Holds -1 until initPrice copies category_discount_expire_in into it; the handler formats it
     * into the countdown fields.
     */
    private var maxTime = -1L
    private var currProductCode: String? = null
    private var currProductName: String? = null
    /**
     * Each message formats maxTime into hour, minute, second and millisecond text. If any part is
     * non-zero, it shows the countdown and reposts itself after 17 ms, so the fields redraw about
     * every frame. The first message is sent at the end of initPrice.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val hours = CountdownFormatter.formatHours(maxTime)
            val minute = CountdownFormatter.formatMinutes(maxTime)
            val second = CountdownFormatter.formatSeconds(maxTime)
            val ms = CountdownFormatter.formatMillis(maxTime)

            binding.tvHour.text = hours
            binding.tvMinute.text = minute
            binding.tvSecond.text = second
            binding.tvMs.text = ms

            // Compares the exact formatted strings, so the loop stops only when the formatter
            // returns "00" for each of the first three parts and "000" for milliseconds.
            if (hours == "00" && minute == "00" && second == "00" && ms == "000") {
                binding.rlTimeContain.visibility = View.GONE
            } else {
                binding.rlTimeContain.visibility = View.VISIBLE
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }
    /**
     * Products in card order; an index here is also the child index in both llPriceContain and
     * llPriceContainFloat, which clickItem relies on.
     */
    private val allPrices = ArrayList<ProductInfo>()
    /**
     * Starts from the configured default and is changed by the two payment rows, by showPayMethod
     * for single-method products, and by DiscountDialog3's buy callback.
     */
    private var currPayTypeIsWx = AppConfig.isWxPayDefault()
    /**
     * Set by startPay to the code being paid for; until then it is empty and getParams adds no
     * "price" entry.
     */
    private var payProductCode = ""

    override fun getBindView(): View {
        binding = ActivityVipOld2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // The close button and the back key both go through closePage, so the discount dialog can
        // appear either way.
        binding.ivClose.setOnClickListener { closePage() }
        binding.rlWx.setOnClickListener {
            currPayTypeIsWx = true
            changePayType()
        }
        binding.rlAli.setOnClickListener {
            currPayTypeIsWx = false
            changePayType()
        }
        binding.rlBuy.setOnClickListener { it.clickAnim { clickBuy() } }
        binding.tvUser.setOnClickListener { it.clickAnim { Util.openMembershipAgreement() } }
    }

    override fun initParams() {
        super.initParams()
        // A missing extra becomes "", so getParams always stores a String under "premium".
        type = intent.getStringExtra("type") ?: ""
    }

    override fun initView() {
        super.initView()
        // The order matters: changePayType runs after initPrice, so showPayMethod sees the product
        // chosen by clickItem(0). The WeChat receiver is registered only after initPrice returns.
        launch {
            initSize()
            // 设置轮播图数据
            initBanner()
            // 加载价格列表
            initPrice()
            // 支付方式
            changePayType()
            // 初始化消息接受
            initWxReceiver()
            // 启动动画
            startAnim()
        }
    }

    /**
     * Logs the two click events, then starts payment with isPopup false.
     */
    private fun clickBuy() {
        MyEvent.event("app_user_click_pay", getParams())
        MyEvent.simpleEvent("normal_premium_user_click_pay")
        startPay()
    }

    /**
     * Stores the chosen product, sets the discount strip, refreshes the payment rows and restyles
     * both card rows. Example: position 1 with coupon_price "5" and a category other than
     * "prime_price" shows the strip with "-5" but keeps iv01Tip hidden, because only position 0
     * shows it.
     */
    private fun clickItem(position: Int) {
        val price = allPrices[position]
        currProductCode = price.code
        currProductName = price.name

        binding.iv01Tip.visibility = View.GONE
        // The discount strip is hidden when there is no coupon or the product's category is
        // "prime_price".
        if (price.coupon_price.isNullOrEmpty() || price.category == "prime_price") {
            binding.rlTimeContainOut.visibility = View.GONE
        } else {
            binding.rlTimeContainOut.visibility = View.VISIBLE
            binding.tvReduce.text = "-${price.coupon_price}"
            if (position == 0) {
                binding.iv01Tip.visibility = View.VISIBLE
            }
        }

        showPayMethod()
        // The selected card gets the pressed background, the "most" variant for the first card,
        // and orange price text; every other card gets the default look.
        binding.llPriceContain.children.forEachIndexed { index, view ->
            val rlPriceBg = view.findViewById<RelativeLayout>(R.id.rlPriceBg)
            val tvName = view.findViewById<TextView>(R.id.tvName)
            val tvPricePre = view.findViewById<TextView>(R.id.tvPricePre)
            val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            val tvPricePost = view.findViewById<TextView>(R.id.tvPriceEnd)
            val tvPriceOrigin = view.findViewById<TextView>(R.id.tvOriginPrice)
            val tvPriceNow = view.findViewById<TextView>(R.id.tvNowPrice)
            if (index == position) {
                if (position == 0) {
                    rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_press_most)
                } else {
                    rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_press)
                }

                tvName.setTextColor(Color.parseColor("#505050"))
                val color = Color.parseColor("#FE4B22")
                tvPricePre.setTextColor(color)
                tvPrice.setTextColor(color)
                tvPricePost.setTextColor(color)
                tvPriceOrigin.setTextColor(Color.parseColor("#B5B5B5"))
                tvPriceNow.setTextColor(Color.parseColor("#FEFDFB"))
            } else {
                rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_default)
                tvName.setTextColor(Color.parseColor("#505050"))
                val color = Color.parseColor("#893700")
                tvPricePre.setTextColor(color)
                tvPrice.setTextColor(color)
                tvPricePost.setTextColor(color)
                tvPriceOrigin.setTextColor(Color.parseColor("#B5B5B5"))
                tvPriceNow.setTextColor(Color.parseColor("#928E8E"))
            }
        }
        // Applies the same styling to the floating row so both rows show the same selection;
        // change the two loops together.
        binding.llPriceContainFloat.children.forEachIndexed { index, view ->
            val rlPriceBg = view.findViewById<RelativeLayout>(R.id.rlPriceBg)
            val tvName = view.findViewById<TextView>(R.id.tvName)
            val tvPricePre = view.findViewById<TextView>(R.id.tvPricePre)
            val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            val tvPricePost = view.findViewById<TextView>(R.id.tvPriceEnd)
            val tvPriceOrigin = view.findViewById<TextView>(R.id.tvOriginPrice)
            val tvPriceNow = view.findViewById<TextView>(R.id.tvNowPrice)
            if (index == position) {
                if (position == 0) {
                    rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_press_most)
                } else {
                    rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_press)
                }

                tvName.setTextColor(Color.parseColor("#505050"))
                val color = Color.parseColor("#FE4B22")
                tvPricePre.setTextColor(color)
                tvPrice.setTextColor(color)
                tvPricePost.setTextColor(color)
                tvPriceOrigin.setTextColor(Color.parseColor("#B5B5B5"))
                tvPriceNow.setTextColor(Color.parseColor("#FEFDFB"))
            } else {
                rlPriceBg.setBackgroundResource(R.drawable.vip_price_bg_vip_default)
                tvName.setTextColor(Color.parseColor("#505050"))
                val color = Color.parseColor("#893700")
                tvPricePre.setTextColor(color)
                tvPrice.setTextColor(color)
                tvPricePost.setTextColor(color)
                tvPriceOrigin.setTextColor(Color.parseColor("#B5B5B5"))
                tvPriceNow.setTextColor(Color.parseColor("#928E8E"))
            }
        }
    }

    /**
     * Passing true resets the choice to the configured default. showPayMethod runs before the tick
     * icons are drawn, so a product limited to one method has already forced the flag.
     */
    private fun changePayType(changeFromConfig: Boolean = false) {
        if (changeFromConfig) {
            currPayTypeIsWx = AppConfig.isWxPayDefault()
        }
        showPayMethod()
        if (currPayTypeIsWx) {
            binding.ivWxTick.setImageResource(R.drawable.tick_icon_miaosha_press)
            binding.ivAliTick.setImageResource(R.drawable.tick_icon_miaosha_default)
        } else {
            binding.ivWxTick.setImageResource(R.drawable.tick_icon_miaosha_default)
            binding.ivAliTick.setImageResource(R.drawable.tick_icon_miaosha_press)
        }
    }

    /**
     * When AppConfig allows the discount dialog, closing waits for it. Its buy callback switches
     * the pay type and product and starts payment as a popup purchase, and its close callback
     * finishes the activity.
     */
    private fun closePage() {
        if (AppConfig.isDiscountShown()) {
            DiscountDialog3(
                false,
                getParams(),
                object : DiscountDialog3.Callback {
                    override fun buy(isWx: Boolean, code: String) {
                        currPayTypeIsWx = isWx
                        currProductCode = code
                        // Only the code changes here; currProductName keeps the value from the
                        // last clicked card and is what payOk stores.
                        startPay(true)
                    }

                    override fun close() {
                        finish()
                    }
                }).show(
                supportFragmentManager,
                ""
            )
        } else {
            finish()
        }
    }

    /**
     * Builds a new map on each call with "premium" and, once payProductCode is set, "price" as
     * trial_price or else price. A failing product lookup is ignored, so the map still has
     * "premium".
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun getParams(): MutableMap<String, Any> {
        val maps = mutableMapOf<String, Any>()
        maps["premium"] = type
        try {
            if (payProductCode.isNotEmpty()) {
                val product = Api.getProductByCode(payProductCode)
                maps["price"] = product.trial_price ?: product.price
            }
        } catch (_: Throwable) {
        }
        return maps
    }

    /**
     * Six local drawables are shown in the carousel, each loaded by resource id through Glide.
     */
    private fun initBanner() {
        val imgList = arrayListOf<Int>()
        imgList.add(R.drawable.vip_top_banner1)
        imgList.add(R.drawable.vip_top_banner2)
        imgList.add(R.drawable.vip_top_banner3)
        imgList.add(R.drawable.vip_top_banner4)
        imgList.add(R.drawable.vip_top_banner5)
        imgList.add(R.drawable.vip_top_banner6)
        binding.banner.setAdapter(object : BannerImageAdapter<Int>(imgList) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: Int?,
                position: Int,
                size: Int
            ) {
                // holder is force-unwrapped, so the adapter expects the library to always pass a
                // holder.
                Glide.with(this@VipActivityOld2)
                    .load(data)
                    .into(holder!!.imageView)
            }
        }).addBannerLifecycleObserver(this) //添加生命周期观察者
    }

    /**
     * API获取价格信息
     */
    private suspend fun initPrice() {
        // Any failure below, including an empty product list, is caught at the end and finishes
        // the page.
        try {
            if (BuyStore.getProduct().isEmpty()) {
                // Fetches products only when BuyStore has no cached JSON; the list is then always
                // parsed from BuyStore.
                Api.loadProducts()
            }
            val infoList: ProductListResponseData = JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)
            maxTime = infoList.category_discount_expire_in
            // A negative stored time triggers resetExpireTime before the elapsed-time comparison
            // below.
            if (AppConfig.getExpireTime() < 0) {
                AppConfig.resetExpireTime()
            }


            allPrices.clear()
            // Regular prices are used once more than category_discount_expire_in ms have passed
            // since the stored time, and discounts before that. Example: expire_in 3,600,000 and
            // 1,800,000 ms elapsed gives discounts, while 3,600,001 ms elapsed gives primaries.
            if (System.currentTimeMillis() - AppConfig.getExpireTime() > infoList.category_discount_expire_in) {
                allPrices.addAll(infoList.primaries)
            } else {
                allPrices.addAll(infoList.discounts)
            }


            // Both rows are cleared first so they match allPrices index for index.
            binding.llPriceContain.removeAllViews()
            binding.llPriceContainFloat.removeAllViews()

            // Three cards share the screen width minus 40dp, with height 1.385 times the width.
            // Example: a 1080px screen at density 3 gives (1080 − 120) / 3 = 320px wide and 443px
            // tall.
            val itemWidth = ((Util.getScreenWidth() - Util.intDpToPx(40)) / 3f).toInt()
            val itemHeight = (itemWidth * 1.385f).toInt()

            // The local binding shadows the activity's binding, so this.binding is used to reach
            // the row.
            allPrices.forEachIndexed { index, price ->
                val binding = ItemVipProductBinding.inflate(layoutInflater)
                binding.tvName.text = price.name
                binding.tvPrice.text = price.title
                binding.tvOriginPrice.text = price.desc
                binding.tvNowPrice.text = price.desc2
                // Assigning flags replaces the paint's other flags, leaving only strike-through.
                binding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The desc4 suffix is shown only for the "inductive_price" profile; otherwise the
                // suffix view is hidden.
                if (BuyStore.getProductProfile() == "inductive_price") {
                    binding.tvPriceEnd.text = price.desc4
                } else {
                    binding.tvPriceEnd.visibility = View.GONE
                }
                binding.root.setOnClickListener { clickItem(index) }
                val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
                // Only the middle card gets 10dp side margins, filling 20dp of the 40dp taken from
                // the width.
                if (index == 1) {
                    params.leftMargin = Util.intDpToPx(10)
                    params.rightMargin = Util.intDpToPx(10)
                }
                this.binding.llPriceContain.addView(binding.root, params)
            }

            // The floating row is built the same way and its clicks call the same clickItem, so
            // either row changes the selection.
            allPrices.forEachIndexed { index, price ->
                val binding = ItemVipProductBinding.inflate(layoutInflater)
                binding.tvName.text = price.name
                binding.tvPrice.text = price.title
                binding.tvOriginPrice.text = price.desc
                binding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvNowPrice.text = price.desc2
                if (BuyStore.getProductProfile() == "inductive_price") {
                    binding.tvPriceEnd.text = price.desc4
                } else {
                    binding.tvPriceEnd.visibility = View.GONE
                }

                binding.root.setOnClickListener { clickItem(index) }

                val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
                if (index == 1) {
                    params.leftMargin = Util.intDpToPx(10)
                    params.rightMargin = Util.intDpToPx(10)
                }
                this.binding.llPriceContainFloat.addView(binding.root, params)
            }

            // Preselects the first card; on an empty list this throws and the catch finishes the
            // page.
            clickItem(0)
            MyEvent.event("app_premium_page_show", getParams())
            MyEvent.simpleEvent("normal_premium_page_show")
            // Starts the countdown redraw loop in handler.
            handler.sendEmptyMessage(1)
        } catch (e: Throwable) {
            // Logs the error and closes the page rather than showing an empty price list.
            println("qglog initPrice error ${e.message}")
            finish()
        }
    }

    /**
     * Sizes the banner to the screen width at a 1.385 ratio, and sizes the comment and rights
     * images to the screen width minus 20dp, at 2.3 and 1.288 times that width.
     */
    private fun initSize() {
        val bannerParams = binding.banner.layoutParams
        bannerParams.width = Util.getScreenWidth()
        bannerParams.height = (Util.getScreenWidth() / 1.385f).toInt()
        binding.banner.layoutParams = bannerParams
        val clMessageWidth = Util.getScreenWidth() - Util.intDpToPx(20)
        val clMessageParams = binding.ivComment.layoutParams
        clMessageParams.width = clMessageWidth
        clMessageParams.height = (clMessageWidth * 2.3f).toInt()
        binding.ivComment.layoutParams = clMessageParams
        Glide.with(this)
            .load(R.drawable.comment_img_vip_v4)
            .into(binding.ivComment)

        val clRight = binding.ivFunc.layoutParams
        clRight.width = clMessageWidth
        clRight.height = (clMessageWidth * 1.288).toInt()
        binding.ivFunc.layoutParams = clRight
        Glide.with(this)
            .load(R.drawable.rights_img_startvip)
            .into(binding.ivFunc)

        // 监听ScrollView滚动事件
        var scrollRng = (bannerParams.height + Util.intDpToPx(20) - Util.intDpToPx(70)).toInt()
        // The header starts transparent. Its alpha is scrollY divided by banner height + 20dp −
        // 70dp, and the floating row shows once alpha reaches 1. Example: a 780px banner at
        // density 3 gives 630; scrollY 315 gives alpha 0.5 with the row hidden.
        binding.rlTopBg.alpha = 0f
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.scrollView.scrollY
            val alpha = scrollY.toFloat() / scrollRng
            binding.rlTopBg.alpha = alpha
            if (alpha >= 1f) {
                binding.llPriceContainFloat.visibility = View.VISIBLE
            } else {
                binding.llPriceContainFloat.visibility = View.GONE
            }
        }
    }

    /**
     * 注册微信支付结果广播
     */
    private fun initWxReceiver() {
        // Listens for "wxPaySucc" and "wxPayErr" broadcasts; RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering them. onDestroy unregisters it.
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        registerReceiver(wxPayReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Logs success events and extra popup events when isPopup is set. It then stores the bought
     * product name, shows a toast and finishes the page.
     */
    private fun payOk() {
        MyEvent.event("app_user_pay_success", getParams())
        MyEvent.simpleEvent("normal_premium_pay_success")
        if (isPopup) {
            MyEvent.event("app_user_pay_success_popup", getParams())
            MyEvent.simpleEvent("normal_user_pay_success_popup")
        }
        try {
            // Looks up the product by currProductCode. Its extra_event is sent when report_event
            // is null or true, and the trial event also marks the trial as used.
            val product = Api.getProductByCode(currProductCode!!)
            if (product.report_event == null || product.report_event == true) {
                if (!product.extra_event.isNullOrEmpty()) {
                    MyEvent.event(product.extra_event!!, getParams())
                    if (product.extra_event == "app_user_pay_success_trial") {
                        AppConfig.markTrialUsed()
                    }
                }
            }
        } catch (_: Throwable) {
        }
        currProductName?.let { UserStore.setBuyProductName(it) }
        ToastUtil.show(getString(R.string.pay_succ))
        finish()
    }

    /**
     * Logs failure events and shows a toast but keeps the page open, so the user can try again.
     */
    private fun payFail() {
        MyEvent.event("app_user_pay_fail", getParams())
        if (isPopup) {
            MyEvent.event("app_user_pay_fail_popup", getParams())
            MyEvent.simpleEvent("normal_user_pay_fail_popup")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }

    /**
     * Without a selected code, nothing changes. Otherwise both payment rows are hidden, and a
     * product supporting only "alipay" or "wechat" forces the flag. Any other value shows both
     * rows. Example: "alipay" hides both rows and sets the flag false, so startPayNext picks
     * Alipay.
     */
    private fun showPayMethod() {
        if (currProductCode.isNullOrEmpty()) {
            return
        }
        val product = Api.getProductByCode(currProductCode!!)
        binding.rlAli.visibility = View.GONE
        binding.rlWx.visibility = View.GONE
        if (product.support_method == "alipay") {
            currPayTypeIsWx = false
        } else if (product.support_method == "wechat") {
            currPayTypeIsWx = true
        } else {
            binding.rlAli.visibility = View.VISIBLE
            binding.rlWx.visibility = View.VISIBLE
        }
    }

    /**
     * Creates an Alipay order while a loading dialog shows, runs the SDK flow, and verifies the
     * result with the server before calling payOk.
     */
    private fun startAliPay() {
        if (currProductCode == null) {
            return
        }
        launch {
            // 显示弹窗
            val loadingDialog = PayLoadingDialog()
            loadingDialog.show(supportFragmentManager, "")
            // 调起订单
            val order = Api.payOrder("alipay", currProductCode!!)
            // 关闭Loading
            loadingDialog.dismiss()
            // 判断支付结果
            var isSucc = false
            if (order.isSuccess()) {
                // payV2 blocks until the Alipay flow returns, so it runs on Dispatchers.IO and
                // only the status string comes back.
                val resultStatus = withContext(Dispatchers.IO) {
                    val alipay = PayTask(this@VipActivityOld2)
                    val result = alipay.payV2(order.payInfo(), true)
                    val payResult = PayResult(result)
                    payResult.resultStatus
                }
                println("qglog resultStatus=$resultStatus")
                // 相当于支付回调
                if (resultStatus == "9000") {
                    // Only status 9000 goes on to the server check, which uses the order message;
                    // any other status leaves isSucc false and ends in payFail.
                    isSucc = Api.checkAliOrder(order.getMessage())
                }
            } else if (order.getMessage() == "vip") { // 提示已经购买过VIP
                // An order message of "vip" shows a toast and finishes the page without logging a
                // failure.
                ToastUtil.show("您已经是VIP会员，无需重复购买")
                finish()
                return@launch
            }
            if (isSucc) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    /**
     * Scales the buy button 1 to 0.95 and back over 600 ms, repeating until stopAnim cancels it in
     * onDestroy.
     */
    private fun startAnim() {
        animator = ValueAnimator.ofFloat(1f, 0.95f, 1f).setDuration(600)
        animator!!.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.rlBuy.scaleX = value
            binding.rlBuy.scaleY = value
        }
        animator!!.repeatCount = ValueAnimator.INFINITE
        animator!!.repeatMode = ValueAnimator.RESTART
        animator!!.start()
    }

    /**
     * Records whether this is a popup purchase. Once the free-use limit is reached, a logged-out
     * user is sent to login and must tap buy again. It records payProductCode, logs the trial
     * click event for trial products, and ignores lookup failures before paying.
     */
    private fun startPay(isPopup: Boolean = false) {
        this.isPopup = isPopup
        // 检查是否需要强制登录
        if (FreeUseStatus.isLimitReached() && !UserStore.isLogin()) {
            LoginUtil.login()
            return
        }
        // 需要回报试用事件吗？
        try {
            payProductCode = currProductCode!!
            val product = Api.getProductByCode(currProductCode!!)
            if (product.report_event == null || product.report_event == true) {
                if (!product.extra_event.isNullOrEmpty()) {
                    when (product.extra_event) {
                        "app_user_pay_success_trial" -> {
                            MyEvent.simpleEvent("app_user_click_pay_trial")
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }

        // 执行支付
        startPayNext()
    }

    /**
     * Picks the channel from currPayTypeIsWx, which showPayMethod or the dialog callback may have
     * changed.
     */
    private fun startPayNext() {
        if (currPayTypeIsWx) {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    /**
     * Creates a WeChat order and sends a PayReq built from its payInfo JSON. Sending counts as
     * success here; the real outcome arrives later through wxPayReceiver.
     */
    private fun startWxPay() {
        if (currProductCode == null) {
            return
        }
        launch {
            // 显示弹窗
            val loadingDialog = PayLoadingDialog()
            loadingDialog.show(supportFragmentManager, "")
            // 调起订单
            Api.getProductByCode(currProductCode!!)
            val order = Api.payOrder("wechat", currProductCode!!)
            // 关闭Loading
            loadingDialog.dismiss()
            // 判断支付结果
            var isSucc = false
            if (order.isSuccess()) {
                // The order message is stored in AppInfo.appChannel before the request is sent.
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = order.getMessage()
                val req = PayReq()
                try {
                    // A missing key in payInfo throws here, which leaves isSucc false and leads to
                    // payFail.
                    val jsonObject = JSONObject(order.payInfo())
                    req.appId = jsonObject.getString("appid")
                    req.partnerId = jsonObject.getString("partnerid")
                    req.prepayId = jsonObject.getString("prepayid")
                    req.nonceStr = jsonObject.getString("noncestr")
                    req.timeStamp = jsonObject.getString("timestamp")
                    req.packageValue = jsonObject.getString("package")
                    req.sign = jsonObject.getString("sign")
                    val msgApi = WXAPIFactory.createWXAPI(this@VipActivityOld2, "YOUR_WX_APP_ID")
                    msgApi.sendReq(req)
                    isSucc = true
                } catch (e: Throwable) {
                    isSucc = false
                }
            } else if (order.getMessage() == "vip") { // 提示已经购买过VIP
                ToastUtil.show("您已经是VIP会员，无需重复购买")
                finish()
                return@launch
            }
            if (!isSucc) {
                payFail()
            }
        }
    }

    private fun stopAnim() {
        animator?.cancel()
    }

    /**
     * Logs the close event, stops the button animation, and unregisters the receiver. The receiver
     * may never have been registered if setup did not reach initWxReceiver, so that failure is
     * ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyEvent.event("app_user_close_premium_page", getParams())
        stopAnim()
        try {
            unregisterReceiver(wxPayReceiver)
        } catch (_: Throwable) {
        }
    }

    /**
     * The back key goes through closePage and is consumed, so the discount dialog can stop the
     * page from closing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null or empty action is ignored; "wxPaySucc" leads to payOk, and any other action, here
     * "wxPayErr", leads to payFail.
     */
    private val wxPayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null && !action.isEmpty()) {
                if (TextUtils.equals(action, "wxPaySucc")) {
                    payOk()
                } else {
                    payFail()
                }
            }
        }
    }
}
