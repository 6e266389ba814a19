package app.common.util

import android.content.Context

/** The Oppo app market (HeyTap or the older Oppo store) is on the device. */
object OppoMarketUtil {
    private val packages = listOf("com.heytap.market", "com.oppo.market")

    fun isMarketInstalled(context: Context): Boolean = packages.any { MarketUtil.isInstalled(context, it) }
}
