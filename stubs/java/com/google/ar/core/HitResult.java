// Stand-in for Google ARCore (not served): a point hit on a plane.
package com.google.ar.core;

public class HitResult {
    private final Plane plane;
    private final Pose pose;

    HitResult(Plane plane, Pose pose) {
        this.plane = plane;
        this.pose = pose;
    }

    public Trackable getTrackable() {
        return plane;
    }

    public Pose getHitPose() {
        return pose;
    }

    public Anchor createAnchor() {
        return new Anchor(pose);
    }
}
