package app.store

import android.content.Context
import app.common.Common

/**
 * The product list (the data part of the product response, parsed as ProductListResponseData by
 * its readers), its profile and the upgrade window.
 */
object BuyStore {
    private val prefs get() = Common.context.getSharedPreferences("buy", Context.MODE_PRIVATE)

    @get:JvmName("productValue")
    var product: String
        get() = prefs.getString("product", "")!!
        set(value) = prefs.edit().putString("product", value).apply()

    @get:JvmName("productProfileValue")
    var productProfile: String
        get() = prefs.getString("productProfile", "")!!
        set(value) = prefs.edit().putString("productProfile", value).apply()

    /** How long after a purchase an upgrade is offered, in ms. */
    @get:JvmName("upgradeTsValue")
    var upgradeTs: Long
        get() = prefs.getLong("upgradeTs", 0L)
        set(value) = prefs.edit().putLong("upgradeTs", value).apply()

    @JvmStatic
    fun getProduct(): String = product

    @JvmStatic
    fun getProductProfile(): String = productProfile

    @JvmStatic
    fun getUpgradeTs(): Long = upgradeTs

    @JvmStatic
    fun getProductInfoProfile(): String = productProfile
}
