/*
 * Wraps a native deblurring object whose address is kept in the inherited nativeObj field.
 * create() gets that address from native code. deblur() hands it the frame, the cpu Mat and an
 * optional segmentation mask by address, then turns the debug Mats left in its lists into labelled
 * bitmaps. finalize() deletes the native object when the wrapper is collected.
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

public class ImageDeblurrer extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    public ImageDeblurrer(long addr) {
        super(addr);
    }

    public static ImageDeblurrer fromNativeAddr(long addr) {
        return new ImageDeblurrer(addr);
    }

    public static ImageDeblurrer create() {
        return fromNativeAddr(createImageDeblurrer_0());
    }

    /**
     * A null Mat gives null. An OutOfMemoryError while allocating or filling the ARGB_8888 bitmap
     * is swallowed and also gives null, so a debug entry can end up with no bitmap.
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

    public void deblur(Mat frame, Mat cpu, Mat segMask, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        // Both debug lists stay null unless the caller passed debugOutputs, and a missing mask
        // goes over as address 0.
        deblur_0(nativeObj, frame.nativeObj, cpu.nativeObj, segMask != null ? segMask.nativeObj : 0, debugLabels, debugImages);

        if (debugOutputs != null) {
            for (int i = 0; i < debugLabels.size(); i++) {
                final Mat debugImage = debugImages.get(i);
                final Bitmap debugBitmap = toBitmap(debugImage);

                if (debugImage != null) {
                    // Each debug Mat is released as soon as it is converted, so only the bitmap
                    // outlives this call.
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

    private static native long createImageDeblurrer_0();

    private static native void deblur_0(long nativeObj, long frame_nativeObj, long cpu_nativeObj, long segMask_nativeObj, List<String> debugLabels, List<Mat> debugImages);

}
