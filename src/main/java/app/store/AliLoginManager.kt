package app.store

import android.content.Intent
import app.common.Common
import app.net.Api
import app.util.MyEvent
import app.util.ToastUtil
import com.alicom.fusion.auth.AlicomFusionAuthActivity
import com.alicom.fusion.auth.smsauth.AlicomFusionVerifyCodeView
import com.lormeria.scanner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Phone login: opens the fusion-auth page with PhoneVerifyMgr's layout; the codes go through the
 * app's server.
 */
object AliLoginManager {

    @JvmStatic
    fun startAuth() {
        AlicomFusionAuthActivity.start(Common.context, object : AlicomFusionVerifyCodeView.Handler {
            override fun onViewCreated(view: AlicomFusionVerifyCodeView) {
                PhoneVerifyMgr().attachView(view)
            }

            override fun onSendCode(phone: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    val sent = Api.sendCode(phone)
                    ToastUtil.show(Common.context.getString(if (sent) R.string.codeSent else R.string.codeSendFailed))
                }
            }

            override fun onVerifyCode(phone: String, code: String) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (Api.login(phone, code)) {
                        finishLogin()
                    } else {
                        ToastUtil.show(Common.context.getString(R.string.invalidCode))
                    }
                }
            }
        })
    }

    /** The user is logged in: the app is told ("loginSucc") and the auth page closes. */
    @JvmStatic
    fun finishLogin() {
        MyEvent.logEvent("app_login_success")
        Common.context.sendBroadcast(Intent("loginSucc").setPackage(Common.context.packageName))
        AlicomFusionAuthActivity.finishAuth()
    }
}
