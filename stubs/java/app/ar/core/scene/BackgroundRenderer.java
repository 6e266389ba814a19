// Stand-in for a GL renderer of the ARCore AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ar.core.scene;

import android.content.Context;
import android.opengl.GLES20;

import com.google.ar.core.Frame;

public class BackgroundRenderer {
    private final int[] texture = new int[1];

    public void createOnGlThread(Context context) {
        GLES20.glGenTextures(1, texture, 0);
    }

    public void draw(Frame frame) {
    }

    public int getTextureId() {
        return texture[0];
    }
}
