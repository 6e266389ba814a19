/*
 * Wraps one private SharedPreferences file with typed getters and setters for chat settings:
 * language list and chosen language, function type, input length limit, display size, rating flags
 * and a limit string. Every write goes through apply(), so the in-memory value changes at once and
 * is written to disk in the background. Later reads in the same process see it straight away.
 * Several members are alternate names that forward to another accessor, so both names read and
 * write the same key.
 */
package chat.data

import android.content.Context
import android.content.SharedPreferences
import com.lormeria.scanner.App

object ConfigStore {
    /**
     * Looked up through App.getContext() on each access rather than cached, so the object keeps no Context;
     * Android returns the same instance for one file name.
     */
    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences("set_tool", Context.MODE_PRIVATE)

    fun getLanguageList(): String {
        // The default is non-null, so a missing key returns the empty string and the !! has
        // nothing to reject.
        return prefs.getString("languageList", "")!!
    }

    fun setLanguageList(value: String) {
        prefs.edit().putString("languageList", value).apply()
    }

    fun saveLanguage(value: String) = setLanguageList(value)

    fun getCurrFunc(): String {
        return prefs.getString("currFuncType", "通用")!!
    }

    fun setCurrFunc(value: String) {
        prefs.edit().putString("currFuncType", value).apply()
    }

    fun getSelectLanguage(): String {
        return prefs.getString("language", "英语")!!
    }

    fun setSelectLanguage(value: String) {
        prefs.edit().putString("language", value).apply()
    }

    fun getMaxInputLength(): Int {
        // 500 is returned until setMaxInputLength or one of its aliases has stored a value.
        return prefs.getInt("maxInput", 500)
    }

    fun setMaxInputLength(value: Int) {
        prefs.edit().putInt("maxInput", value).apply()
    }

    fun saveInputLimit(value: Int) = setMaxInputLength(value)

    fun inputLimit(): Int = getMaxInputLength()

    fun maxLength(): Int = getMaxInputLength()

    fun getShowHeight(): Int {
        // The default is the current display height, so until setShowHeight runs the value follows
        // the screen rather than a fixed number.
        return prefs.getInt("showHeight", PromptHelper.getScreenHeight())
    }

    fun setShowHeight(value: Int) {
        prefs.edit().putInt("showHeight", value).apply()
    }

    fun getShowWidth(): Int {
        return prefs.getInt("showWidth", PromptHelper.getScreenWidth())
    }

    fun setShowWidth(value: Int) {
        prefs.edit().putInt("showWidth", value).apply()
    }

    fun getIsRate(): Boolean {
        return prefs.getBoolean("isRate", false)
    }

    fun isRated(): Boolean = getIsRate()

    /**
     * Takes no argument and only ever stores true; no member of this object writes false to this
     * key, and markRated and resetRate both land here.
     */
    fun setIsRate() {
        prefs.edit().putBoolean("isRate", true).apply()
    }

    fun markRated() = setIsRate()

    fun resetRate() = setIsRate()

    fun getLeaveRateDialogShow(): Boolean {
        return prefs.getBoolean("leaveRateDialog", true)
    }

    /**
     * Opposite polarity to isRate: the key starts true and this setter only stores false, so the
     * getter returns true until the first call.
     */
    fun setLeaveRateDialogShow() {
        prefs.edit().putBoolean("leaveRateDialog", false).apply()
    }

    fun getLimitData(): String {
        return prefs.getString("limitData", "")!!
    }

    fun setLimitData(value: String) {
        prefs.edit().putString("limitData", value).apply()
    }

    fun saveLimit(value: String) = setLimitData(value)
}
