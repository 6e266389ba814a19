// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.render;

import android.content.Context;

public class LineRenderer {
    public void initialize(Context context) {
    }

    public void updateLine(float[] view, float[] projection, float[] p1, float[] p2) {
    }

    public void draw(int color, int width) {
    }
}
