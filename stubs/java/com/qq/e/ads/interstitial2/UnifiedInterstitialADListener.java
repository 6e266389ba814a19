// Stands in for the Tencent GDT ad SDK: interstitial callbacks.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void g(AdError error);

    void h();

    void i();

    void j();
}
