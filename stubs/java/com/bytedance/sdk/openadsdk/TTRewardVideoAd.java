// Stands in for the ByteDance CSJ ad SDK: a reward video; shown over the activity, it reports show, the reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import standin.AdStandIn;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void a();

        void b();

        void c();

        void d(boolean verified, int type, Bundle extra);

        void e(boolean verified, int amount, String name, int code, String message);

        void f();

        void g();

        void h();
    }

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Ignored here; the real SDK reports download progress of app-download ads to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, codeId, new Runnable() {
            public void run() {
                if (listener != null) listener.b();
            }
        }, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.g();
                listener.d(true, 0, new Bundle());
                listener.a();
            }
        });
    }
}
