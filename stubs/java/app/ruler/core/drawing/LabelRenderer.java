// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.core.drawing;

import android.content.Context;

public class LabelRenderer {
    public void createOnGlThread(Context context) {
    }

    public void update(float[] p1, float[] p2, float[] view, float[] projection, String text, int mode) {
    }

    public void draw() {
    }
}
