// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.render;

import android.content.Context;

public class MarkerRenderer {
    public void initialize(Context context) {
    }

    public void updatePosition(float[] point, float[] view, float[] projection) {
    }

    public void draw(int mode) {
    }
}
