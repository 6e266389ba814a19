/*
 * Copies text to the system clipboard as plain text, with null becoming an empty string, then
 * shows a toast; copyText only forwards to copy.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.common.Common

object ClipboardUtil {

    @JvmStatic
    fun copy(text: String?) {
        val clipboard = Common.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
        ToastUtil.show("已复制")
    }

    @JvmStatic
    fun copyText(text: String?) = copy(text)
}
