// Stands in for the Tencent GDT ad SDK: SDK entry; start succeeds once an app id is set. No networking.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public interface OnStartListener {
        void a(Exception e);

        void b();
    }

    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (appId == null || appId.isEmpty()) listener.a(new IllegalStateException("no app id"));
        else listener.b();
    }
}
