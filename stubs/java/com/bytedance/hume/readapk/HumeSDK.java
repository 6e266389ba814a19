// Stands in for ByteDance's channel reader: this APK carries no channel block, so there is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() { }

    public static String getChannel(Context context) {
        return null;
    }
}
