/*
 * A purchase popup that shows a discount image, picks the first product from the stored product
 * list, and lets the user choose WeChat or Alipay before handing that choice to the caller.
 * initView runs in a coroutine: it sizes and loads the image, resolves the product code through
 * initPrice, and then calls changePayType so the payment rows match that product. Show events are
 * logged and the buy button starts pulsing. A buy click passes currPayTypeIsWx and currCode to
 * Callback.buy, and dismissal stops the pulse and calls Callback.close.
 */
package com.lormeria.scanner.ui.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.BuyStore
import app.util.JsonUtil
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogDiscount3Binding
import com.bumptech.glide.Glide
import com.common.base.BaseDialog
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

class DiscountDialog3(
    private val isGuide: Boolean,
    val params: Map<String, Any>,
    val callback: Callback?,
) : BaseDialog() {

    /**
     * With no arguments the dialog is treated as non-guide, logs empty params and has no callback,
     * so buy and close reach nobody.
     */
    constructor() : this(false, HashMap(), null)

    private lateinit var binding: DialogDiscount3Binding

    /**
     * Starts from the saved AppConfig choice. changePayType overrides it when the product allows
     * only one method.
     */
    private var currPayTypeIsWx = AppConfig.isPayTypeWx()

    /**
     * Stays empty until initPrice succeeds. While it is empty, changePayType skips the product
     * lookup, and both payment rows keep their layout visibility.
     */
    private var currCode: String = ""

    private var animator: ValueAnimator? = null

    /**
     * Passing true resets the selection to the AppConfig value. Every call in this class uses the
     * default, so the row the user tapped is kept.
     */
    private fun changePayType(isClickItem: Boolean = false) {
        if (isClickItem) {
            currPayTypeIsWx = AppConfig.isPayTypeWx()
        }
        if (currCode.isNotEmpty()) {
            val productData = Api.queryProduct(currCode)
            binding.llAli.visibility=View.GONE
            binding.llWx.visibility=View.GONE
            // "alipay" and "wechat" force that method and show only its row. Any other value shows
            // both rows and keeps the current choice.
            if (productData.support_method == "alipay") {
                // 仅支持支付宝
                currPayTypeIsWx = false
                binding.llAli.visibility=View.VISIBLE
            } else if (productData.support_method == "wechat") {
                // 仅支持微信
                currPayTypeIsWx = true
                binding.llWx.visibility=View.VISIBLE
            } else {
                // 支持微信和支付宝
                binding.llAli.visibility=View.VISIBLE
                binding.llWx.visibility=View.VISIBLE
            }
        }
        if (currPayTypeIsWx) {
            // 微信
            binding.ivWx.setImageResource(R.drawable.tick_icon_miaosha_press)
            binding.ivAli.setImageResource(R.drawable.tick_icon_miaosha_default)
        } else {
            // 支付宝
            binding.ivWx.setImageResource(R.drawable.tick_icon_miaosha_default)
            binding.ivAli.setImageResource(R.drawable.tick_icon_miaosha_press)
        }
    }

    /**
     * A failed fetch dismisses the dialog and returns. A parse failure or an empty retrieves list,
     * where index 0 throws, also dismisses it. A cached product list is reused without fetching.
     */
    private suspend fun initPrice() {
        try {
            if (BuyStore.product.isEmpty()) {
                Api.fetchProducts()
            }
        }catch (_: Throwable){
            dismiss()
            return
        }
        try {
            val json = BuyStore.product
            val productInfo: ProductInfo = JsonUtil.fromJson(json, ProductListResponseData::class.java).retrieves[0]
            currCode=productInfo.code
        }catch (_: Throwable){
            dismiss()
        }
    }

    private fun initSize() {
        val params = binding.ivImg.layoutParams
        params.width = Util.screenWidth
        // Height is 1.7 times the screen width and truncated, so a width of 1080 px gives a height
        // of 1836 px.
        params.height = (params.width * 1.7).toInt()
        binding.ivImg.layoutParams = params
    }

    private fun startAnim() {
        // Scales 1 → 0.9 → 1 over 600 ms and repeats until stopAnim cancels it.
        animator = ValueAnimator.ofFloat(1f, 0.9f, 1f).setDuration(600).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.ivBuy.scaleX = value
                binding.ivBuy.scaleY = value
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    private fun stopAnim() {
        animator?.cancel()
    }

    override fun getBindView(): View {
        binding = DialogDiscount3Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.llWx.setOnClickListener {
            currPayTypeIsWx = true
            changePayType()
        }
        binding.llAli.setOnClickListener {
            currPayTypeIsWx = false
            changePayType()
        }
        binding.ivBuy.setOnClickListener {
            it.anim {
                MyEvent.uploadAppLogEvent("app_user_click_pay_popup", params)
                if(isGuide){
                    MyEvent.logEvent("guide_user_click_pay_popup")
                }else{
                    MyEvent.logEvent("normal_user_click_pay_popup")
                }
                // Sends the method and code that are current at the moment of the click.
                callback?.buy(currPayTypeIsWx,currCode)
            }
        }
    }

    override fun initView() {
        super.initView()
        launch {
            initSize()

            val discountImage = AppConfig.discountImage()
            if (discountImage.isNotEmpty()) {
                Glide.with(App.context())
                    .load(discountImage)
                    .into(binding.ivImg)
            }
            // Must finish before changePayType, because the payment-row filtering depends on
            // currCode.
            initPrice()
            changePayType()

            MyEvent.uploadAppLogEvent("app_premium_popup_show", params)
            if(isGuide){
                MyEvent.logEvent("guide_premium_popup_show")
            }else{
                MyEvent.logEvent("normal_premium_popup_show")
            }
            startAnim()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopAnim()
        callback?.close()
    }

    interface Callback {
        fun buy(payIsWx: Boolean, code: String)
        fun close()
    }

}
