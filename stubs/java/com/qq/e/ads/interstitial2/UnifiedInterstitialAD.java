// Stands in for the Tencent GDT ad SDK: an interstitial; fills or not as standin.AdStandIn.fills says and shows a plain view over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub; the SDK applies these options to the interstitial's video.
     */
    public void setVideoOption(VideoOption option) { }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (destroyed) return;
                if (!AdStandIn.fills(posId)) {
                    listener.g(new AdError(AdError.NO_FILL));
                    return;
                }
                listener.f();
                listener.i();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity target) {
        AdStandIn.showFullScreen(target, posId, new Runnable() {
            public void run() {
                listener.e();
                listener.c();
            }
        }, new Runnable() {
            public void run() {
                listener.b();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void show() {
        show(activity);
    }

    public void showFullScreenAD(Activity target) {
        show(target);
    }
}
