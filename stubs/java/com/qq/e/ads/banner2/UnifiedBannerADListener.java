// Stands in for the Tencent GDT ad SDK: banner callbacks.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f(AdError error);
}
