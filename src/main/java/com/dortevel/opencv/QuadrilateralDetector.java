/*
 * Native-backed quadrilateral detector. create() allocates the native detector. detect() gives it
 * the frame and the optional output mask by address, plus the caller's quad list to fill, then
 * converts the debug Mats it returns into labelled bitmaps. The native object lives until
 * finalize() deletes it.
 */
package com.dortevel.opencv;

import android.graphics.Bitmap;

import app.imaging.cv.NativeLibraryLoader;
import app.imaging.cv.debug.DebugImage;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Algorithm;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;

public class QuadrilateralDetector extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    public QuadrilateralDetector(long addr) {
        super(addr);
    }

    public static QuadrilateralDetector fromNativeAddr(long addr) {
        return new QuadrilateralDetector(addr);
    }

    public static QuadrilateralDetector create() {
        return fromNativeAddr(createQuadrilateralDetector_0());
    }

    /**
     * Returns null both for a null Mat and when memory runs out, so the caller never sees the
     * error and gets an entry without a bitmap.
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

    public void detect(Mat frame, List<MatOfPoint2f> quad, Mat outMask, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        // quad is handed over as the Java list itself, not as an address, while a null outMask is
        // passed as 0.
        detect_0(nativeObj, frame.nativeObj, quad, outMask != null ? outMask.nativeObj : 0, debugLabels, debugImages);

        if (debugOutputs != null) {
            for (int i = 0; i < debugLabels.size(); i++) {
                final Mat debugImage = debugImages.get(i);
                final Bitmap debugBitmap = toBitmap(debugImage);

                if (debugImage != null) {
                    // Releasing here frees the native buffer right after conversion instead of
                    // leaving it to garbage collection.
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

    private static native long createQuadrilateralDetector_0();

    private static native void detect_0(long nativeObj, long frame_nativeObj, List<MatOfPoint2f> quad, long outMask_nativeObj, List<String> debugLabels, List<Mat> debugImages);
}
