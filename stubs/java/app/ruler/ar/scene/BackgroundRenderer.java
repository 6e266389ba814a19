// Stand-in for a GL renderer of the HiAR AR screens (GL drawing is not rebuilt): takes the calls, draws nothing.
package app.ruler.ar.scene;

import android.content.Context;
import android.opengl.GLES20;

import com.huawei.hiar.ARFrame;

public class BackgroundRenderer {
    private final int[] texture = new int[1];

    public void createOnGlThread(Context context) {
        GLES20.glGenTextures(1, texture, 0);
    }

    public void draw(ARFrame frame) {
    }

    public int getTextureId() {
        return texture[0];
    }
}
