// Stands in for the Huawei ads SDK: a splash view; fills or not as standin.AdStandIn.fills says and dismisses itself after standin.AdStandIn.SHOW_MS on screen.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

import standin.AdStandIn;

public class SplashView extends FrameLayout {
    public abstract static class SplashAdLoadListener {
        public void a() { }

        public void b(int errorCode) { }

        public void c() { }
    }

    private boolean loaded;

    public SplashView(Context context) {
        super(context);
    }

    /**
     * Orientation and AdParam are ignored, and the ad is a local placeholder view instead of one
     * fetched over the network.
     */
    public void load(final String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(adId)) {
                    listener.b(204);
                    return;
                }
                loaded = true;
                addView(AdStandIn.adView(getContext(), adId));
                AdStandIn.track(SplashView.this, new Runnable() {
                    public void run() {
                        AdStandIn.postDelayed(new Runnable() {
                            public void run() {
                                listener.a();
                            }
                        }, AdStandIn.SHOW_MS);
                    }
                }, null);
                listener.c();
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    public void destroyView() {
        removeAllViews();
        loaded = false;
    }
}
