// Stand-in for Google ARCore (not served): the floor plane the stand-in session finds (y = 0, unbounded).
package com.google.ar.core;

public class Plane implements Trackable {
    public boolean isPoseInPolygon(Pose pose) {
        return true;
    }
}
