// Stands in for the Huawei ads SDK: a reward ad; fills or not as standin.AdStandIn.fills says; shown over the activity, it grants the reward and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

import standin.AdStandIn;

public class RewardAd {
    private final Context context;
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public boolean isLoaded() { return loaded; }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                loaded = AdStandIn.fills(adId);
                if (loaded) listener.b();
                else listener.a(204);
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        AdStandIn.showFullScreen(activity, adId, new Runnable() {
            public void run() {
                listener.c();
            }
        }, new Runnable() {
            public void run() {
                listener.d(new Reward());
                listener.a();
            }
        });
    }

    public void show() { }
}
