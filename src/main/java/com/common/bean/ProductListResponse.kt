/*
 * Product list response bean: a code plus a data block that sorts products into primaries,
 * discounts, retrieves and upgrades, each a list of ProductInfo.
 */
package com.common.bean

data class ProductListResponse(val code: Int = -1, val data: ProductListResponseData = ProductListResponseData())

/** The product list; discounts apply within category_discount_expire_in ms of the offer's start. */
data class ProductListResponseData(
    val profile: String = "",
    val category_discount_expire_in: Long = 0,
    val category_upgrade_expire_in: Long = 0,
    val primaries: List<ProductInfo> = emptyList(),
    val discounts: List<ProductInfo> = emptyList(),
    val retrieves: List<ProductInfo> = emptyList(),
    val upgrades: List<ProductInfo> = emptyList(),
)

/**
 * One product. price is a Double while coupon_price is a String, and trial_price, report_event,
 * extra_event and period default to null rather than to an empty value.
 */
data class ProductInfo(
    val code: String = "",
    val name: String = "",
    val title: String = "",
    val desc: String = "",
    val desc2: String = "",
    val desc3: String = "",
    val desc4: String = "",
    val price: Double = 0.0,
    val coupon_price: String? = null,
    val trial_price: Double? = null,
    val support_method: String = "",
    val report_event: Boolean? = null,
    val extra_event: String? = null,
    val period: String? = null,
    val category: String = "",
)
