// Stand-in for Google ARCore (not served): an anchor keeps the pose it was made at.
package com.google.ar.core;

public class Anchor {
    private final Pose pose;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public void detach() {
    }
}
