// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.ruler.renderer;

import android.content.Context;

import java.util.List;

public class ArrowRenderer {
    public void init(Context context) {
    }

    public void setEdge(float[] view, float[] projection, float[] p1, float[] p2, float height) {
    }

    public void drawEdge() {
    }

    public void setFace(float[] view, float[] projection, List<float[]> points) {
    }

    public void drawFace() {
    }
}
