// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.core.rendering;

import android.content.Context;

public class MarkerRenderer {
    public void createOnGlThread(Context context) {
    }

    public void update(float[] point, float[] view, float[] projection) {
    }

    public void draw(int mode) {
    }
}
