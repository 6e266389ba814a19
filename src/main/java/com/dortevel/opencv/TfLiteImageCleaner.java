/*
 * Process-wide native image cleaner. getInstance() lazily creates one shared wrapper, and clean()
 * runs the native cleaning under the instance lock. releaseInstance() deletes the native object
 * and clears the cache, so the next getInstance() creates a fresh one. The released flag links the
 * two teardown paths: once releaseInstance() has deleted the object, finalize() skips a second
 * delete.
 */
package com.dortevel.opencv;

import android.content.Context;
import android.graphics.Bitmap;

import app.imaging.cv.NativeLibraryLoader;
import app.imaging.cv.debug.DebugImage;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Algorithm;
import org.opencv.core.Mat;

public class TfLiteImageCleaner extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    public TfLiteImageCleaner(long addr) {
        super(addr);
    }

    /**
     * Double-checked: the unlocked read returns an existing instance cheaply, and the re-check
     * under the class lock stops two racing callers from each creating a native object.
     */
    public static TfLiteImageCleaner getInstance(Context context) {
        TfLiteImageCleaner current = instance;
        if(current != null) {
            return current;
        }

        synchronized (TfLiteImageCleaner.class) {
            current = instance;
            if(current != null) {
                return current;
            }

            return instance = fromNativeAddr(createTfLiteImageCleaner_0());
        }
    }

    public static TfLiteImageCleaner instance = null;

    /**
     * Volatile so that finalize(), which runs on the finalizer thread, sees the flag set by
     * releaseInstance().
     */
    private volatile boolean released = false;

    public static TfLiteImageCleaner fromNativeAddr(long addr) {
        return new TfLiteImageCleaner(addr);
    }

    public static synchronized void releaseInstance() {
        if(instance == null) {
            return;
        }

        // Locking the instance makes this wait for any running clean(), which is synchronized on
        // the same object, before the native object is deleted.
        synchronized (instance) {
            delete(instance.nativeObj);
            instance.released = true;
        }

        instance = null;
    }

    private static Bitmap toBitmap(Mat cvImage) {
        if(cvImage == null) {
            return null;
        }

        try {
            Bitmap bmp = Bitmap.createBitmap(cvImage.width(), cvImage.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cvImage, bmp);

            return bmp;
        } catch (OutOfMemoryError ignored) {
            return null;
        }
    }

    public synchronized void clean(Mat frame, Mat result, Mat cleanOnly, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        // A null cleanOnly goes over as address 0; frame and result must be non-null because their
        // addresses are read directly.
        clean_0(nativeObj, frame.nativeObj, result.nativeObj, cleanOnly != null ? cleanOnly.nativeObj : 0, debugLabels, debugImages);

        if (debugOutputs != null) {
            for (int i = 0; i < debugLabels.size(); i++) {
                final Mat debugImage = debugImages.get(i);
                final Bitmap debugBitmap = toBitmap(debugImage);

                if (debugImage != null) {
                    debugImage.release();
                }

                final DebugImage debugOutput = new DebugImage(debugLabels.get(i), debugBitmap);

                debugOutputs.add(debugOutput);
            }

            return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        if(!released) {
            delete(nativeObj);
        }
    }

    // native support for java finalize()
    private static native void delete(long nativeObj);

    private static native void clean_0(long nativeObj, long frame_nativeObj, long result_nativeObj, long cleanOnly_nativeObj, List<String> debugLabels, List<Mat> debugImages);

    private static native long createTfLiteImageCleaner_0();
}
