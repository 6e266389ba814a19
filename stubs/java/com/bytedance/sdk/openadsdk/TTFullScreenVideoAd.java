// Stands in for the ByteDance CSJ ad SDK: a full-screen video; shown over the activity, it reports show, completion and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdStandIn;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void a();

        void b();

        void c();

        void d();

        void e();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Ignored here; the real SDK reports download progress of app-download ads to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, codeId, new Runnable() {
            public void run() {
                if (listener != null) listener.b();
            }
        }, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.e();
                listener.a();
            }
        });
    }
}
