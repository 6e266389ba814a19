package app.common.util

import android.content.Context

/** The Vivo app market is on the device. */
object VivoMarketUtil {
    fun isMarketInstalled(context: Context): Boolean = MarketUtil.isInstalled(context, "com.bbk.appstore")
}
