// Stands in for the Tencent GDT ad SDK: native load callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void b(List<NativeUnifiedADData> ads);

    void c(AdError error);
}
