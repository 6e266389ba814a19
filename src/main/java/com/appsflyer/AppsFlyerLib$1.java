/*
 * A callback that either merges incoming key/value results into the held map and passes it to
 * AppsFlyerLib.ॱ, or passes a failure string to onAttributionFailure. Before either, it hands the
 * map as JSON to AppsFlyerLib.ˊ under "deeplinkAttribution".
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public final class AppsFlyerLib$1 implements s.c {
    private AppsFlyerLib ˎ;
    private Map ˋ;
    private WeakReference ॱ;

    public AppsFlyerLib$1(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.ˎ = appsFlyerLib;
        this.ˋ = map;
        this.ॱ = weakReference;
    }

    /**
     * Skipped once the weakly held Context has been collected.
     */
    private void ˋ(Map<String, String> map) {
        if (this.ॱ.get() != null) {
            String str = "deeplinkAttribution";
            AppsFlyerLib.ˊ((Context) this.ॱ.get(), str, new JSONObject(map).toString());
        }
    }

    @Override
    public final void ˎ(String str) {
        // If AppsFlyerLib.ॱ() returns null, nothing is saved or reported.
        if (AppsFlyerLib.ॱ() != null) {
            ˋ(this.ˋ);
            AppsFlyerLib.ॱ().onAttributionFailure(str);
        }
    }

    @Override
    public final void ˊ(Map<String, String> map) {
        // Incoming entries overwrite same-key entries, and the whole merged map, not just the new
        // keys, is passed on.
        for (String str : map.keySet()) {
            this.ˋ.put(str, map.get(str));
        }
        ˋ(this.ˋ);
        AppsFlyerLib.ॱ(this.ˋ);
    }
}
