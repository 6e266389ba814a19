// Stands in for the Tencent GDT ad SDK: loads native ads; fills or not as standin.AdStandIn.fills says.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(posId)) {
                    listener.c(new AdError(AdError.NO_FILL));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) ads.add(new Data(posId));
                listener.b(ads);
            }
        });
    }

    private static class Data implements NativeUnifiedADData {
        private final String posId;
        private NativeADEventListener listener;

        Data(String posId) {
            this.posId = posId;
        }

        public int getAdPatternType() { return 1; }

        /**
         * Icon and image URLs are null and the image list is empty, whereas SDK ads carry their
         * creatives.
         */
        public String getIconUrl() { return null; }

        public String getImgUrl() { return null; }

        public List getImgList() { return Collections.emptyList(); }

        public String getTitle() { return "AD " + posId; }

        public String getDesc() { return posId; }

        public boolean isAppAd() { return false; }

        public String getCTAText() { return null; }

        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
            AdStandIn.track(container, new Runnable() {
                public void run() {
                    if (listener != null) listener.c();
                }
            }, null);
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) listener.a();
                    }
                });
            }
        }

        public void bindCTAViews(List<View> views) { }

        public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

        /**
         * Empty in this stub: no video plays, and the media listener is never called.
         */
        public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) { }

        public void resume() { }

        public void destroy() { }
    }
}
