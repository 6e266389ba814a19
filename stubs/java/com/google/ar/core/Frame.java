// Stand-in for Google ARCore (not served): one frame; a hit test answers the floor point the run aims at.
package com.google.ar.core;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import standin.ArStandIn;

public class Frame {
    private final Camera camera;
    private final Plane floor;
    private final int width;
    private final int height;

    Frame(Camera camera, Plane floor, int width, int height) {
        this.camera = camera;
        this.floor = floor;
        this.width = width;
        this.height = height;
    }

    public Camera getCamera() {
        return camera;
    }

    public List<HitResult> hitTest(MotionEvent event) {
        List<HitResult> hits = new ArrayList<>();
        float[] p = ArStandIn.hit(event.getX(), event.getY(), width, height);
        if (p != null && camera.getTrackingState() == TrackingState.TRACKING) {
            hits.add(new HitResult(floor, new Pose(p, new float[]{0, 0, 0, 1})));
        }
        return hits;
    }
}
