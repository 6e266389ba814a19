// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.measure.ar.scene;

import android.content.Context;

public class ObjectRenderer {
    public void create(Context context) {
    }

    public void update(float[] model, float[] view, float[] projection) {
    }

    public void draw() {
    }
}
