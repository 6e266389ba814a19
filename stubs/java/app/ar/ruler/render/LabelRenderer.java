// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.render;

import android.content.Context;

public class LabelRenderer {
    public void initialize(Context context) {
    }

    public void drawLabel(float[] p1, float[] p2, float[] view, float[] projection, String text, int mode) {
    }

    public void draw() {
    }
}
