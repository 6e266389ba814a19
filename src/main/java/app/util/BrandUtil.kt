/*
 * Checks the device brand from Build.BRAND, comparing case-insensitively against fixed lowercase
 * names.
 */
package app.util

import android.os.Build

object BrandUtil {

    @JvmStatic
    fun isOppo() = Build.BRAND.equals("oppo", true)

    @JvmStatic
    fun isVivo() = Build.BRAND.equals("vivo", true)

    fun isHonor() = Build.BRAND.equals("honor", true)

    fun isHuawei() = Build.BRAND.equals("huawei", true)

    fun isXiaomi() = Build.BRAND.equals("xiaomi", true)

}
