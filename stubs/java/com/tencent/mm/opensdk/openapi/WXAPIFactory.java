// Stand-in for the WeChat Open SDK: no WeChat app is on this device, so no request is handed over
// and no payment or sign-in ever completes.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
