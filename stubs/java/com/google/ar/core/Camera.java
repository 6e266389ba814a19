// Stand-in for Google ARCore (not served): the device camera of one frame (fixed pose, see standin.ArStandIn).
package com.google.ar.core;

import standin.ArStandIn;

public class Camera {
    private final TrackingState state;
    private final int width;
    private final int height;

    Camera(TrackingState state, int width, int height) {
        this.state = state;
        this.width = width;
        this.height = height;
    }

    public TrackingState getTrackingState() {
        return state;
    }

    public Pose getPose() {
        return new Pose(ArStandIn.CAMERA_T, ArStandIn.CAMERA_Q);
    }

    /**
     * Same as getPose here, whereas ARCore rotates this pose to match the display orientation.
     */
    public Pose getDisplayOrientedPose() {
        return getPose();
    }

    public void getViewMatrix(float[] dest, int offset) {
        ArStandIn.viewMatrix(dest, offset);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        ArStandIn.projectionMatrix(dest, offset, near, far, width, height);
    }
}
