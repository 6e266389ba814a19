// Stands in for the Huawei ads SDK: SDK entry. No networking.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context, String appId) { }
}
