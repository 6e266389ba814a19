// Stand-in for the WeChat Open SDK: its handle talks to the WeChat stand-in below instead of the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWeChat(context);
    }
}
