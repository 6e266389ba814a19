/*
 * Holds an x, y, z translation as three floats.
 */
package app.ar.data;

import androidx.annotation.NonNull;

public class Translation {
    public float tx;
    public float ty;
    public float tz;

    public Translation(float x,float y,float z) {
        tx = x;
        ty = y;
        tz = z;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, values 1, 2 and 3 print as "tx=1.0 ty=2.0 tz=3.0".
        return "tx=" + tx + " ty=" + ty + " tz=" + tz;
    }
}
