package app.store

import android.content.Context
import app.common.Common

/**
 * The raw "ai_func" config response (templates of the AI tools), kept across starts.
 */
object FuncConfig {
    private val prefs get() = Common.context.getSharedPreferences("funcConfig", Context.MODE_PRIVATE)

    @JvmStatic
    fun setData(raw: String) = prefs.edit().putString("data", raw).apply()

    @JvmStatic
    fun getAiFuncConfig(): String = prefs.getString("data", "")!!
}
