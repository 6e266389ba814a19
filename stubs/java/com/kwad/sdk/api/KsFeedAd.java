// Stands in for the Kuaishou ad SDK: a feed ad; its view reports show on attach and click on click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class KsFeedAd {
    public interface AdInteractionListener {
        void a();

        void b();

        void c();

        void d();

        void e();
    }

    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdStandIn.adView(context, String.valueOf(posId));
            AdStandIn.track(view, new Runnable() {
                public void run() {
                    if (listener != null) listener.b();
                }
            }, new Runnable() {
                public void run() {
                    if (listener != null) listener.a();
                }
            });
        }
        return view;
    }
}
