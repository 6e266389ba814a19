// Stand-in for Huawei HiAR (AR Engine SDK, not served): a session exists only when the setting scanner.ar is "hiar"; resumed, it yields tracking frames.
package com.huawei.hiar;

import android.content.Context;

import standin.ArStandIn;

public class ARSession {
    private final ARPlane floor = new ARPlane();
    private boolean resumed;
    private int width;
    private int height;

    public ARSession(Context context) {
        if (!ArStandIn.has("hiar")) throw new IllegalStateException("AR Engine is not installed");
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int rotation, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        resumed = false;
    }

    public ARFrame update() {
        ARTrackable.TrackingState state = resumed ? ARTrackable.TrackingState.TRACKING : ARTrackable.TrackingState.PAUSED;
        return new ARFrame(new ARCamera(state, width, height), floor, width, height);
    }
}
