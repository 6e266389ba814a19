// Stand-in for Google ARCore (not served): a pose, translation plus rotation quaternion.
package com.google.ar.core;

import standin.ArStandIn;

public class Pose {
    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public float tx() { return t[0]; }

    public float ty() { return t[1]; }

    public float tz() { return t[2]; }

    public float[] getTranslation() {
        return t.clone();
    }

    public void getTranslation(float[] dest, int offset) {
        System.arraycopy(t, 0, dest, offset, 3);
    }

    public void toMatrix(float[] dest, int offset) {
        ArStandIn.poseMatrix(t, q, dest, offset);
    }

    public float[] getXAxis() { return ArStandIn.rotate(q, new float[]{1, 0, 0}); }

    public float[] getYAxis() { return ArStandIn.rotate(q, new float[]{0, 1, 0}); }

    public float[] getZAxis() { return ArStandIn.rotate(q, new float[]{0, 0, 1}); }

    public Pose inverse() {
        float[] qi = {-q[0], -q[1], -q[2], q[3]};
        float[] ti = ArStandIn.rotate(qi, t);
        return new Pose(new float[]{-ti[0], -ti[1], -ti[2]}, qi);
    }

    @Override
    public String toString() {
        return "t:[x:" + t[0] + ", y:" + t[1] + ", z:" + t[2] + "], q:[x:" + q[0] + ", y:" + q[1] + ", z:" + q[2] + ", w:" + q[3] + "]";
    }
}
