/*
 * Shows a screen-sized promotional dialog that picks a product from the stored product list and
 * runs a millisecond countdown. initView launches a coroutine that sizes the card and then loads
 * the product JSON, fetching it first if none is stored. It chooses the discount or primary entry
 * by the time elapsed since the discount start, and either dismisses or starts the handler loop.
 * The handler redraws minutes, seconds and milliseconds from maxTime, and onDismiss stops it and
 * records the dialog as shown.
 */
package com.lormeria.scanner.ui.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.common.anim
import app.net.Api
import app.scanner.files.BuyUtil
import app.store.AppConfig
import app.store.BuyStore
import app.util.CountdownFormatter
import app.util.JsonUtil
import app.util.Util
import com.lormeria.scanner.databinding.DialogMainRedBinding
import com.common.base.BaseDialog
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

class MainRedDialog(private val callback: Callback?) : BaseDialog() {

    /**
     * The no-argument form leaves callback null, so closing notifies no one.
     */
    constructor() : this(null)

    private lateinit var binding: DialogMainRedBinding

    override fun getBindView(): View {
        binding = DialogMainRedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            it.anim {
                scaleAnim()
            }
        }
        binding.rl1.setOnClickListener {
            it.anim {
                // Passes a fixed label to BuyUtil, then closes the dialog.
                BuyUtil.buy("主页优惠券")
                dismiss()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The dialog itself is the coroutine scope
        launch {
            initSize()
            initPrice()
        }
    }

    /**
     * Width is the screen minus 48dp; height keeps a 1.533 ratio, e.g. 1080px screen at density 3
     * gives 936 by 1434.
     */
    private fun initSize() {
        val layoutParams = binding.rl1.layoutParams
        layoutParams.width = Util.getScreenWidth() - Util.intDpToPx(48)
        layoutParams.height = (layoutParams.width * 1.533).toInt()
        binding.rl1.layoutParams = layoutParams
    }

    private suspend fun initPrice() {
        try {
            // After the fetch, the product JSON is read again from BuyStore rather than taken from
            // a return value.
            if (BuyStore.getProduct().isEmpty()) {
                Api.fetchProduct()
            }
            val productListResponseData = JsonUtil.parse(BuyStore.getProduct(), ProductListResponseData::class.java)
            val now = System.currentTimeMillis()
            val productInfo: ProductInfo
            // For example, with category_discount_expire_in 600000 and 700000 ms elapsed,
            // primaries[0] is used; an empty list throws and the catch dismisses.
            productInfo = if (now - AppConfig.getDiscountStartTime() > productListResponseData.category_discount_expire_in) {
                productListResponseData.primaries[0]
            } else {
                productListResponseData.discounts[0]
            }
            // Without a coupon price the dialog closes before any countdown starts.
            if (productInfo.coupon_price.isNullOrEmpty()) {
                dismiss()
                return
            }
            maxTime = productListResponseData.category_discount_expire_in
            handler.sendEmptyMessage(1)
            AppConfig.setCountdownStarted(true)
            runCatching {
                // A non-numeric price makes toInt throw; runCatching then leaves tvTip unchanged.
                val p = productInfo.coupon_price!!.toInt() + productInfo.price.toInt()
                binding.tvTip.text = "原价¥${p}，使用红包立省300元！"
            }
        } catch (e: Throwable) {
            dismiss()
        }
    }

    private var maxTime: Long = 0

    private val handler = object : Handler(Looper.getMainLooper()) {

        // It reposts itself every 17 ms until maxTime formats as all zeros, which hides the timer
        // row, or until onDismiss removes its messages.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val m = CountdownFormatter.formatMinute(maxTime)
            val s = CountdownFormatter.formatSecond(maxTime)
            val ms = CountdownFormatter.formatMs(maxTime)
            binding.tvMinute.text = m
            binding.tvSecond.text = s
            binding.tvMs.text = ms
            if (m == "00" && s == "00" && ms == "000") {
                binding.llTimeContain.visibility = View.GONE
                return
            }
            binding.llTimeContain.visibility = View.VISIBLE
            sendEmptyMessageDelayed(1, 17)
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing all pending messages ends the redraw loop so it stops touching the binding
        // after dismissal.
        handler.removeCallbacksAndMessages(null)
        AppConfig.setRedDialogShown(true)
    }

    private fun scaleAnim() {
        dismiss()
        callback?.location(0,0)
    }

    interface Callback {
        fun location(x: Int, y: Int)
    }
}
