/*
 * Keeps a single string under the key data in the private scanCount preferences, read and written
 * through this object.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import app.common.Common

object ScanCountStore {
    val instance: ScanCountStore get() = this

    private fun getPrefs(): SharedPreferences {
        return Common.context.getSharedPreferences("scanCount", Context.MODE_PRIVATE)
    }

    fun getScanCountData(): String {
        // Returns an empty string when nothing has been saved yet.
        return getPrefs().getString("data", "")!!
    }

    fun setScanCountData(data: String) {
        getPrefs().edit().putString("data",  data).apply()
    }
}
