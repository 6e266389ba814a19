// Stands in for the Umeng analytics SDK's page hooks: no Umeng service here, so they do nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }
}
