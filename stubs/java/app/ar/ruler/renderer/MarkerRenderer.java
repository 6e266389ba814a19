// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.renderer;

import android.content.Context;

public class MarkerRenderer {
    public void init(Context context) {
    }

    public void updateMatrices(float[] point, float[] view, float[] projection) {
    }

    public void draw(int mode) {
    }
}
