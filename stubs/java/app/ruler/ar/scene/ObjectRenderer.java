// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.ar.scene;

import android.content.Context;

public class ObjectRenderer {
    public void createOnGlThread(Context context) {
    }

    public void updateModelMatrix(float[] model, float[] view, float[] projection) {
    }

    public void draw() {
    }
}
