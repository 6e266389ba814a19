/*
 * Shows a purchase dialog that loads the product list, picks the regular or the discounted product
 * by the time elapsed since the upgrade time, and draws its price as digit images. initView
 * launches initPrice and then logs show events. Confirm logs a click and, if the auto-renewal box
 * is unticked, first shows AutoPrivacyTipDialog, whose agree ticks the box and then buys. Every
 * dismissal, including one caused by a load failure, calls close on a non-null callback.
 */
package com.lormeria.scanner.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.BuyStore
import app.util.JsonUtil
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogDiscountPeriodBinding
import com.common.base.BaseDialog
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

class DiscountPeriodDialog(
    private val isGuide: Boolean,
    val params: Map<String, Any>,
    val callback: Callback?
) :
    BaseDialog() {
    private lateinit var binding: DialogDiscountPeriodBinding
    /**
     * Mirrors the auto-renewal checkbox image; while false, confirming goes through the tip
     * dialog.
     */
    private var tick = false
    /**
     * Product code passed to buy; it stays "" until initPrice succeeds.
     */
    private var currCode = ""

    interface Callback {
        fun buy(payIsWx: Boolean, code :String)
        fun close()
    }

    /**
     * Not guide mode, empty params and no callback, so buy and close reach no listener.
     */
    constructor() : this(false, HashMap<String, Any>(), null)

    private suspend fun initPrice() {
        try {
            // Fetches only when the stored list is empty; any failure dismisses the dialog.
            if (BuyStore.getProduct().isEmpty()) {
                Api.fetchProduct()
            }
        } catch (e: Throwable) {
            dismiss()
            return
        }
        try {
            val code = BuyStore.getProduct()
            val response = JsonUtil.fromJson(code, ProductListResponseData::class.java)
            // Once the discount period has expired, fall back to the regular product
            val item = if (System.currentTimeMillis() - AppConfig.getUpgradeTime() > response.category_discount_expire_in) {
                // Only the first entry of each list is used; an empty list throws into the outer
                // catch and dismisses.
                response.primaries[0]
            } else {
                response.discounts[0]
            }
            currCode = item.code
            binding.tvDesc3.text = item.desc3 ?: ""
            // The title is treated as the price text, e.g. "12.9" gives money, 1, 2, point, 9.
            val spriteList = getPriceImg(item.title)
            // Cleared first so that a second call does not append duplicate images.
            binding.llPrice.removeAllViews()
            for (sprite in spriteList) {
                val v = ImageView(App.getContext())
                v.setImageResource(sprite)
                binding.llPrice.addView(v)
            }
            kotlin.runCatching {
                // With price 30.0 and title "20" this shows "优惠¥10.0"; the double is not rounded,
                // and a non-numeric title hides the label.
                binding.tvDiscountPrice.text = "优惠¥" + (item.price - item.title.toDouble())
            }.onFailure {
                binding.tvDiscountPrice.visibility = View.GONE
            }
        } catch (e: Throwable) {
            dismiss()
        }
    }

    /**
     * Any character that is not a digit, including '.', maps to the point image.
     */
    private fun getPriceImg(price: String): List<Int> {
        val res = ArrayList<Int>()
        res.add(R.drawable.money)
        for (char in price.toCharArray()) {
            when (char) {
                '0' -> res.add(R.drawable.period_0)
                '1' -> res.add(R.drawable.period_1)
                '2' -> res.add(R.drawable.period_2)
                '3' -> res.add(R.drawable.period_3)
                '4' -> res.add(R.drawable.period_4)
                '5' -> res.add(R.drawable.period_5)
                '6' -> res.add(R.drawable.period_6)
                '7' -> res.add(R.drawable.period_7)
                '8' -> res.add(R.drawable.period_8)
                '9' -> res.add(R.drawable.period_9)
                else -> res.add(R.drawable.period_point)
            }
        }
        return res
    }

    override fun getBgColor(): Int {
        // Half-transparent black backdrop.
        return Color.parseColor("#80000000")
    }

    override fun getBindView(): View {
        // initPrice and the listeners use binding, which is assigned only here.
        binding = DialogDiscountPeriodBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvAuto.setOnClickListener {
            Util.openRenewalAgreement()
        }
        binding.tvConfirm.setOnClickListener {
            anim(it) {
                MyEvent.uploadAppLogEvent("app_user_click_pay_popup", params)
                if (isGuide) {
                    MyEvent.logEvent("guide_user_click_pay_popup")
                } else {
                    MyEvent.logEvent("normal_user_click_pay_popup")
                }
                // An unticked box needs agreement in the tip dialog before buy is called.
                if (!tick) {
                    val dialog = AutoPrivacyTipDialog(object : AutoPrivacyTipDialog.Callback {
                        override fun agree() {
                            tick = true
                            binding.ivAuto.setImageResource(R.drawable.period_choose_btn_popup_press)
                            callback?.buy(false, currCode)
                        }
                    });
                    dialog.show(childFragmentManager, "")
                } else {
                    callback?.buy(false, currCode)
                }
            }
        }
        binding.llAuto.setOnClickListener {
            // Only flips the state and image; it does not buy.
            tick = !tick
            binding.ivAuto.setImageResource(
                if (tick) R.drawable.period_choose_btn_popup_press else R.drawable.period_choose_btn_popup_default
            )
        }
    }

    override fun initView() {
        super.initView()
        // Show events are logged after initPrice returns, even if it dismissed the dialog.
        launch {
            initPrice()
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
        // Reports every dismissal, whether from the close button or a load failure.
        callback?.close()
    }
}
