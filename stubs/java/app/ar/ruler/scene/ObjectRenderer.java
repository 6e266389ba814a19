// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.scene;

import android.content.Context;

public class ObjectRenderer {
    public void init(Context context) {
    }

    public void updateMatrices(float[] model, float[] view, float[] projection) {
    }

    public void draw() {
    }
}
