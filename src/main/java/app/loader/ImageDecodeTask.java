/*
 * Runs on the loader's executor, decodes a cached file into a Bitmap and returns the result
 * through RemoteFileLoader, which moves delivery to the main thread.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ImageDecodeTask implements Runnable {
  public final ImageCallback imageCallback;
  public final File file;

  public ImageDecodeTask(ImageCallback imageCallback, File file) {
    this.imageCallback = imageCallback;
    this.file = file;
  }

  public void run() {
    try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file), 64 * 1024)) {
      // BitmapFactory returns null for data it cannot decode, and that null is passed on through
      // onSuccess rather than onError.
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      RemoteFileLoader.deliverSuccess(imageCallback.loader, imageCallback.callback, bitmap);
    } catch (Exception e) {
      Log.w("RentaNix", "loadImage url:" + imageCallback.url, e);
      RemoteFileLoader.deliverError(imageCallback.loader, imageCallback.callback, 1003, e.getMessage());
    }
  }
}
