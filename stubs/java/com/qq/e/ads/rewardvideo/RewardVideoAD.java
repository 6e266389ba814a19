// Stands in for the Tencent GDT ad SDK: a reward video; fills or not as standin.AdStandIn.fills says; shown over the activity, it grants the reward and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.AdStandIn;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            public void run() {
                if (!AdStandIn.fills(posId)) {
                    listener.f(new AdError(AdError.NO_FILL));
                    return;
                }
                listener.d();
                listener.h();
            }
        });
    }

    public void showAD(Activity activity) {
        AdStandIn.showFullScreen(activity, posId, new Runnable() {
            public void run() {
                listener.e();
                listener.c();
            }
        }, new Runnable() {
            public void run() {
                listener.i();
                // The reward map is always empty here, whereas the SDK passes details of the
                // reward.
                listener.g(new HashMap<String, Object>());
                listener.b();
            }
        });
    }

    public void showAD() {
        if (context instanceof Activity) showAD((Activity) context);
    }
}
