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
import org.opencv.core.MatOfPoint2f;

/**
 * Shared native detector. getInstance creates it once, and releaseInstance frees it so that the
 * next getInstance builds a new one.
 */
public class TfLiteQuadrilateralDetector extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    public TfLiteQuadrilateralDetector(long addr) {
        super(addr);
    }

    /**
     * The first check avoids taking the lock once the instance exists. The second check, under the
     * class lock, stops two threads from both creating one.
     */
    public static TfLiteQuadrilateralDetector getInstance(Context context) {
        TfLiteQuadrilateralDetector current = instance;
        if(current != null) {
            return current;
        }

        synchronized (TfLiteQuadrilateralDetector.class) {
            current = instance;
            if(current != null) {
                return current;
            }

            return instance = fromNativeAddr(createTfLiteQuadrilateralDetector_0());
        }
    }

    public static TfLiteQuadrilateralDetector instance = null;

    public static TfLiteQuadrilateralDetector fromNativeAddr(long addr) {
        return new TfLiteQuadrilateralDetector(addr);
    }

    /**
     * Synchronized on the class, like the creation block in getInstance, so creating and releasing
     * the instance cannot overlap.
     */
    public static synchronized void releaseInstance() {
        if(instance == null) {
            return;
        }

        delete(instance.nativeObj);

        instance = null;
    }

    /**
     * Makes an ARGB_8888 bitmap of the same size. Returns null for a null Mat or when memory runs
     * out, so that debug entry keeps a null bitmap.
     */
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

    /**
     * Synchronized, so calls on the shared instance run one at a time. A null outMask is passed as
     * address 0, and debug lists are built only when debugOutputs is non-null.
     */
    public synchronized void detect(Mat frame, List<MatOfPoint2f> quad, Mat outMask, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        detect_0(nativeObj, frame.nativeObj, quad, outMask != null ? outMask.nativeObj : 0, debugLabels, debugImages);

        if (debugOutputs != null) {
            // Label i pairs with image i. Each native Mat is released once its bitmap is made.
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
        delete(nativeObj);
    }

    // native support for java finalize()
    private static native void delete(long nativeObj);

    private static native long createTfLiteQuadrilateralDetector_0();

    private static native void detect_0(long nativeObj, long frame_nativeObj, List<MatOfPoint2f> quad, long outMask_nativeObj, List<String> debugLabels, List<Mat> debugImages);
}
