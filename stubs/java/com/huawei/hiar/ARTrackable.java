// Stand-in for Huawei HiAR (AR Engine SDK, not served): something the engine tracks.
package com.huawei.hiar;

public interface ARTrackable {
    enum TrackingState { TRACKING, PAUSED, STOPPED }
}
