/*
 * Checks whether a package is installed by asking the package manager for it. Only
 * NameNotFoundException maps to false.
 */
package app.common.util

import android.content.Context
import android.content.pm.PackageManager

internal object MarketUtil {
    fun isInstalled(context: Context, pkg: String): Boolean = try {
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
