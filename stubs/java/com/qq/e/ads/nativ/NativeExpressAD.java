// Stands in for the Tencent GDT ad SDK: loads express ads; fills or not as standin.AdStandIn.fills says.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void b(NativeExpressADView view);

        void c(NativeExpressADView view);

        void d(NativeExpressADView view);

        void e(NativeExpressADView view);

        void f(List<NativeExpressADView> views);

        void g(AdError error);

        void h(NativeExpressADView view);

        void i(NativeExpressADView view);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size is ignored here, whereas the SDK lays its express ads out at that size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(posId)) {
                    listener.g(new AdError(AdError.NO_FILL));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, posId, listener));
                listener.f(views);
            }
        });
    }
}
