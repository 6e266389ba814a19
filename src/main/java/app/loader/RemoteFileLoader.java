/*
 * Downloads URLs into a size-limited private disk cache and hands the results back as a File,
 * Bitmap or InputStream. loadFile is the core: a cache hit is delivered at once; otherwise an
 * executor task takes a per-URL lock, checks the cache again, then downloads and saves the file.
 * Every result passes through the notify methods, which call the callback directly on the main
 * thread or post it there. loadImage and loadStream wrap the caller's callback around loadFile,
 * and getInstance shares one loader process-wide.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.device.ExecutorFactory;
import app.device.HttpClient;
import app.loader.cache.DiskCache;
import app.loader.cache.disk.impl.LimitedDiskCache;
import app.loader.cache.naming.DefaultFileNameGenerator;
import app.loader.util.IoUtils;
import app.model.ApiEndpoint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public class RemoteFileLoader {

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * A shared pool used both for downloads here and for bitmap decoding submitted by ImageCallback.
   */
  private static final ExecutorService executor = ExecutorFactory.create();

  private static final String LOG_TAG = "RentaNix";

  private static RemoteFileLoader sInstance;

  // One lock per URL so that concurrent downloads of the same file are serialized.
  private final Map<String, ReentrantLock> lockMap = new WeakHashMap<>();

  private final Context context;
  private final DiskCache diskCache;

  public RemoteFileLoader(Context context) {
    super();
    // Only the application context is kept, so the shared instance never holds an Activity.
    this.context = context.getApplicationContext();

    try {
      // The cache limit is 512 * 1024 * 1024 = 536,870,912 bytes. An IOException from creating the
      // cache is rethrown unchecked, so getInstance fails with a RuntimeException.
      this.diskCache =
          new LimitedDiskCache(this.context.getDir(ApiEndpoint.CACHE_DIR, Context.MODE_PRIVATE),
              new DefaultFileNameGenerator(), 512L * 1024 * 1024);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Static bridges that let ImageDecodeTask reach the private notify methods.
   */
  public static void deliverSuccess(RemoteFileLoader loader, LoadCallback callback, Object data) {
    loader.notifySuccess(callback, data);
  }

  public static void deliverError(RemoteFileLoader loader, LoadCallback callback, int code, String msg) {
    loader.notifyError(callback, code, msg);
  }

  public static ExecutorService getExecutor() {
    return executor;
  }

  /**
   * Creates the instance once, with a second check inside the lock. Only the first caller's
   * context is used; later contexts are ignored.
   */
  public static RemoteFileLoader getInstance(Context context) {
    if (sInstance != null) {
      return sInstance;
    }
    synchronized (RemoteFileLoader.class) {
      if (sInstance != null) {
        return sInstance;
      }
      sInstance = new RemoteFileLoader(context);
      return sInstance;
    }
  }

  private <T> void notifyError(final LoadCallback<T> callback, final int code, final String msg) {
    if (callback == null) {
      return;
    }
    // Callbacks always run on the main thread: synchronously when already there, otherwise posted
    // through mainHandler.
    if (isMainThread()) {
      callback.onError(code, msg);
    } else {
      mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              callback.onError(code, msg);
            }
          });
    }
  }

  private <T> void notifySuccess(final LoadCallback<T> callback, final T data) {
    if (callback == null) {
      return;
    }
    if (isMainThread()) {
      callback.onSuccess(data);
    } else {
      mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              callback.onSuccess(data);
            }
          });
    }
  }

  private <T> void notifyProgress(final LoadCallback<T> callback, final int progress, final int max) {
    if (callback == null) {
      return;
    }
    if (isMainThread()) {
      callback.onProgress(progress, max);
    } else {
      mainHandler.post(
          new Runnable() {
            @Override
            public void run() {
              callback.onProgress(progress, max);
            }
          });
    }
  }

  /**
   * Returns the same lock for equal URLs while the map still holds the entry. Access is
   * synchronized because WeakHashMap is not thread-safe. Entries are weakly keyed by the URL
   * string, so an entry can vanish once the string is no longer strongly reachable, and a new lock
   * is then created.
   */
  private ReentrantLock getLockFor(String url) {
    synchronized (lockMap) {
      ReentrantLock lock = lockMap.get(url);
      if (lock == null) {
        lock = new ReentrantLock();
        lockMap.put(url, lock);
      }
      return lock;
    }
  }

  private boolean isMainThread() {
    return Thread.currentThread() == Looper.getMainLooper().getThread();
  }

  public void loadFile(final String url, final LoadCallback<File> callback) {
    // Fast path on the caller's thread: a cache hit on the main thread reaches the callback before
    // loadFile returns.
    File cached = diskCache.get(url);
    if (cached != null && cached.exists()) {
      notifySuccess(callback, cached);
      return;
    }
    try {
      executor.submit(
          new Runnable() {
            @Override
            public void run() {
              ReentrantLock lock = getLockFor(url);
              // Without a callback there is nothing to report, so skip if a download is already running.
              if (callback == null && lock.isLocked()) {
                return;
              }
              // A second request for a URL that is already downloading blocks here until the first
              // one finishes.
              lock.lock();
              try {
                // Checking the cache again lets a request that waited on the lock reuse the file
                // the first download saved instead of fetching it again.
                File file = diskCache.get(url);
                if (file != null && file.exists()) {
                  notifySuccess(callback, file);
                  return;
                }
                InputStream inputStream = HttpClient.openStream(url, null, 20_000);
                // The copy listener always returns true and notifyProgress is never called, so
                // callers never receive onProgress.
                if (diskCache.save(
                    url, inputStream, new IoUtils.CopyListener() {
                      @Override
                      public boolean onProgress(int i, int i1) {
                        return true;
                      }
                    })) {
                  // Error codes are 1001 for I/O failures, 1003 for other exceptions and 1004 when
                  // save returns false.
                  notifySuccess(callback, diskCache.get(url));
                } else {
                  notifyError(callback, 1004, "save failed");
                }
              } catch (IOException e) {
                Log.w(LOG_TAG, "loadFile url:" + url, e);
                notifyError(callback, 1001, e.getMessage());
              } catch (Exception e) {
                Log.w(LOG_TAG, "loadFile url:" + url, e);
                notifyError(callback, 1003, e.getMessage());
              } finally {
                // The lock is released in finally, which also covers the early return on a cache
                // hit.
                lock.unlock();
              }
            }
          });
    } catch (Exception e) {
      // A failed submit is reported as code 1003 on the caller's thread path through notifyError.
      Log.w(LOG_TAG, "loadFile url:" + url, e);
      notifyError(callback, 1003, e.getMessage());
    }
  }

  public void loadImage(final String url, final LoadCallback<Bitmap> callback) {
    loadFile(url, new ImageCallback(this, callback, url));
  }

  /**
   * Opens a 64 KiB buffered stream on the cached file; the stream is not closed here, so the
   * receiver owns it.
   */
  public void loadStream(final String url, final LoadCallback<InputStream> callback) {
    loadFile(
        url,
        new LoadCallback<File>() {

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
            if (callback == null) {
              return;
            }
            try {
              callback.onSuccess(new BufferedInputStream(new FileInputStream(file), 64 * 1024));
            } catch (Exception e) {
              Log.w(LOG_TAG, "loadStream url:" + url, e);
              callback.onError(1003, e.getMessage());
            }
          }
        });
  }

  /**
   * The loader delivers every LoadCallback method on the main thread.
   */
  public interface LoadCallback<T> {

    void onError(int code, String msg);

    void onSuccess(T data);

    void onProgress(int progress, int max);
  }
}
