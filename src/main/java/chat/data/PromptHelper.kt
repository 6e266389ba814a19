/*
 * Groups stateless UI and device helpers for the chat screen: clipboard copy, dp-to-pixel
 * conversion, screen size, soft keyboard show and hide, touch-outside tests, network check, store
 * link, MD5 of a stream, EXIF rotation and a short vibration. Its main logic is getTypeDesc, which
 * picks the prompt text for a function. It tries a template from the JSON function config, then a
 * fixed translation request using ConfigStore's chosen language, then AppConfig's system prompt,
 * then a built-in fallback. The only shared state is a Handler on the main looper, used to delay
 * showing the keyboard. Many members are aliases forwarding to one implementation.
 */
package chat.data

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.util2.Md5Utils
import app.store.AppConfig
import app.store.FuncConfig
import app.util.JsonUtil
import app.util.ToastUtil
import com.lormeria.scanner.App
import com.common.bean.AiFuncConfig
import com.common.bean.AiFuncConfigQuestionTemplate
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException

object PromptHelper {
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun mainHandler(): Handler = mainHandler

    fun getHandler(): Handler = mainHandler

    @JvmStatic
    fun copyToClipboard(content: String) {
        // Every Throwable is swallowed, so a failed service lookup or cast makes the call a silent
        // no-op.
        try {
            val cmb =
                App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content))
            // Empty content still replaces the primary clip but shows no toast.
            if (content.isNotEmpty()) {
                ToastUtil.showShortToast("复制成功")
            }
        } catch (t: Throwable) {
        }
    }

    fun copyText(content: String) = copyToClipboard(content)

    @JvmStatic
    fun dp2px(value: Double): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10.0 dp gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (0.5f + value * scale).toInt()
    }

    @JvmStatic
    fun dp2pxInt(value: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Same rounding for whole dp: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (value * scale + 0.5f).toInt()
    }

    fun dp(value: Int): Int = dp2pxInt(value)

    @JvmStatic
    fun dpToPx(value: Int): Int = dp2pxInt(value)

    /**
     * Parses the config JSON on every call and returns the prompt of the first write template
     * whose title equals function exactly. Any exception during parsing or lookup is caught and,
     * like no match, yields the empty string, which getTypeDesc treats as not found.
     */
    private fun getAiDesc(function: String): String {
        try {
            val list = JsonUtil.fromJson(FuncConfig.getAiFuncConfig(), AiFuncConfig::class.java)
            for (it: AiFuncConfigQuestionTemplate in list.data.write_templates) {
                if (function == it.title) {
                    return it.prompt
                }
            }
        } catch (t: Throwable) {
        }
        return ""
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        val wm = App.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        val wm = App.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    fun screenWidth(): Int = getScreenWidth()

    /**
     * descStr is used only when a config template matched, with null treated as empty. A function
     * with no template whose name ends with "翻译" gets the fixed English request ending in
     * ConfigStore.getSelectLanguage(), and descStr is dropped.
     */
    fun getTypeDesc(function: String, descStr: String?): String {
        val s = getAiDesc(function)
        if (s.isNotEmpty()) {
            return s + (descStr ?: "")
        }
        if (function.endsWith("翻译", ignoreCase = true)) {
            return "Please help me translate the content in the picture into " + ConfigStore.getSelectLanguage()
        }

        val systemPrompt = AppConfig.getSystemPrompt()
        // An empty system prompt from AppConfig falls back to the built-in text. Because the \\n
        // sequences are escaped, that string holds a literal backslash and n rather than line
        // breaks.
        if (systemPrompt.isEmpty()) {
            return "您是一位学术专家。您将分析给定的图像，提供简洁的步骤和最终答案。完成这些步骤后，您一定会得出最终答案。请尽量将步骤控制在200字以内。请务必在最终答案之前添加字符串##@@，并在最终答案之后添加字符串@@##。您将严格遵循说明，使用正确的运算顺序、已知公理和基本原理来执行精确计算 (PEMDAS)。您将多次检查您的答案以确保它们是正确的。此图片包含一个或多个问题。每个问题都有相应的答案和一系列步骤。如果输出Latex格式，输出前需要反复检查，确保能够正确渲染。当任意步骤涉及到数学表达式时，用LaTeX格式表达，用[math]和[/math]括起来，如下 ：[math] a^n + b^n = c^n[/math]。当对应答案涉及数学表达式时，也可以用LaTeX格式表示，用[math]和[/math]括起来，如下：[math] a^n + b^n = c^ n [/math]。 \\n\\n示例：\\n输入：2x−5=3。 请选择正确答案：A.-1 B.2 C.4 D.1\\n输出：\\n步骤 1 \\n以标准形式写出方程：[math]2x - 5 = 3[/math]。 \\n\\n步骤 2 \\n将常数项 -5 移至方程右侧：[math ]2x = 3 + 5[/math]。 \\n\\n步骤 3 \\n执行加法：[math]2x = 8[/math]。 \\n\\n步骤 4 \\n除以系数 2 即可求解未知变量 x：[math]x = \\frac{8}{2}[/math]。 \\n\\n步骤 5 \\n化简：[math]x = 4[/math]。 因此，正确答案是C.4。 \\n \\n##@@[math]C.4[/math]@@##//最终答案"
        } else {
            return systemPrompt
        }
    }

    fun buildPrompt(function: String, descStr: String?): String = getTypeDesc(function, descStr)

    fun hideInput(et: EditText) {
        val inputManager =
            App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(et.windowToken, 0)
    }

    fun hideKeyboard(et: EditText) = hideInput(et)

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds; null or any
     * other view gives false. Bounds come from getLocationInWindow, so event.x and event.y must be
     * in window coordinates. Example: left 20, top 100, width 200, height 50 gives right 220 and
     * bottom 150. A touch at (220, 120) sits on the edge and counts as outside, because the
     * comparisons are strict.
     */
    fun isHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left.toDouble() && event.x < right.toDouble()
                    && event.y > top.toDouble() && event.y < bottom.toDouble())
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false
    }

    fun isOutsideTouch(v: View?, event: MotionEvent): Boolean = isHideKeyboard(v, event)

    fun isTouchOutside(v: View?, event: MotionEvent): Boolean = isHideKeyboard(v, event)

    fun isNetworkConnected(): Boolean {
        val cm = App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        // A null activeNetworkInfo, meaning no default network, yields false; otherwise
        // isAvailable decides.
        return ni?.isAvailable ?: false
    }

    fun isNetAvailable(): Boolean = isNetworkConnected()

    fun jumpToGP() {
        try {
            // Opens the package's store page through the market scheme. NEW_TASK is required
            // because the start uses the application context. If no app handles the URI, the
            // exception is swallowed.
            val uri: Uri = Uri.parse("market://details?id=" + App.getContext().packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.getContext().startActivity(intent)
        } catch (t: Throwable) {
        }
    }

    /** The rating row's answer to 4 or 5 stars: the store page. */
    fun clearCallbacks() = jumpToGP()

    fun dismissRate() = jumpToGP()

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeMd5(stream: InputStream?): String {
        // IOException and NoSuchAlgorithmException propagate as declared; fileNameOf returns this
        // same digest.
        return Md5Utils.md5(stream)
    }

    fun fileNameOf(stream: InputStream?): String = computeMd5(stream)

    /**
     * Returns 0 for normal, missing or unlisted orientation values, including flipped and
     * transposed ones, and also when reading EXIF throws.
     */
    fun getRotateDegree(inputStream: InputStream): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(inputStream)
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (t: Throwable) {
        }

        return degree
    }

    fun readExifRotation(inputStream: InputStream): Int = getRotateDegree(inputStream)

    /**
     * Takes the input manager from the field's own context, whereas hideInput uses the application
     * context.
     */
    private fun focusAndShowInput(et: EditText) {
        et.requestFocus()
        val inputManager =
            et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showInput(et: EditText) {
        // The focus request and keyboard show run 200 ms after the call, on the main thread.
        // SHOW_IMPLICIT marks the request as implicit rather than forced.
        mainHandler.postDelayed({ focusAndShowInput(et) }, 200)
    }

    fun showKeyboard(et: EditText) = showInput(et)

    fun vibrate2() {
        val service = App.getContext().getSystemService(Context.VIBRATOR_SERVICE)
        val vibrator = service as Vibrator
        // A single 15 ms pulse through the duration overload, which requires the VIBRATE
        // permission.
        vibrator.vibrate(15)
    }
}
