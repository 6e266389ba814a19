// Stand-in for Huawei HiAR (AR Engine SDK, not served): a pose, translation plus rotation quaternion.
package com.huawei.hiar;

import standin.ArStandIn;

public class ARPose {
    private final float[] t;
    private final float[] q;

    public ARPose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public float tx() { return t[0]; }

    public float ty() { return t[1]; }

    public float tz() { return t[2]; }

    public void getTranslation(float[] dest, int offset) {
        System.arraycopy(t, 0, dest, offset, 3);
    }

    public void toMatrix(float[] dest, int offset) {
        ArStandIn.poseMatrix(t, q, dest, offset);
    }

    @Override
    public String toString() {
        return "t:[x:" + t[0] + ", y:" + t[1] + ", z:" + t[2] + "], q:[x:" + q[0] + ", y:" + q[1] + ", z:" + q[2] + ", w:" + q[3] + "]";
    }
}
