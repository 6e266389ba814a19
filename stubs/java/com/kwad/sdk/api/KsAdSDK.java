// Stands in for the Kuaishou ad SDK: SDK entry; the load manager exists once init has been given an app id. No networking.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        if (config != null && config.appId != null && !config.appId.isEmpty()) loadManager = new KsLoadManager(context.getApplicationContext());
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
