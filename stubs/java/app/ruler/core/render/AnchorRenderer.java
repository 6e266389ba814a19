// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.core.render;

import android.content.Context;

public class AnchorRenderer {
    public void createOnGlThread(Context context) {
    }

    public void update(float[] model, float[] view, float[] projection) {
    }

    public void draw() {
    }
}
