// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.scene;

import android.content.Context;

public class PlaneRenderer {
    public void initialize(Context context) {
    }

    public void updateModelMatrix(float[] model, float[] view, float[] projection) {
    }

    public void draw() {
    }
}
