// Stand-in for the otaliastudios camera library's taken picture.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    private final Bitmap bitmap;

    PictureResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Hands the picture to the callback on the main thread. */
    public void toBitmap(BitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapReady(bitmap));
    }
}
