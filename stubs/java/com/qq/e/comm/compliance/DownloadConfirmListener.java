// Stands in for the Tencent GDT ad SDK: asks before an app ad downloads (the stand-in ads download nothing, so nothing is asked).
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
