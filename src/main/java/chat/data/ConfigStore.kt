package chat.data

import android.content.Context
import android.content.SharedPreferences
import com.lormeria.scanner.App

object ConfigStore {
    /**
     * Looked up through App.getContext() on each access rather than cached, so the object keeps no Context;
     * Android returns the same instance for one file name.
     */
    private val sp2: SharedPreferences
        get() = App.getContext().getSharedPreferences("set_tool", Context.MODE_PRIVATE)

    fun getLanguageList(): String {
        // An empty string means no list was saved; the default is non-null, so the !! only narrows
        // the platform type.
        return sp2.getString("languageList", "")!!
    }

    fun setLanguageList(value: String) {
        sp2.edit().putString("languageList", value).apply()
    }

    fun saveLanguage(value: String) = setLanguageList(value)

    fun getCurrFunc(): String {
        return sp2.getString("currFuncType", "通用")!!
    }

    fun setCurrFunc(value: String) {
        sp2.edit().putString("currFuncType", value).apply()
    }

    fun getSelectLanguage(): String {
        return sp2.getString("language", "英语")!!
    }

    fun setSelectLanguage(value: String) {
        sp2.edit().putString("language", value).apply()
    }

    fun getMaxInputLength(): Int {
        return sp2.getInt("maxInput", 500)
    }

    fun setMaxInputLength(value: Int) {
        sp2.edit().putInt("maxInput", value).apply()
    }

    fun saveInputLimit(value: Int) = setMaxInputLength(value)

    fun inputLimit(): Int = getMaxInputLength()

    fun maxLength(): Int = getMaxInputLength()

    fun getShowHeight(): Int {
        // Until a height is stored, each read falls back to the current screen height, so the
        // value follows rotation.
        return sp2.getInt("showHeight", PromptHelper.getScreenHeight())
    }

    fun setShowHeight(value: Int) {
        sp2.edit().putInt("showHeight", value).apply()
    }

    fun getShowWidth(): Int {
        return sp2.getInt("showWidth", PromptHelper.getScreenWidth())
    }

    fun setShowWidth(value: Int) {
        sp2.edit().putInt("showWidth", value).apply()
    }

    fun getIsRate(): Boolean {
        return sp2.getBoolean("isRate", false)
    }

    fun isRated(): Boolean = getIsRate()

    /**
     * One-way flag; nothing in this object resets it.
     */
    fun setIsRate() {
        sp2.edit().putBoolean("isRate", true).apply()
    }

    fun markRated() = setIsRate()

    fun resetRate() = setIsRate()

    fun getLeaveRateDialogShow(): Boolean {
        return sp2.getBoolean("leaveRateDialog", true)
    }

    fun setLeaveRateDialogShow() {
        sp2.edit().putBoolean("leaveRateDialog", false).apply()
    }

    fun getLimitData(): String {
        return sp2.getString("limitData", "")!!
    }

    fun setLimitData(value: String) {
        sp2.edit().putString("limitData", value).apply()
    }

    fun saveLimit(value: String) = setLimitData(value)
}
