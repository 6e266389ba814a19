/*
 * Shows a purchase offer for a single product, with its prices, a discount badge, a countdown and
 * a choice between WeChat and Alipay payment. When the view is set up, a coroutine runs initPrice
 * to load and parse the stored product list and fill in the price fields, then runs changePayType
 * to show the allowed payment rows. The buy button and dismissal are passed to the optional
 * Callback. The shared binding, currCode and currPayTypeIsWx tie these steps together, and binding
 * must be inflated by getBindView before any other method touches it.
 */
package com.lormeria.scanner.ui.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.BuyStore
import app.util.CountdownFormatter
import app.util.JsonUtil
import app.util.MyEvent
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogDiscountBinding
import com.common.base.BaseDialog
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

/**
 * isGuide only chooses which event names are logged, and params is sent with both uploaded app log
 * events.
 */
class DiscountDialog(private val isGuide: Boolean, val params: Map<String, Any>, val callback: Callback?) :
    BaseDialog() {

    /**
     * With a null callback, buy and close clicks reach no one.
     */
    constructor() : this(false, HashMap(), null)

    private lateinit var binding: DialogDiscountBinding
    /**
     * Holds the product list's category_discount_expire_in and is what the handler formats.
     */
    private var maxTime: Long = 0

    // Refreshes the countdown display until it reaches zero
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Each message reformats maxTime into the three time fields and reposts itself every 17
        // ms, so the loop runs until the formatted time is all zeros or onDismiss clears the
        // queue.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val min = CountdownFormatter.minutes(maxTime)
            val sec = CountdownFormatter.seconds(maxTime)
            val ms = CountdownFormatter.millis(maxTime)
            binding.tvMinute.text = min
            binding.tvSecond.text = sec
            binding.tvMs.text = ms
            if (min == "00" && sec == "00" && ms == "000") {
                binding.llTimeContain.visibility = View.GONE
            } else {
                binding.llTimeContain.visibility = View.VISIBLE
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }

    private var currPayTypeIsWx = AppConfig.isWxPayDefault()
    /**
     * An empty value means no product was picked; initView then skips the pay setup and show
     * events, and changePayType leaves the payment rows as they are.
     */
    private var currCode = ""
    /**
     * The row click listeners set currPayTypeIsWx before calling this, but a product that supports
     * only one method overrides that choice here.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) {
            currPayTypeIsWx = AppConfig.isWxPayDefault()
        }
        if (currCode.isNotEmpty()){
            val support_method = Api.getProductInfo(currCode).support_method
            binding.llAli.visibility = View.GONE
            binding.llWx.visibility = View.GONE
            // Any support_method other than "alipay" or "wechat" shows both rows and keeps the
            // current choice.
            if (support_method == "alipay") {
                currPayTypeIsWx = false
                binding.llAli.visibility = View.VISIBLE
            } else if (support_method == "wechat") {
                currPayTypeIsWx = true
                binding.llWx.visibility = View.VISIBLE
            }else{
                binding.llAli.visibility = View.VISIBLE
                binding.llWx.visibility = View.VISIBLE
            }
        }
        if (currPayTypeIsWx) {
            binding.ivWx.setImageResource(R.drawable.choose_btn_vip_press_popup)
            binding.ivAli.setImageResource(R.drawable.choose_btn_vip_default_popup)
        } else {
            binding.ivWx.setImageResource(R.drawable.choose_btn_vip_default_popup)
            binding.ivAli.setImageResource(R.drawable.choose_btn_vip_press_popup)
        }
    }

    /**
     * Loads the products from the network only when the store is empty, then parses the stored
     * JSON again either way.
     */
    private suspend fun initPrice() {
        try {
            if (BuyStore.getProduct().isEmpty()) {
                Api.loadProducts()
            }
            val productInfo = JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)
            val item: ProductInfo
            // If the time since first launch is past the expiry window, the first primary item is
            // offered; otherwise the first discount item is.
            if ((System.currentTimeMillis() - AppConfig.getFirstLaunchTs()) > productInfo.category_discount_expire_in) {
                item = productInfo.primaries[0]
            } else {
                item = productInfo.discounts[0]
            }
            currCode = item.code
            maxTime = productInfo.category_discount_expire_in
            handler.sendEmptyMessage(1)
            val price = item.price
            // The original price is the sale price plus the coupon. For example, with price 30 and
            // coupon_price 20 the dialog shows 50元 as the original and 30 as the current price.
            binding.tvOriginPrice1.text = "${price + item.coupon_price!!.toInt()}元"
            binding.tvOriginPrice2.text = "${price + item.coupon_price!!.toInt()}元"
            binding.tvDiscountPrice.text = "${item.coupon_price!!.toInt()}"
            binding.tvNowPrice.text = "$price"
            binding.tvNowPriceAfter.text = "元/${item.name}"
            binding.ivDiscount.setImageResource(
                getDiscountRes(
                    price.toDouble(),
                    (price + item.coupon_price!!.toInt()).toDouble()
                )
            )
        } catch (e: Throwable) {
            // A failed load, a parse error, an empty list or a null coupon_price all end here;
            // clearing currCode makes initView stop before logging the show events.
            currCode = ""
            dismiss()
        }
    }

    override fun getBindView(): View {
        binding = DialogDiscountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            ivClose.setOnClickListener {
                dismiss()
            }
            llWx.setOnClickListener {
                currPayTypeIsWx = true
                changePayType()
            }
            llAli.setOnClickListener {
                currPayTypeIsWx = false
                changePayType()
            }
            ivBuy.setOnClickListener {
                anim(it) {
                    MyEvent.uploadAppLogEvent("app_user_click_pay_popup",params)
                    if (isGuide){
                        MyEvent.logEvent("guide_user_click_pay_popup")
                    }else{
                        MyEvent.logEvent("normal_user_click_pay_popup")
                    }
                    callback?.buy(currPayTypeIsWx, currCode)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        launch {
            initPrice()
            // Stops here when initPrice failed and has already dismissed the dialog.
            if (currCode.isEmpty()) return@launch
            changePayType()
            MyEvent.uploadAppLogEvent("app_premium_popup_show",params)
            if (isGuide){
                MyEvent.logEvent("guide_premium_popup_show")
            }else{
                MyEvent.logEvent("normal_premium_popup_show")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops any pending tick so that the handler stops touching the binding once the dialog is
        // gone.
        handler.removeCallbacksAndMessages(null)
        callback?.close()
    }

    // Picks the discount badge from the ratio of the sale price to the original price
    private fun getDiscountRes(vipPrice: Double, price: Double): Int {
        // For example, with a sale price of 30 and an original of 50 the ratio is 0.6. That is not
        // above 0.6f, so the 0.5f branch is taken.
        val ratio: Double = (vipPrice * 1F / price)
        return when {
            ratio > 0.9f -> {
                R.drawable._9discount_icon_popup
            }

            ratio > 0.8f -> {
                R.drawable._8discount_icon_popup
            }

            ratio > 0.7f -> {
                R.drawable._7discount_icon_popup
            }

            ratio > 0.6f -> {
                R.drawable._6discount_icon_popup
            }

            ratio > 0.5f -> {
                R.drawable._5discount_icon_popup
            }

            ratio > 0.4f -> {
                R.drawable._4discount_icon_popup
            }

            ratio > 0.3f -> {
                R.drawable._3discount_icon_popup
            }

            ratio > 0.2f -> {
                R.drawable._2discount_icon_popup
            }

            ratio > 0.1f -> {
                R.drawable._1discount_icon_popup
            }

            else -> {
                // Ratios of 0.1 or less get the same badge as the lowest bucket.
                R.drawable._1discount_icon_popup
            }
        }
    }

    /**
     * buy receives the chosen payment type and the product code, and close is called on every
     * dismissal.
     */
    interface Callback {
        fun buy(payIsWx: Boolean, code: String)
        fun close()
    }
}
