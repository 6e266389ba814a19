// Stand-in for Huawei HiAR (AR Engine SDK, not served): the floor plane the stand-in session finds (y = 0, unbounded).
package com.huawei.hiar;

public class ARPlane implements ARTrackable {
    public boolean isPoseInPolygon(ARPose pose) {
        return true;
    }
}
