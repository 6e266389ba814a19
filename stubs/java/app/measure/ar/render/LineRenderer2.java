// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.measure.ar.render;

import android.content.Context;

public class LineRenderer2 {
    public void create(Context context) {
    }

    public void update(float[] point, float[] view, float[] projection) {
    }

    public void draw(int mode) {
    }
}
