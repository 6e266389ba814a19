/*
 * Starts login screens from the shared Common.context, so each intent carries
 * FLAG_ACTIVITY_NEW_TASK. login() opens the selection screen only when UserStore reports no
 * signed-in user, while toLogin() always opens the login screen directly.
 */
package app.util

import android.content.Intent
import app.common.Common
import app.store.UserStore
import com.common.ui.activity.LoginActivity
import com.common.ui.activity.LoginSelectActivity

object LoginUtil {

    @JvmStatic
    fun login() {
        if (UserStore.isLogin) {
            return
        }
        val intent = Intent(Common.context, LoginSelectActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Common.context.startActivity(intent)
    }

    @JvmStatic
    fun toLogin() {
        val intent = Intent(Common.context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Common.context.startActivity(intent)
    }

}
