// Stands in for the Tencent GDT ad SDK: a banner view; fills or not as standin.AdStandIn.fills says and shows a plain ad inside itself.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * No request goes out: fill is decided locally by AdStandIn.fills on the position id.
     */
    public void loadAD() {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(posId)) {
                    listener.f(new AdError(AdError.NO_FILL));
                    return;
                }
                View ad = AdStandIn.adView(getContext(), posId);
                AdStandIn.track(ad, new Runnable() {
                    public void run() {
                        listener.c();
                    }
                }, new Runnable() {
                    public void run() {
                        listener.a();
                    }
                });
                removeAllViews();
                addView(ad);
                listener.e();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
