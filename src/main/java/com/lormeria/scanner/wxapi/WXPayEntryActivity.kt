package com.lormeria.scanner.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.Common
import app.net.Api
import app.store.AppInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * WeChat hands its pay answer here. The paying screen left "noErr" and its order id in AppInfo;
 * the order counts as paid only when the app's server says so, then "wxPaySucc" goes out,
 * otherwise "wxPayErr".
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val paid = resp.errCode == BaseResp.ErrCode.ERR_OK && AppInfo.appVersion == "noErr"
            val orderId = AppInfo.appChannel
            GlobalScope.launch(Dispatchers.Main) {
                val ok = paid && Api.verifyOrder(orderId)
                Common.context.sendBroadcast(Intent(if (ok) "wxPaySucc" else "wxPayErr").setPackage(Common.context.packageName))
            }
        }
        finish()
    }
}
