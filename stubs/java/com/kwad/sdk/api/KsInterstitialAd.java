// Stands in for the Kuaishou ad SDK: an interstitial; shown over the activity, it reports show and close.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();

        void g(int code, int extra);

        void h();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The KsVideoPlayConfig is ignored; a placeholder view stands in for the ad.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, String.valueOf(posId), new Runnable() {
            public void run() {
                if (listener != null) listener.c();
            }
        }, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.b();
                listener.d();
            }
        });
    }
}
