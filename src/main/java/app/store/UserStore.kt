package app.store

import android.content.Context
import app.common.Common

/**
 * The signed-in user and the purchase record, kept across starts. The user is VIP while the VIP
 * expiry time the server reported lies ahead.
 */
object UserStore {
    private val prefs get() = Common.context.getSharedPreferences("user", Context.MODE_PRIVATE)

    private fun str(key: String) = prefs.getString(key, "")!!
    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @get:JvmName("isDeviceLoginValue")
    var isDeviceLogin: Boolean
        get() = prefs.getBoolean("deviceLogin", false)
        set(value) = prefs.edit().putBoolean("deviceLogin", value).apply()

    @get:JvmName("isLoginValue")
    var isLogin: Boolean
        get() = prefs.getBoolean("login", false)
        set(value) = prefs.edit().putBoolean("login", value).apply()

    @get:JvmName("isVipValue")
    val isVip: Boolean
        get() = getVipTime() > System.currentTimeMillis()

    /** VIP expiry, ms since 1970; 0 when the user never bought. */
    @JvmStatic fun getVipTime(): Long = prefs.getLong("vipTime", 0L)
    @JvmStatic fun setVipTime(time: Long) = prefs.edit().putLong("vipTime", time).apply()
    @JvmStatic fun getUserId(): String = str("userId")
    @JvmStatic fun setUserId(id: String) = put("userId", id)
    @JvmStatic fun getDisplayName(): String = str("displayName")
    @JvmStatic fun setDisplayName(name: String) = put("displayName", name)
    @JvmStatic fun getUserPhone(): String = str("userPhone")
    @JvmStatic fun setUserPhone(phone: String) = put("userPhone", phone)

    /** The Cookie header the server last set. */
    @JvmStatic fun getSession(): String = str("session")
    @JvmStatic fun setSession(session: String) = put("session", session)

    @get:JvmName("lastBuyCodeValue")
    var lastBuyCode: String
        get() = str("lastBuyCode")
        set(value) = put("lastBuyCode", value)

    @get:JvmName("lastBuyMethodValue")
    var lastBuyMethod: String
        get() = str("lastBuyMethod")
        set(value) = put("lastBuyMethod", value)

    /** Time of the last purchase: the time this device saw it succeed. */
    @get:JvmName("lastBuyTimeValue")
    val lastBuyTime: Long
        get() = lastBuyTimeLocal

    /** Time of the last purchase as this device saw it succeed. */
    @get:JvmName("lastBuyTimeLocalValue")
    @set:JvmName("lastBuyTimeLocalValue")
    var lastBuyTimeLocal: Long
        get() = prefs.getLong("lastBuyTimeLocal", 0L)
        set(value) = prefs.edit().putLong("lastBuyTimeLocal", value).apply()

    @set:JvmName("buyProductNameValue")
    var buyProductName: String
        get() = str("buyProductName")
        set(value) = put("buyProductName", value)

    @JvmStatic fun isDeviceLogin(): Boolean = isDeviceLogin
    @JvmStatic fun isLogin(): Boolean = isLogin
    @JvmStatic fun isVip(): Boolean = isVip
    @JvmStatic fun getIsVip(): Boolean = isVip
    @JvmStatic fun getLastBuyCode(): String = lastBuyCode
    @JvmStatic fun getLastBuyMethod(): String = lastBuyMethod
    @JvmStatic fun getLastBuyTime(): Long = lastBuyTime
    @JvmStatic fun getLastBuyTimeLocal(): Long = lastBuyTimeLocal
    @JvmStatic fun setLastBuyTimeLocal(time: Long) { lastBuyTimeLocal = time }
    @JvmStatic fun setBuyProductName(name: String) { buyProductName = name }

    /** A finished conversion is waiting to be shown (set when it succeeds, cleared when shown). */
    @JvmStatic fun canShowConvertSuccess(): Boolean = AppConfig.hasConverted
}
