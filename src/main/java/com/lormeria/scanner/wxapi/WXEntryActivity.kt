/*
 * Receives WeChat SDK callbacks for the app's sign-in request. Each intent goes through
 * IWXAPI.handleIntent, which calls back onResp. A successful auth response starts a server login
 * in a coroutine, and the activity then finishes without waiting for it.
 */
package com.lormeria.scanner.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.net.Api
import app.util.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * WeChat hands its sign-in answer here. An accepted sign-in logs in on the app's server
 * (Api.wxLogin saves the user and sends "loginSucc"); the screen closes at once either way.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID)
        // If the SDK does not recognise the intent, there will be no callback, so the activity
        // closes straight away.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent stores the new intent so that later getIntent calls see it instead of the
        // launch intent.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only a successful SendAuth response triggers a login. Cancelled or denied sign-ins, and
        // every other response type, just close the screen.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = (resp as SendAuth.Resp).code ?: ""
            // GlobalScope lets the login continue after finish below. Running on Main lets the
            // toast be shown directly.
            GlobalScope.launch(Dispatchers.Main) {
                if (!Api.wxLogin(APP_ID, resp.openId ?: "", "", code)) {
                    ToastUtil.show("登录失败")
                }
            }
        }
        finish()
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
