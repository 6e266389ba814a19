// Stands in for the Tencent GDT ad SDK: native ad events.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void a();

    void b(AdError error);

    void c();

    void d();
}
