// Stands in for the Kuaishou ad SDK: loads ads; a scene fills or not as KsScene says, answering on the main thread.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class KsLoadManager {
    public static final int NO_FILL = 40003;

    public interface SplashScreenAdListener {
        void a(int code, String message);

        void b(int count);

        void c(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void a(int code, String message);

        void b(List<KsRewardVideoAd> ads);

        void c(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void a(int code, String message);

        void b(List<KsFullScreenVideoAd> ads);

        void c(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void a(int code, String message);

        void b(List<KsInterstitialAd> ads);

        void c(int count);
    }

    public interface FeedAdListener {
        void a(int code, String message);

        void b(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void a(int code, String message);

        void b(List<KsNativeAd> ads);
    }

    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        // Nothing is fetched over the network: every loader asks KsScene.fills locally and posts
        // the outcome through AdStandIn.post.
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                listener.b(1);
                listener.c(new KsSplashScreenAd(scene.posId));
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                List<KsRewardVideoAd> ads = new ArrayList<>();
                ads.add(new KsRewardVideoAd(scene.posId));
                listener.b(ads);
                listener.c(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                ads.add(new KsFullScreenVideoAd(scene.posId));
                listener.b(ads);
                listener.c(ads);
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                listener.c(1);
                List<KsInterstitialAd> ads = new ArrayList<>();
                ads.add(new KsInterstitialAd(scene.posId));
                listener.b(ads);
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                // Exactly max(1, adNum) ads come back for the same position id, so adNum 0 gives
                // one ad and 3 gives three alike.
                for (int i = 0; i < Math.max(1, scene.adNum); i++) ads.add(new KsFeedAd(scene.posId));
                listener.b(ads);
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!scene.fills()) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) ads.add(new KsNativeAd(scene.posId));
                listener.b(ads);
            }
        });
    }
}
