// Stands in for the Tencent GDT ad SDK: one native ad's data; a plain image-and-text ad whose bound views report exposure and clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    int getAdPatternType();

    String getIconUrl();

    String getImgUrl();

    List getImgList();

    String getTitle();

    String getDesc();

    boolean isAppAd();

    String getCTAText();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    void bindCTAViews(List<View> views);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    void resume();

    void destroy();
}
