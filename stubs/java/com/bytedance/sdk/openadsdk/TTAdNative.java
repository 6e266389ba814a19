// Stands in for the ByteDance CSJ ad SDK: loads ads; a unit fills or not as standin.AdStandIn.fills says, answering on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class TTAdNative {
    public static final int NO_FILL = 20001;

    public interface CSJSplashAdListener {
        void a(CSJAdError error);

        void b(CSJSplashAd ad);

        void c(CSJSplashAd ad, CSJAdError error);

        void d(CSJSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void a(int code, String message);

        void b(TTRewardVideoAd ad);

        void c();

        void d(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void a(int code, String message);

        void b(TTFullScreenVideoAd ad);

        void c();

        void d(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void a(int code, String message);

        void b(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeoutMs is ignored and the answer comes on a later main-looper turn, unlike the real SDK,
     * which fails the load once the timeout passes.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (AdStandIn.fills(slot.codeId)) listener.b(new CSJSplashAd(context, slot.codeId));
                else listener.a(new CSJAdError(NO_FILL));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(slot.codeId)) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
                listener.b(ad);
                listener.d(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(slot.codeId)) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
                listener.b(ad);
                listener.d(ad);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(slot.codeId)) {
                    listener.a(NO_FILL, "no fill");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new TTNativeExpressAd(context, slot.codeId));
                listener.b(ads);
            }
        });
    }
}
