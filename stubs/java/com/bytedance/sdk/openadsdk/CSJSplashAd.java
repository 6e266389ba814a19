// Stands in for the ByteDance CSJ ad SDK: a splash ad; its view reports show on attach, click on click, and closes after standin.AdStandIn.SHOW_MS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class CSJSplashAd {
    public interface SplashAdListener {
        void a(CSJSplashAd ad);

        void b(CSJSplashAd ad, int closeType);

        void c(CSJSplashAd ad);
    }

    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, String codeId) {
        view = AdStandIn.adView(context, codeId);
        AdStandIn.track(view, new Runnable() {
            public void run() {
                if (listener != null) listener.c(CSJSplashAd.this);
                AdStandIn.postDelayed(new Runnable() {
                    public void run() {
                        if (listener != null) listener.b(CSJSplashAd.this, 1);
                    }
                }, AdStandIn.SHOW_MS);
            }
        }, new Runnable() {
            public void run() {
                if (listener != null) listener.a(CSJSplashAd.this);
            }
        });
    }

    /**
     * Download progress is never reported here, unlike the real SDK for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) { }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
