// Stand-in for ByteDance's Hume SDK (analytics/attribution): reads the channel a packer wrote into the
// APK; this build carries none, so there is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return null;
    }
}
