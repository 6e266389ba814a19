// Stand-in for Huawei HiAR (AR Engine SDK, not served): one frame; a hit test answers the floor point the run aims at.
package com.huawei.hiar;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import standin.ArStandIn;

public class ARFrame {
    private final ARCamera camera;
    private final ARPlane floor;
    private final int width;
    private final int height;

    ARFrame(ARCamera camera, ARPlane floor, int width, int height) {
        this.camera = camera;
        this.floor = floor;
        this.width = width;
        this.height = height;
    }

    public ARCamera getCamera() {
        return camera;
    }

    public List<ARHitResult> hitTest(MotionEvent event) {
        List<ARHitResult> hits = new ArrayList<>();
        float[] p = ArStandIn.hit(event.getX(), event.getY(), width, height);
        if (p != null && camera.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
            hits.add(new ARHitResult(floor, new ARPose(p, new float[]{0, 0, 0, 1})));
        }
        return hits;
    }
}
