// Stands in for the ByteDance CSJ ad SDK: download progress of an app ad (the stand-in ads download nothing).
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void a(long totalBytes, long currBytes, String fileName, String appName);

    void b(long totalBytes, long currBytes, String fileName, String appName);

    void c(long totalBytes, String fileName, String appName);

    void d(long totalBytes, long currBytes, String fileName, String appName);

    void e();

    void f(String fileName, String appName);
}
