/*
 * Shows a trial-timeline dialog with dates for now, two days ahead and three days ahead, plus the
 * title and price of one product read from the stored product JSON. Every label is placed by
 * margins that are fractions of the screen width or of a height derived from it, so the layout
 * scales with the screen. Confirming logs an agreement event, dismisses and then runs the optional
 * callback.
 */
package com.lormeria.scanner.ui.dialog

import android.widget.RelativeLayout
import app.common.onClick
import app.store.AppConfig
import app.store.BuyStore
import app.util.CountdownFormatter
import app.util.JsonUtil
import app.util.MyEvent
import app.util.PriceUtil
import app.util.Util
import com.lormeria.scanner.databinding.DialogAutoTimeBinding
import com.common.base.BaseDialog
import com.common.bean.ProductListResponseData
import android.view.View

class AutoTimeDialog(private val callback: Callback?) : BaseDialog() {

    constructor() : this(null)

    interface Callback {
        fun call()
    }

    private lateinit var binding: DialogAutoTimeBinding

    override fun getBindView(): View {
        binding = DialogAutoTimeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.onClick {
            MyEvent.logEvent("app_user_agree_trial_rule")
            dismiss()
            callback?.call()
        }
        binding.tvAuto.setOnClickListener { Util.openRenewalAgreement() }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("trial_rule_popup_show")

        // Height is 1.125 times the screen width, so 1080 px wide gives 1215 px, and the top
        // margins below are fractions of this height.
        val h = (Util.getScreenWidth() * 1.125).toInt()
        val params = binding.rl1.layoutParams
        params.width = Util.getScreenWidth()
        params.height = h
        binding.rl1.layoutParams = params
        binding.tvStartTime.text = CountdownFormatter.format(System.currentTimeMillis())
        // The day offsets are Int products (172,800,000 and 259,200,000 ms), both within Int range
        // before they are added to the Long time.
        binding.tvPreTime.text = CountdownFormatter.format(System.currentTimeMillis() + 2 * 24 * 3600 * 1000)
        binding.tvEndTime.text = CountdownFormatter.format(System.currentTimeMillis() + 3 * 24 * 3600 * 1000)

        try {
            val info: ProductListResponseData = JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java)
            val subItem =
                if (System.currentTimeMillis() - AppConfig.getTimestamp() > info.category_discount_expire_in) {
                    info.primaries[0]
                } else {
                    info.discounts[0]
                }

            binding.tvTitle.text = subItem.title
            binding.tvPrice.text = PriceUtil.formatPrice(subItem.price)

        } catch (e: Throwable) {
            dismiss()
        }

        // At 1080 px wide this left margin is 71 px, shared by all three date labels.
        val lc1 = (Util.getScreenWidth() * 0.066).toInt()
        val params1 = binding.tvStartTime.layoutParams as RelativeLayout.LayoutParams
        params1.leftMargin = lc1
        params1.topMargin = (h * 0.2).toInt()
        binding.tvStartTime.layoutParams = params1
        val params2 = binding.tvPreTime.layoutParams as RelativeLayout.LayoutParams
        params2.leftMargin = lc1
        params2.topMargin = (h * 0.43).toInt()
        binding.tvPreTime.layoutParams = params2

        val params3 = binding.tvEndTime.layoutParams as RelativeLayout.LayoutParams
        params3.leftMargin = lc1
        params3.topMargin = (h * 0.54).toInt()
        binding.tvEndTime.layoutParams = params3

        val params4 = binding.tvTitle.layoutParams as RelativeLayout.LayoutParams
        params4.leftMargin = (Util.getScreenWidth() * 0.412).toInt()
        params4.topMargin = (h * 0.21).toInt()
        binding.tvTitle.layoutParams = params4

        val params5 = binding.tvPrice.layoutParams as RelativeLayout.LayoutParams
        params5.leftMargin = (Util.getScreenWidth() * 0.386).toInt()
        params5.topMargin = (h * 0.55).toInt()
        binding.tvPrice.layoutParams = params5
    }
}
