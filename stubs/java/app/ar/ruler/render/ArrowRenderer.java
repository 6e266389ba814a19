// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.render;

import android.content.Context;

public class ArrowRenderer {
    public void initialize(Context context) {
    }

    public void drawArrow(float[] view, float[] projection, float[] p1, float[] p2, float height) {
    }

    public void draw() {
    }
}
