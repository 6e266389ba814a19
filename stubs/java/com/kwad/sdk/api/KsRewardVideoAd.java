// Stands in for the Kuaishou ad SDK: a reward video; shown over the activity, it reports play start, the reward and dismissal.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void a();

        void b(int type);

        void c();

        void d(int step, int total);

        void e();

        void f(Map<String, Object> extra);

        void g();

        void h(int code, int extra);

        void i();

        void j(long left);
    }

    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always true in this stub, whereas the SDK can report an ad that is no longer usable.
     */
    public boolean isAdEnable() {
        return true;
    }

    /**
     * The play config is ignored here; the SDK applies its options to the video.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, String.valueOf(posId), new Runnable() {
            public void run() {
                if (listener != null) listener.i();
            }
        }, new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.g();
                listener.f(new HashMap<String, Object>());
                listener.c();
            }
        });
    }
}
