package app.util

import android.util.Log

/**
 * The app's debug log (callers log only when Common.showLog is on).
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun logWithTag(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
