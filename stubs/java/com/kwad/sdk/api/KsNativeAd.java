// Stands in for the Kuaishou ad SDK: one native ad: a plain image-and-text ad whose registered views report show and clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class KsNativeAd {
    public interface AdInteractionListener {
        boolean a(DialogInterface.OnClickListener listener);

        void b(View view, KsNativeAd ad);

        void c(KsNativeAd ad);

        void d();

        void e();
    }

    private final long posId;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public int getMaterialType() { return 2; }

    /**
     * Icon, image list, video cover, action text, video view and logo URL are fixed null or empty
     * values here, so each ad offers only a made-up name and the position id as its description.
     */
    public String getAppIconUrl() { return null; }

    public List<KsImage> getImageList() { return Collections.emptyList(); }

    public KsImage getVideoCoverImage() { return null; }

    public String getAppName() { return "AD " + posId; }

    public String getAdDescription() { return String.valueOf(posId); }

    public String getActionDescription() { return null; }

    public View getVideoView(Context context, boolean autoPlay) { return null; }

    public String getAdSourceLogoUrl(int type) { return null; }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        AdStandIn.track(container, new Runnable() {
            public void run() {
                listener.c(KsNativeAd.this);
            }
        }, null);
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.b(v, KsNativeAd.this);
                }
            });
        }
    }
}
