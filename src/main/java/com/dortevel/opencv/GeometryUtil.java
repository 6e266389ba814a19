package com.dortevel.opencv;

import app.imaging.cv.NativeLibraryLoader;

import org.opencv.core.Mat;

/**
 * Static wrappers that pass the native addresses of the caller's Mats to native geometry routines.
 * The class initializer loads the library before any call.
 */
public class GeometryUtil {
    static {
        NativeLibraryLoader.load();
    }

    /**
     * Results go into the Mats the caller supplies; none of these methods returns a value.
     */
    public static void computeCenter(Mat notW, Mat result) {
        center(notW.nativeObj, result.nativeObj);
    }

    public static void computeFitPlane(Mat notW, Mat result) {
        fitPlane(notW.nativeObj, result.nativeObj);

    }

    public static void computeNormal(Mat points, Mat center, Mat result) {
        normal(points.nativeObj, center.nativeObj, result.nativeObj);
    }

    /**
     * Takes no separate result Mat; the native routine decides which argument it writes.
     */
    public static void projectOntoPlane(Mat point, Mat center, Mat normal) {
        projectPlane(point.nativeObj, center.nativeObj, normal.nativeObj);
    }

    public static void applyRotation(Mat normalFrom, Mat normalTo, Mat points, Mat result) {
        rotate(normalFrom.nativeObj, normalTo.nativeObj, points.nativeObj, result.nativeObj);

    }

    public static void applyRotationMatrix(Mat normalFrom, Mat normalTo, Mat rotation) {
        rotateMatrix(normalFrom.nativeObj, normalTo.nativeObj, rotation.nativeObj);
    }


    private static native void center(long m, long m1);

    private static native void fitPlane(long m, long m1);

    private static native void normal(long m, long m1, long m2);

    private static native void projectPlane(long m, long m1, long m2);

    private static native void rotate(long m, long m1, long m2, long m3);

    private static native void rotateMatrix(long m, long m1, long m2);
}
