// Stands in for the ByteDance CSJ ad SDK: the dislike dialog callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void a();

        void b(int position, String value, boolean enforce);

        void c();
    }
}
