// Stand-in for Huawei HiAR (AR Engine SDK, not served): the device camera of one frame (fixed pose, see standin.ArStandIn).
package com.huawei.hiar;

import standin.ArStandIn;

public class ARCamera {
    private final ARTrackable.TrackingState state;
    private final int width;
    private final int height;

    ARCamera(ARTrackable.TrackingState state, int width, int height) {
        this.state = state;
        this.width = width;
        this.height = height;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return state;
    }

    public ARPose getPose() {
        return new ARPose(ArStandIn.CAMERA_T, ArStandIn.CAMERA_Q);
    }

    public ARPose getDisplayOrientedPose() {
        return getPose();
    }

    public void getViewMatrix(float[] dest, int offset) {
        ArStandIn.viewMatrix(dest, offset);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        ArStandIn.projectionMatrix(dest, offset, near, far, width, height);
    }
}
