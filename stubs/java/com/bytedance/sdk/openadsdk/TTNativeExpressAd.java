// Stands in for the ByteDance CSJ ad SDK: an express (banner or interstitial) ad; render succeeds, its view reports show on attach and click on click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void a(View view, int type);

        void b(View view, int type);

        void c(View view, String message, int code);

        void d(View view, float width, float height);
    }

    private final String codeId;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        this.codeId = codeId;
        view = AdStandIn.adView(context, codeId);
        AdStandIn.track(view, new Runnable() {
            public void run() {
                if (listener != null) listener.b(view, 0);
            }
        }, new Runnable() {
            public void run() {
                if (listener != null) listener.a(view, 0);
            }
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) { }

    /**
     * The dislike callback is ignored, so no dislike dialog ever appears, unlike the real SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (listener != null) listener.d(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.showFullScreen(activity, codeId, new Runnable() {
            public void run() {
                if (listener != null) listener.b(view, 0);
            }
        }, null);
    }

    /**
     * Frees nothing here; the real SDK releases the ad's resources.
     */
    public void destroy() { }
}
