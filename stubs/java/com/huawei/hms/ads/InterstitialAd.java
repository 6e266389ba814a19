// Stands in for the Huawei ads SDK: an interstitial; fills or not as standin.AdStandIn.fills says and shows a plain view over the activity.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) { this.adId = adId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdParam param) {
        // The AdParam is ignored and nothing is requested over the network; fill is decided
        // locally by AdStandIn.fills.
        AdStandIn.post(new Runnable() {
            public void run() {
                loaded = AdStandIn.fills(adId);
                if (listener == null) return;
                if (loaded) listener.f();
                else listener.c(204);
            }
        });
    }

    public void show(Activity activity) {
        AdStandIn.showFullScreen(activity, adId, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.g();
                listener.d();
            }
        }, new Runnable() {
            public void run() {
                if (listener != null) listener.b();
            }
        });
    }

    public void show() {
        if (context instanceof Activity) show((Activity) context);
    }
}
