/*
 * Collects app-wide helpers that act through the shared Common.context: opening store pages and
 * in-app web pages, unit conversion and number formatting, screen and status bar measurement,
 * keyboard control, input checks and a press animation. Activities are started from that context
 * with FLAG_ACTIVITY_NEW_TASK. The main-thread handler backs delayed UI work such as showInput.
 * The block at the end exposes the same helpers under other names, with JvmName on property
 * getters so they do not clash with same-named functions.
 */
package app.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.documentfile.provider.DocumentFile
import app.common.Common
import app.store.UseTypeStore
import com.common.ui.activity.WebViewActivity
import java.io.File
import java.text.DecimalFormat
import java.util.Random

object Util {

    val random = Random()

    /**
     * Bound to the main looper; the getter is renamed for Java so it does not clash with the
     * explicit getMainHandler() below.
     */
    @JvmStatic
    @get:JvmName("mainHandlerValue")
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic fun getMainHandler(): Handler = mainHandler

    // Opens the brand's own store; falls back to the generic market if that fails or the brand has none
    @JvmStatic
    fun jumpMarket() {
        val isJumped = if (BrandUtil.isHuawei()) {
            toHuaWeiMarketDetails()
        } else {
            if (BrandUtil.isHonor()) {
                toHonorMarketDetails()
            } else {
                false
            }
        }
        if (!isJumped) {
            jumpNormalMarket()
        }
    }

    private fun jumpNormalMarket() {
        runCatching {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${Common.context.packageName}")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Common.context.startActivity(intent)
        }
    }

    /**
     * Returns true only when startActivity did not throw, for example when that store package is
     * absent; jumpMarket relies on false to try the generic market.
     */
    fun toHuaWeiMarketDetails(): Boolean {
        return runCatching {
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("APP_PACKAGENAME", Common.context.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Common.context.startActivity(intent)
            true
        }.getOrDefault(false)
    }

    /**
     * On failure it falls through to toHuaWeiMarketDetails(), so it returns true if either store
     * intent starts, and jumpMarket only uses the generic market when both fail.
     */
    fun toHonorMarketDetails(): Boolean {
        return try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("honormarket://search?id=${Common.context.packageName}")
            )
            intent.setPackage("com.hihonor.appmarket")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Common.context.startActivity(intent)
            true
        } catch (e: Exception) {
            toHuaWeiMarketDetails()
        }
    }

    @JvmStatic
    fun anim(view: View, call: () -> Unit) {
        // Scales 1.0 to 0.8 and back to 1.0 over 200 ms, a press-style bounce; halfway through,
        // the view is at 80% size.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f).setDuration(200)
        animator.addUpdateListener {
            val animatedFraction = it.animatedValue as Float
            view.scaleX = animatedFraction
            view.scaleY = animatedFraction
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // A cancelled animator also reaches onAnimationEnd, so the callback runs after a
            // cancel as well as after a normal finish.
            override fun onAnimationEnd(animation: Animator?) {
                call.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animator.start()
    }

    @JvmStatic
    fun deleteAllFile(file: File) {
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                deleteAllFile(it)
            }
        } else {
            file.delete()
        }
    }

    @JvmStatic
    fun double2(value: Double): String {
        // DecimalFormat rounds half-even by default: 3.14159 gives "3.14" and 5.0 gives "5.00";
        // the decimal separator follows the default locale.
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(value)
    }

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        // Uses the system density rather than an activity's; adding 0.5f rounds to nearest before
        // truncation, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val px: Float = dpValue * displayMetrics.density + 0.5f
        return px.toInt()
    }

    @JvmStatic
    fun dp2px(dpValue: Int): Int {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val px: Float = dpValue * displayMetrics.density + 0.5f
        return px.toInt()
    }

    @JvmStatic
    fun dp2pxFloat(dpValue: Float): Float {
        // No rounding here: 10 dp at density 2.75 stays 27.5.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return dpValue * displayMetrics.density
    }

    @JvmStatic
    fun getCurrTypeName(): String {
        // Maps UseTypeStore.currentType codes to display labels; unlisted codes such as 8, 9 or 12
        // give an empty string.
        val typeName = when (UseTypeStore.currentType) {
            1 -> {
                "文件扫描"
            }

            2 -> {
                "拍照翻译"
            }

            4 -> {
                "图片转PDF"
            }

            3 -> {
                "文字识别"
            }

            5 -> {
                "扫描计数"
            }

            6 -> {
                "表格识别"
            }

            7 -> {
                "面积测量"
            }

            10 -> {
                "拍照测高"
            }

            11 -> {
                "拍照测面积"
            }

            19 -> {
                "证件扫描"
            }

            else -> {
                ""
            }
        }
        return typeName
    }

    @JvmStatic
    fun getNextFolder(documentFile: DocumentFile, folder: String): DocumentFile? {
        // Returns the first child whose name matches folder ignoring case; the returns inside the
        // inline runCatching leave the function directly, so getOrNull only matters when listing
        // throws.
        return runCatching {
            val listFiles = documentFile.listFiles()
            for (file in listFiles) {
                if (file.name.equals(folder, true)) {
                    return file
                }
            }
            return null
        }.getOrNull()
    }

    @JvmStatic
    fun openUserUrl() {
        openUrl("https://doc.example/app/term-user.html")
    }

    @JvmStatic
    fun openAutoUrl() {
        openUrl("https://doc.example/app/renewal-agreement.html")
    }

    @JvmStatic
    fun openBuyVipUrl() {
        openUrl("https://doc.example/app/membership-agreement.html")
    }

    @JvmStatic
    fun openPrivacy() {
        openUrl("https://doc.example/app/privacy.html")
    }

    /**
     * Passes the address to WebViewActivity as the "url" extra, so the agreement pages above open
     * inside the app; NEW_TASK lets the start work from a non-Activity context.
     */
    @JvmStatic
    fun openUrl(url: String) {
        val intent = Intent(Common.context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Common.context.startActivity(intent)
    }

    @JvmStatic
    fun screenHeight(): Int {
        val wm: WindowManager =
            Common.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        // Full-screen devices report the real display size, others the usable area
        if (ScreenUtil.isAllScreenDevice(Common.context)) {
            // getRealMetrics counts system bar areas too, so this height can exceed what
            // getMetrics reports.
            wm.defaultDisplay.getRealMetrics(outMetrics)
        } else {
            wm.defaultDisplay.getMetrics(outMetrics)
        }
        return outMetrics.heightPixels
    }

    @JvmStatic
    fun screenWidth(): Int {
        val wm: WindowManager =
            Common.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    @JvmStatic
    fun showInput(et: EditText) {
        // Deferred 500 ms on the main thread so the field can be laid out and focused first;
        // SHOW_IMPLICIT requests the keyboard without forcing it.
        mainHandler.postDelayed({
            et.requestFocus()
            val imm =
                Common.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    fun statusBarHeight(): Int {
        // A name lookup that finds nothing returns id 0, which the check below turns into a height
        // of 0.
        val resourceId =
            Common.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            Common.context.resources.getDimensionPixelSize(resourceId)
        } else {
            // 如果找不到系统默认的资源标识符，可以使用一个合适的默认值
            0
        }
    }

    /**
     * Null or empty gives false; otherwise every character must count as a digit under
     * Character.isDigit, so "0123" passes and "12a" fails.
     */
    fun verifyCode(code: String?): Boolean {
        if (TextUtils.isEmpty(code)) {
            return false
        }
        return TextUtils.isDigitsOnly(code)
    }

    /**
     * Accepts exactly 11 digits with 1 first; 10 or 12 digits, any non-digit, or a leading 2
     * return false.
     */
    fun verifyPhoneNumber(phoneNumber: String): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }
        if (!TextUtils.isDigitsOnly(phoneNumber)) {
            return false
        }
        return if (phoneNumber.length != 11) {
            false
        } else {
            // 判断首位是否为1
            phoneNumber.startsWith("1")
        }
    }

    fun closeInput(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so it hides the keyboard whichever view in the
        // activity has focus; flags 0 also hides a keyboard shown explicitly.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    // ---- the names callers use for the members above ----

    @JvmStatic fun getScreenWidth(): Int = screenWidth()
    @JvmStatic fun getScreenHeight(): Int = screenHeight()
    /**
     * Without JvmName these getters would compile to getScreenWidth() and getScreenHeight() and
     * clash with the functions above; each read measures the screen again.
     */
    @get:JvmName("screenWidthValue")
    val screenWidth: Int get() = screenWidth()
    @get:JvmName("screenHeightValue")
    val screenHeight: Int get() = screenHeight()
    @JvmStatic fun intDpToPx(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dpToPx(dp: Float): Int = dp2px(dp)
    @JvmStatic fun dp2pxInt(dp: Int): Int = dp2px(dp)
    @JvmStatic fun dpToPxFloat(dp: Float): Float = dp2pxFloat(dp)
    @JvmStatic fun formatTwoDecimals(value: Double): String = double2(value)
    @JvmStatic fun formatDecimal(value: Double): String = double2(value)
    @JvmStatic fun getScanTypeName(): String = getCurrTypeName()
    @JvmStatic fun isNumeric(code: String?): Boolean = verifyCode(code)
    @JvmStatic fun openUserAgreement() = openUserUrl()
    @JvmStatic fun openRenewalAgreement() = openAutoUrl()
    @JvmStatic fun openMembershipAgreement() = openBuyVipUrl()
}

/** The main thread handler, for callers that import it at top level. */
val mainHandler get() = Util.mainHandler
