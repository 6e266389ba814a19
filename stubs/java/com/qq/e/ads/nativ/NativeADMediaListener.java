// Stands in for the Tencent GDT ad SDK: native video events (the stand-in ads have no video).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void a();

    void b();

    void c(AdError error);

    void d();

    void e(int duration);

    void f();

    void g();

    void h();

    void i();

    void j();

    void k();
}
