package app.measure.ar.render;

/**
 * Vector math the AR surfaces use.
 */
public final class GeometryMath {

    private GeometryMath() {
    }

    /** Dot product of the first three components. */
    public static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
