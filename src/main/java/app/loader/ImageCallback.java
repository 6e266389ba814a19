/*
 * Turns a downloaded-file callback into a bitmap callback. Errors and progress pass straight
 * through, while success hands the file to an ImageDecodeTask on the shared executor, and that
 * task delivers the bitmap back through the loader.
 */
package app.loader;

import android.util.Log;

import java.io.File;

public class ImageCallback implements RemoteFileLoader.LoadCallback<File> {
  public final RemoteFileLoader loader;
  public final RemoteFileLoader.LoadCallback callback;
  public final String url;

  public ImageCallback(
      RemoteFileLoader loader, RemoteFileLoader.LoadCallback callback, String url) {
    this.loader = loader;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public void onError(final int code, final String msg) {
    if (callback != null) {
      callback.onError(code, msg);
    }
  }

  @Override
  public void onProgress(int progress, int max) {
    if (callback != null) {
      callback.onProgress(progress, max);
    }
  }

  @Override
  public void onSuccess(File file) {
    // With no receiver there is nothing to deliver, so decoding is skipped entirely.
    if (callback == null) {
      return;
    }
    try {
      // Decode off the main thread.
      RemoteFileLoader.getExecutor().submit(new ImageDecodeTask(this, file));
    } catch (Exception e) {
      Log.w("RentaNix", "loadImage url:" + url, e);
      // A failed submit is reported straight away as code 1003 on the calling thread, which is the
      // main thread because the loader delivers onSuccess there.
      callback.onError(1003, e.getMessage());
    }
  }
}
