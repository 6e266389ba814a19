/*
 * Shows a timed discount purchase popup. It loads the product list, picks a discounted or regular
 * product depending on whether the discount window since the last fetch has passed, fills in the
 * prices and a discount badge, and starts a countdown that dismisses the dialog at zero. initView
 * runs initPrice before changePayType because changePayType only checks the product's supported
 * payment methods once currCode is set. The chosen payment method and product code are held in
 * fields that the buy button passes to the callback. Dismissing clears pending countdown messages
 * and notifies the callback.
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
import app.util.PriceUtil
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogDiscount2Binding
import com.common.base.BaseDialog
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

class DiscountDialog2 constructor(
    private val isGuide: Boolean,
    val params: Map<String, Any>,
    val callback: Callback?
) : BaseDialog() {

    interface Callback {
        fun buy(payIsWx: Boolean, code: String)

        fun close()
    }

    /**
     * Defaults to a non-guide dialog with empty event params and no callback, so buy and close are
     * not reported to anyone.
     */
    constructor() : this(false, hashMapOf(), null)

    private lateinit var binding: DialogDiscount2Binding
    /**
     * Stays 0 until initPrice picks a product, and the handler is first posted only after that.
     */
    private var maxTime: Long = 0
    /**
     * Taken when the dialog object is built, so the countdown runs from construction, not from
     * when prices finish loading.
     */
    private val startTime: Long = System.currentTimeMillis()

    // Refreshes the countdown about every 17 ms and closes the dialog once it reaches zero
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val minute = CountdownFormatter.minutes(maxTime, startTime)
            val second = CountdownFormatter.seconds(maxTime, startTime)
            val m = CountdownFormatter.millis(maxTime, startTime)
            binding.tvMinute.setText(minute)
            binding.tvSecond.setText(second)
            binding.tvMs.setText(m)
            // Stops only when all three formatted parts equal their zero strings exactly;
            // otherwise the handler posts itself again after 17 ms.
            if (minute == "00" && second == "00" && m == "000") {
                binding.llTimeContain.visibility = View.GONE
                dismiss()
            } else {
                binding.llTimeContain.visibility = View.VISIBLE
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }

    /**
     * This is the starting choice, which changePayType may override when the product supports only
     * one method.
     */
    private var currPayTypeIsWx = AppConfig.isWxPay()
    private var currCode = ""

    /**
     * Callers pass false, so a row the user just tapped is kept unless the product forces the
     * other method.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) {
            this.currPayTypeIsWx = AppConfig.isWxPay()
        }
        if (currCode.isNotEmpty()) {
            val dto = Api.queryProduct(currCode)
            binding.llAli.visibility = View.GONE
            binding.llWx.visibility = View.GONE
            // For example, "alipay" shows only the Ali row and forces Ali. Any value other than
            // "alipay" or "wechat" shows both rows and keeps the current choice.
            if (dto.support_method == "alipay") {
                this.currPayTypeIsWx = false
                binding.llAli.visibility = View.VISIBLE
            } else if (dto.support_method == "wechat") {
                this.currPayTypeIsWx = true
                binding.llWx.visibility = View.VISIBLE
            } else {
                binding.llAli.visibility = View.VISIBLE
                binding.llWx.visibility = View.VISIBLE
            }

        }
        // Marks the selected method with the pressed image and the other with the default image.
        if (this.currPayTypeIsWx) {
            binding.ivWx.setImageResource(R.drawable.choose_btn_vip_press_popup)
            binding.ivAli.setImageResource(R.drawable.choose_btn_vip_default_popup)
        } else {
            binding.ivWx.setImageResource(R.drawable.choose_btn_vip_default_popup)
            binding.ivAli.setImageResource(R.drawable.choose_btn_vip_press_popup)
        }
    }

    private suspend fun initPrice() {
        runCatching {
            // Fetches products only when the cached list is empty, then reads the cached JSON
            // either way.
            if (BuyStore.getProduct().isEmpty()) {
                Api.fetchProducts()
            }
            val productListData =
                JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)
            val dto: ProductInfo =
                if (System.currentTimeMillis() - AppConfig.getLastFetchTs() > productListData.category_discount_expire_in) {
                    productListData.primaries[0]
                } else {
                    productListData.discounts[0]
                }
            currCode = dto.code
            // Sets the countdown to three minutes.
            maxTime = 3 * 60 * 1000L
            handler.sendEmptyMessage(1)

            val price = dto.price
            val discount = dto.coupon_price
            // The original price is price plus coupon_price truncated to Int. For example, price
            // 19.9 and coupon 10.5 give an original price of 29.9 and a discount shown as "10".
            val origin = PriceUtil.formatPrice(price + discount!!.toInt())
            binding.tvOriginPrice1.setText(origin)
            binding.tvOriginPrice2.setText(origin)
            binding.tvDiscountPrice.setText(discount.toInt().toString())
            binding.tvNowPrice.setText(PriceUtil.formatPrice(price))
            binding.ivDiscount.setImageResource(getDiscountRes(price, price + discount.toInt()))
        }.onFailure {
            dismiss()
        }
    }

    override fun getBindView(): View {
        binding = DialogDiscount2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.llWx.setOnClickListener {
            this.currPayTypeIsWx = true
            changePayType(false)
        }

        binding.llAli.setOnClickListener {
            this.currPayTypeIsWx = false
            changePayType(false)
        }

        binding.ivBuy.setOnClickListener {
            it.anim {
                MyEvent.uploadAppLogEvent("app_user_click_pay_popup", params)
                if (isGuide) {
                    MyEvent.logEvent("guide_user_click_pay_popup")
                } else {
                    MyEvent.logEvent("normal_user_click_pay_popup")
                }

                callback?.buy(currPayTypeIsWx, currCode)
            }
        }
    }

    override fun initView() {
        super.initView()
        // initPrice must finish first so that currCode is set before changePayType and the show
        // events run.
        launch {
            initPrice()
            changePayType(false)
            MyEvent.uploadAppLogEvent("app_premium_popup_show", params)
            if (isGuide) {
                MyEvent.logEvent("guide_premium_popup_show")
            } else {
                MyEvent.logEvent("normal_premium_popup_show")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes pending ticks so the handler stops updating and re-posting after the dialog is
        // gone.
        handler.removeCallbacksAndMessages(null)
        callback?.close()
    }

    // Picks the discount badge from the ratio of the current price to the original price
    private fun getDiscountRes(price: Double, origin: Double): Int {
        // For example, 19.9 / 29.9 is about 0.67, which is above 0.6 and gives the _6 badge.
        // Ratios of 0.1 or less also get the _1 badge.
        val radio = price * 1f / origin
        return when {
            radio > 0.9f -> {
                R.drawable._9discount_icon_popup
            }
            radio > 0.8f -> {
                R.drawable._8discount_icon_popup
            }
            radio > 0.7f -> {
                R.drawable._7discount_icon_popup
            }
            radio > 0.6f -> {
                R.drawable._6discount_icon_popup
            }
            radio > 0.5f -> {
                R.drawable._5discount_icon_popup
            }
            radio > 0.4f -> {
                R.drawable._4discount_icon_popup
            }
            radio > 0.3f -> {
                R.drawable._3discount_icon_popup
            }
            radio > 0.2f -> {
                R.drawable._2discount_icon_popup
            }
            radio > 0.1f -> {
                R.drawable._1discount_icon_popup
            }
            else -> {
                R.drawable._1discount_icon_popup
            }
        }
    }
}
