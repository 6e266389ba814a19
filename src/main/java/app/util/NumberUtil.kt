/*
 * Formats a Double or Float to two decimals: zero returns "0", other values go through "#.00", and
 * a missing leading zero is restored.
 */
package app.util

import java.text.DecimalFormat

object NumberUtil {

    fun get2(value: Double): String {
        if (value == 0.0) {
            return "0"
        }

        // "#.00" gives 0.5 as ".50", repaired below to "0.50"; 3.14159 gives "3.14".
        val result = DecimalFormat("#.00").format(value)

        // "#.00" 格式化小于1的数时没有前导0，需要补上
        return if (result.startsWith(".")) {
            "0$result"
        } else {
            result
        }
    }

    fun get2(value: Float): String {
        if (value == 0F) {
            return "0"
        }

        val result = DecimalFormat("#.00").format(value)

        // "#.00" 格式化小于1的数时没有前导0，需要补上
        return if (result.startsWith(".")) {
            "0$result"
        } else {
            result
        }
    }
}
