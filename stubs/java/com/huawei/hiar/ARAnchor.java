// Stand-in for Huawei HiAR (AR Engine SDK, not served): an anchor keeps the pose it was made at.
package com.huawei.hiar;

public class ARAnchor {
    private final ARPose pose;

    ARAnchor(ARPose pose) {
        this.pose = pose;
    }

    public ARPose getPose() {
        return pose;
    }

    public void detach() {
    }
}
