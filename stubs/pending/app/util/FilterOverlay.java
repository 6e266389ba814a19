// Temporary placeholder, not a stand-in: FilterOverlay (the watermark drawer) is missing and issue 9
// writes it; this lets PdfUtils compile for the scan pipeline until then, when its file replaces this
// one. Its overlay is empty.
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterOverlay {
    private final Bitmap bitmap;

    private FilterOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FilterOverlay create(Context context, String text, int color, int size, int width, int height, boolean tiled) {
        return new FilterOverlay(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
