// Stands in for the Huawei ads SDK: reward load callbacks.
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener {
    public void a(int errorCode) { }

    public void b() { }
}
