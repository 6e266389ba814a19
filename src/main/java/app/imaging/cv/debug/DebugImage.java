package app.imaging.cv.debug;

import android.graphics.Bitmap;

/**
 * One intermediate image of a detector run with its label; the bitmap may be null.
 */
public class DebugImage {
    public final String label;
    public final Bitmap bitmap;

    public DebugImage(String label, Bitmap bitmap) {
        this.label = label;
        this.bitmap = bitmap;
    }
}
