// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.ar.rendering;

import android.content.Context;

public class LineRenderer {
    public void createOnGlThread(Context context) {
    }

    public void update(float[] view, float[] projection, float[] p1, float[] p2) {
    }

    public void draw(int color, int width) {
    }
}
