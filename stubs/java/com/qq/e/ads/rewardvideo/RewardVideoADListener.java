// Stands in for the Tencent GDT ad SDK: reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f(AdError error);

    void g(Map<String, Object> extra);

    void h();

    void i();
}
