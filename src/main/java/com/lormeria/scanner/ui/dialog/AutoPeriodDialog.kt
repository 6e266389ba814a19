/*
 * Shows an auto-renew notice inside a coroutine started from initView. It first fills a start time
 * of now and an end time three days later. It then loads product data if none is stored, picks the
 * discount or regular product, and writes that product's title and price into the two
 * descriptions. A failure while requesting or parsing the product data closes the dialog.
 */
package com.lormeria.scanner.ui.dialog

import android.graphics.Color
import android.view.View
import app.common.onClick
import app.net.Api
import app.store.AppConfig
import app.store.BuyStore
import app.util.CountdownFormatter
import app.util.JsonUtil
import com.lormeria.scanner.databinding.DialogAutoPeriodBinding
import com.common.base.BaseDialog
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import kotlinx.coroutines.launch

class AutoPeriodDialog : BaseDialog() {
    /**
     * The alpha byte 0x80 makes the backdrop semi-transparent black.
     */
    override fun getBgColor(): Int = Color.parseColor("#80000000")

    override fun getBindView(): View {
        binding = DialogAutoPeriodBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: DialogAutoPeriodBinding

    override fun initView() {
        super.initView()
        launch {
            binding.tvStartTime.text =
                CountdownFormatter.format(System.currentTimeMillis())
            binding.tvEndTime.text =
                CountdownFormatter.format(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L)

            try {
                // The network request is made only when no product string is stored; if it fails,
                // the dialog closes and parsing is skipped.
                if (BuyStore.getProduct().isEmpty()) {
                    Api.requestProducts()
                }
            } catch (e: Throwable) {
                dismiss()
                return@launch
            }

            try {
                val product = JsonUtil.fromJson(
                    BuyStore.getProduct(), ProductListResponseData::class.java
                )


                val product1: ProductInfo
                // The elapsed milliseconds are compared directly with category_discount_expire_in.
                // For example, 10,000 ms elapsed against a limit of 5,000 selects primaries[0]. An
                // empty list throws at [0], which the catch below handles.
                if (System.currentTimeMillis() - AppConfig.getDiscountStartTime() > product.category_discount_expire_in) {
                    // 正价/原价
                    product1 = product.primaries[0]
                } else {
                    // 优惠时间内
                    product1 = product.discounts[0]
                }

                // The title is shown as the trial amount and the price as the monthly amount.
                val time = product1.title
                binding.tvStartDesc.text = "${time}元开启3天试用体验"
                binding.tvEndDesc.text =
                    "每月${product1.price}元畅享会员权限"
            } catch (e: Throwable) {
                // The time labels were set before this block, so they stay filled even when
                // product parsing fails and the dialog closes.
                dismiss()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.onClick {
            dismiss()
        }
    }
}
