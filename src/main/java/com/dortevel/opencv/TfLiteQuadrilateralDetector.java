/*
 * Detects one quadrilateral in a frame entirely in Java with OpenCV, behind the same interface as
 * the native wrappers. detect() grays, blurs, edge-detects and dilates the frame, then searches
 * the contours for the winning quad. orderCorners() fixes the corner order, and the result is
 * added to quad and optionally drawn into a mask. The shared instance holds address 0, so
 * creation, deletion and finalization do no native work.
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
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class TfLiteQuadrilateralDetector extends Algorithm {
    static {
        NativeLibraryLoader.load();
    }

    public TfLiteQuadrilateralDetector(long addr) {
        super(addr);
    }

    /**
     * This is the same double-checked creation as the other shared wrappers, but the create call
     * returns 0, so the instance wraps no native object.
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
     * This only clears the cache, since delete is empty here; a reference obtained earlier keeps
     * working because detection needs no native state.
     */
    public static synchronized void releaseInstance() {
        if(instance == null) {
            return;
        }

        delete(instance.nativeObj);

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

    public synchronized void detect(Mat frame, List<MatOfPoint2f> quad, Mat outMask, List<DebugImage> debugOutputs) {
        final List<String> debugLabels = debugOutputs != null ? new ArrayList<>() : null;
        final List<Mat> debugImages = debugOutputs != null ? new ArrayList<>() : null;

        // The Mats themselves go to detect_0 because it runs in Java; the method is synchronized
        // on the instance, so concurrent calls on it run one at a time.
        detect_0(nativeObj, frame, quad, outMask, debugLabels, debugImages);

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
        delete(nativeObj);
    }

    // The vendor library is not available: the detector runs in Java on OpenCV, and there is no
    // native object to create or free.
    private static void delete(long nativeObj) {
    }

    private static long createTfLiteQuadrilateralDetector_0() {
        return 0;
    }

    /**
     * Adds one quadrilateral to quad: the largest convex four-point contour of the frame's edges
     * (at least a tenth of the frame), else the full frame. Points come in the order
     * upper-left, lower-left, lower-right, upper-right, in frame pixels.
     */
    private static void detect_0(long nativeObj, Mat frame, List<MatOfPoint2f> quad, Mat outMask, List<String> debugLabels, List<Mat> debugImages) {
        int w = frame.cols(), h = frame.rows();
        Mat gray = new Mat();
        // Four channels are read as RGBA and three as RGB; anything else, such as an already
        // single-channel frame, is copied unchanged.
        if (frame.channels() == 4) {
            Imgproc.cvtColor(frame, gray, Imgproc.COLOR_RGBA2GRAY);
        } else if (frame.channels() == 3) {
            Imgproc.cvtColor(frame, gray, Imgproc.COLOR_RGB2GRAY);
        } else {
            frame.copyTo(gray);
        }
        // Blurring first keeps Canny (thresholds 50 and 150) from firing on noise, and the 3 x 3
        // dilation joins small breaks so outlines are more likely to close into contours.
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        Imgproc.dilate(edges, edges, kernel);
        kernel.release();
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_LIST returns every contour without nesting, which is all the search needs, so the
        // hierarchy is released at once.
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        hierarchy.release();

        Point[] best = null;
        // The running best starts at a tenth of the frame area, so only larger quads can win; a
        // 640 x 480 frame needs more than 30720 square pixels.
        double bestArea = w * (double) h / 10;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f c2f = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            // The tolerance is 2% of the closed perimeter, so a contour 1000 pixels around may be
            // approximated within 20 pixels, letting a slightly wavy rectangle collapse to four
            // vertices.
            Imgproc.approxPolyDP(c2f, approx, 0.02 * Imgproc.arcLength(c2f, true), true);
            Point[] ps = approx.toArray();
            // isContourConvex takes integer points, hence the temporary MatOfPoint, which is made
            // only for four-vertex results.
            MatOfPoint candidate = ps.length == 4 ? new MatOfPoint(ps) : null;
            if (candidate != null && Imgproc.isContourConvex(candidate)) {
                double area = Math.abs(Imgproc.contourArea(approx));
                if (area > bestArea) {
                    bestArea = area;
                    best = ps;
                }
            }
            if (candidate != null) {
                candidate.release();
            }
            approx.release();
            c2f.release();
            // Every per-contour Mat is released inside the loop so native buffers do not build up
            // over many contours.
            contour.release();
        }
        if (best == null) {
            // The fallback is the whole frame, already listed in the output corner order.
            best = new Point[]{new Point(0, 0), new Point(0, h), new Point(w, h), new Point(w, 0)};
        }
        Point[] ordered = orderCorners(best);
        quad.add(new MatOfPoint2f(ordered));

        if (outMask != null) {
            // The mask is (re)allocated as 8-bit single-channel at frame size, cleared to 0, and
            // the ordered quadrilateral is filled with 255.
            outMask.create(h, w, org.opencv.core.CvType.CV_8UC1);
            outMask.setTo(new Scalar(0));
            List<MatOfPoint> polygon = new ArrayList<>();
            polygon.add(new MatOfPoint(ordered));
            Imgproc.fillPoly(outMask, polygon, new Scalar(255));
        }
        if (debugLabels != null && debugImages != null) {
            debugLabels.add("edges");
            // Ownership of edges passes to the caller, which releases it after conversion; without
            // debug lists it is released here.
            debugImages.add(edges);
        } else {
            edges.release();
        }
        gray.release();
    }

    /** Upper-left has the smallest x+y, lower-right the largest; lower-left the largest y-x. */
    private static Point[] orderCorners(Point[] ps) {
        // Comparisons are strict, so on ties the earlier point is kept. Example with (10,10),
        // (12,300), (400,310), (390,5): x+y gives 20, 312, 710, 395, so upper-left is (10,10) and
        // lower-right is (400,310). y-x gives 0, 288, -90, -385, so lower-left is (12,300) and
        // upper-right is (390,5).
        Point ul = ps[0], lr = ps[0], ll = ps[0], ur = ps[0];
        for (Point p : ps) {
            if (p.x + p.y < ul.x + ul.y) ul = p;
            if (p.x + p.y > lr.x + lr.y) lr = p;
            if (p.y - p.x > ll.y - ll.x) ll = p;
            if (p.y - p.x < ur.y - ur.x) ur = p;
        }
        return new Point[]{ul, ll, lr, ur};
    }
}
