// Stands in for the Tencent GDT ad SDK: a splash ad; fills or not as standin.AdStandIn.fills says, shows a plain view and closes after standin.AdStandIn.SHOW_MS.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * The fetch timeout is ignored in this stub.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int timeoutMs) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStandIn.post(new Runnable() {
            public void run() {
                // The expire time is fixed at 30 minutes (1800000 ms) from now rather than taken
                // from a served ad.
                if (AdStandIn.fills(posId)) listener.d(System.currentTimeMillis() + 1800000L);
                else listener.g(new AdError(AdError.NO_FILL));
            }
        });
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirm) { }

    public void showAd(ViewGroup container) {
        View view = AdStandIn.adView(activity, posId);
        AdStandIn.track(view, new Runnable() {
            public void run() {
                listener.e();
                listener.c();
                AdStandIn.postDelayed(new Runnable() {
                    public void run() {
                        listener.b();
                    }
                }, AdStandIn.SHOW_MS);
            }
        }, new Runnable() {
            public void run() {
                listener.a();
            }
        });
        container.addView(view);
    }
}
