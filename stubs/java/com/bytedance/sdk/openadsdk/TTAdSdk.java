// Stands in for the ByteDance CSJ ad SDK: SDK entry; the ad manager exists once init has been given an app id. No networking.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void a(int code, String message);

        void b();
    }

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        if (config != null && config.appId != null && !config.appId.isEmpty()) manager = new TTAdManager(context.getApplicationContext());
    }

    public static void start(Callback callback) {
        if (manager == null) callback.a(4000, "not initialised");
        else callback.b();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
