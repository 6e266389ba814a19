// Stand-in for the WeChat app: sign-in always succeeds for this device's one stand-in WeChat user, with a code
// marked as the stand-in's; there is no WeChat pay here, so every payment comes back cancelled (unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

final class StandInWeChat implements IWXAPI {
    /** Sign-in codes start with this, so the replacement server knows them for the stand-in's. */
    static final String CODE_PREFIX = "standin:";
    private static final String TYPE = "standin.wx.type", ERR = "standin.wx.err", CODE = "standin.wx.code",
            STATE = "standin.wx.state", OPEN_ID = "standin.wx.openId", PREPAY_ID = "standin.wx.prepayId";

    private final Context context;

    StandInWeChat(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent result;
        if (req instanceof SendAuth.Req) {
            result = entry("WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK)
                    .putExtra(CODE, CODE_PREFIX + UUID.randomUUID().toString().replace("-", ""))
                    .putExtra(STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            result = entry("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL)
                    .putExtra(PREPAY_ID, ((PayReq) req).prepayId);
        } else {
            return false;
        }
        context.startActivity(result.putExtra(OPEN_ID, openId()));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(TYPE)) return false;
        BaseResp resp;
        if (intent.getIntExtra(TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp r = new SendAuth.Resp();
            r.code = intent.getStringExtra(CODE);
            r.state = intent.getStringExtra(STATE);
            resp = r;
        } else {
            PayResp r = new PayResp();
            r.prepayId = intent.getStringExtra(PREPAY_ID);
            resp = r;
        }
        resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
        resp.openId = intent.getStringExtra(OPEN_ID);
        handler.onResp(resp);
        return true;
    }

    /** The app's entry activity WeChat answers through: <package>.wxapi.<name>. */
    private Intent entry(String name, int type, int err) {
        return new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(TYPE, type)
                .putExtra(ERR, err);
    }

    /** The stand-in WeChat user of this device, made up once. */
    private String openId() {
        SharedPreferences prefs = context.getSharedPreferences("standin_wechat", Context.MODE_PRIVATE);
        String id = prefs.getString("openId", null);
        if (id == null) {
            id = "standin-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openId", id).apply();
        }
        return id;
    }
}
