// Stands in for the Tencent GDT ad SDK: one express ad view; render succeeds, it reports exposure on attach and click on click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStandIn.adView(context, posId));
        AdStandIn.track(this, new Runnable() {
            public void run() {
                NativeExpressADView.this.listener.d(NativeExpressADView.this);
            }
        }, null);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            public void onClick(android.view.View v) {
                NativeExpressADView.this.listener.b(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        AdStandIn.post(new Runnable() {
            public void run() {
                listener.i(NativeExpressADView.this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
