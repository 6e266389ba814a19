// Stands in for the Tencent GDT ad SDK: splash callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void a();

    void b();

    void c();

    void d(long expireTime);

    void e();

    void f(long millisUntilFinished);

    void g(AdError error);
}
