// Stands in for the Huawei ads SDK: interstitial callbacks.
package com.huawei.hms.ads;

public abstract class AdListener {
    public void a() { }

    public void b() { }

    public void c(int errorCode) { }

    public void d() { }

    public void e() { }

    public void f() { }

    public void g() { }
}
