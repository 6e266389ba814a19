// Stands in for the Huawei ads SDK: reward show callbacks.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public void a() { }

    public void b(int errorCode) { }

    public void c() { }

    public void d(Reward reward) { }
}
