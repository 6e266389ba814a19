// Stands in for the Kuaishou ad SDK: a splash ad; its view reports show start on attach, click on click, and show end after standin.AdStandIn.SHOW_MS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void a();

        void b();

        void c(int code, String extra);

        void d();

        void e();

        void f();

        void g();

        void h();
    }

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = AdStandIn.adView(context, String.valueOf(posId));
        AdStandIn.track(view, new Runnable() {
            public void run() {
                listener.d();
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
        return view;
    }
}
