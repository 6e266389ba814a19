/*
 * Java front for a native image enhancer addressed through the inherited nativeObj. create()
 * builds the native object. enhance() passes the cpu and gpu Mats, a mode and an optional mask by
 * address, then pairs each debug Mat the native side collected with its label as a DebugImage.
 * finalize() deletes the native object.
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

public class ImageEnhancer extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    /**
     * These values are passed unchanged as the mode argument of the native enhance call.
     */
    public static final int
            MODE_NONE = 0,
            MODE_ENHANCE = 1;

    public ImageEnhancer(long addr) {
        super(addr);
    }

    public static ImageEnhancer fromNativeAddr(long addr) {
        return new ImageEnhancer(addr);
    }

    public static ImageEnhancer create() {
        return fromNativeAddr(createImageEnhancer_0());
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

    public void enhance(Mat cpu, Mat gpu, int mode, Mat mask, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        // An absent mask becomes address 0, and the debug lists are only allocated when
        // debugOutputs is non-null; otherwise null is passed for both.
        enhance_0(nativeObj, cpu.nativeObj, gpu.nativeObj, mode, mask != null ? mask.nativeObj : 0, debugLabels, debugImages);

        if (debugOutputs != null) {
            // Labels and images are matched by index, so entry i of each list must belong
            // together; a null or unconvertible Mat still yields a DebugImage, with a null bitmap.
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

    private static native long createImageEnhancer_0();

    private static native void enhance_0(long nativeObj, long cpu_nativeObj, long gpu_nativeObj, int mode, long mask_nativeObj, List<String> debugLabels, List<Mat> debugImages);
}
