// Stand-in for Huawei HiAR (AR Engine SDK, not served): a point hit on a plane.
package com.huawei.hiar;

public class ARHitResult {
    private final ARPlane plane;
    private final ARPose pose;

    ARHitResult(ARPlane plane, ARPose pose) {
        this.plane = plane;
        this.pose = pose;
    }

    public ARTrackable getTrackable() {
        return plane;
    }

    public ARPose getHitPose() {
        return pose;
    }

    public ARAnchor createAnchor() {
        return new ARAnchor(pose);
    }
}
