// Helper shared by the AR engine stand-ins (HiAR, ARCore): which engine the device has, the device camera, where a hit test lands.
package standin;

import android.opengl.Matrix;

public final class ArStandIn {
    /** The setting: system property scanner.ar = "hiar" (default) | "arcore" | "none". */
    public static final String SETTING = "scanner.ar";

    /** The camera: 1.4 m above the floor (y = 0), looking 45 degrees down along -z. */
    public static final float[] CAMERA_T = {0f, 1.4f, 0f};
    public static final float[] CAMERA_Q = {(float) -Math.sin(Math.PI / 8), 0f, 0f, (float) Math.cos(Math.PI / 8)};
    private static final float FOV_Y = 60f;

    private static volatile float[] aim;

    private ArStandIn() { }

    public static boolean has(String engine) {
        return engine.equals(System.getProperty(SETTING, "hiar"));
    }

    /** Hit tests land on this world point (a run moves the phone's aim); */
    public static void aim(float x, float y, float z) {
        aim = new float[]{x, y, z};
    }

    /** ...or, after this, where the ray through the tapped pixel meets the floor. */
    public static void aimAtFloor() {
        aim = null;
    }

    /** The world point hit through pixel (x, y) of a width x height view, or null when the ray misses the floor. */
    public static float[] hit(float x, float y, int width, int height) {
        float[] a = aim;
        if (a != null) return a.clone();
        float tan = (float) Math.tan(Math.toRadians(FOV_Y / 2));
        float nx = width > 0 ? 2f * x / width - 1f : 0f;
        float ny = height > 0 ? 1f - 2f * y / height : 0f;
        float aspect = width > 0 && height > 0 ? (float) width / height : 1f;
        float[] d = rotate(CAMERA_Q, new float[]{nx * tan * aspect, ny * tan, -1f});
        if (d[1] >= 0) return null;
        float t = -CAMERA_T[1] / d[1];
        return new float[]{CAMERA_T[0] + t * d[0], 0f, CAMERA_T[2] + t * d[2]};
    }

    /** Column-major 4x4 of the pose (translation t, unit quaternion q = x, y, z, w). */
    public static void poseMatrix(float[] t, float[] q, float[] m, int off) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        float[] r = {1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
                2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
                2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
                t[0], t[1], t[2], 1};
        System.arraycopy(r, 0, m, off, 16);
    }

    public static float[] rotate(float[] q, float[] v) {
        float[] m = new float[16];
        poseMatrix(new float[3], q, m, 0);
        return new float[]{m[0] * v[0] + m[4] * v[1] + m[8] * v[2],
                m[1] * v[0] + m[5] * v[1] + m[9] * v[2],
                m[2] * v[0] + m[6] * v[1] + m[10] * v[2]};
    }

    /** The view matrix: the inverse of the camera pose. */
    public static void viewMatrix(float[] out, int off) {
        float[] pose = new float[16];
        poseMatrix(CAMERA_T, CAMERA_Q, pose, 0);
        Matrix.invertM(out, off, pose, 0);
    }

    public static void projectionMatrix(float[] out, int off, float near, float far, int width, int height) {
        Matrix.perspectiveM(out, off, FOV_Y, width > 0 && height > 0 ? (float) width / height : 1f, near, far);
    }
}
