// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.core.drawing;

import android.content.Context;

public class PointRenderer {
    public void createOnGlThread(Context context) {
    }

    public void update(float[] point, float[] view, float[] projection) {
    }

    public void draw(int mode) {
    }
}
