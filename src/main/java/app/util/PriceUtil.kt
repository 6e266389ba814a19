package app.util

import java.text.DecimalFormat

object PriceUtil {
    /** A price without trailing zeros: 68.0 gives "68", 19.90 gives "19.9". */
    @JvmStatic
    fun formatPrice(price: Double): String = DecimalFormat("0.##").format(price)
}
