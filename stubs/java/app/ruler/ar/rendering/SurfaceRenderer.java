// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.ar.rendering;

import android.content.Context;

import java.util.List;

public class SurfaceRenderer {
    public void createOnGlThread(Context context) {
    }

    public void updateSide(float[] view, float[] projection, float[] p1, float[] p2, float height) {
    }

    public void drawSide() {
    }

    public void updateTop(float[] view, float[] projection, List<float[]> points) {
    }

    public void drawTop() {
    }
}
