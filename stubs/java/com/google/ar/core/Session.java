// Stand-in for Google ARCore (not served): a session exists only when the setting scanner.ar is "arcore"; resumed, it yields tracking frames.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

import standin.ArStandIn;

public class Session {
    private final Plane floor = new Plane();
    private boolean resumed;
    private int width;
    private int height;

    public Session(Context context) throws UnavailableDeviceNotCompatibleException {
        if (!ArStandIn.has("arcore")) throw new UnavailableDeviceNotCompatibleException();
    }

    /**
     * The texture is ignored, so no camera image is ever written into it, unlike ARCore.
     */
    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int rotation, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
    }

    /**
     * While paused, this returns a frame whose camera reports PAUSED, whereas ARCore's update
     * throws SessionPausedException on a paused session.
     */
    public Frame update() throws CameraNotAvailableException {
        TrackingState state = resumed ? TrackingState.TRACKING : TrackingState.PAUSED;
        return new Frame(new Camera(state, width, height), floor, width, height);
    }
}
