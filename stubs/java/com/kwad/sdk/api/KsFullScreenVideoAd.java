// Stands in for the Kuaishou ad SDK: a full-screen video; shown over the activity, it reports play start, play end and dismissal.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void a();

        void b();

        void c();

        void d();

        void e(int code, int extra);

        void f();
    }

    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return true;
    }

    /**
     * The KsVideoPlayConfig is ignored and no video plays; only the callbacks run around a
     * placeholder view.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, String.valueOf(posId), new Runnable() {
            public void run() {
                if (listener != null) listener.f();
            }
        }, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.d();
                listener.b();
            }
        });
    }
}
