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
    public static void computeCenter(Mat points, Mat result) {
        center(points.nativeObj, result.nativeObj);
    }

    public static void computeFitPlane(Mat points, Mat result) {
        fitPlane(points.nativeObj, result.nativeObj);

    }

    public static void computeNormal(Mat points, Mat center, Mat result) {
        normal(points.nativeObj, center.nativeObj, result.nativeObj);
    }

    /**
     * Projects the points onto the fitted 4 x 1 plane into result.
     */
    public static void projectOntoPlane(Mat points, Mat plane, Mat result) {
        projectPlane(points.nativeObj, plane.nativeObj, result.nativeObj);
    }

    public static void applyRotation(Mat points, Mat center, Mat rotation, Mat result) {
        rotate(points.nativeObj, center.nativeObj, rotation.nativeObj, result.nativeObj);

    }

    public static void applyRotationMatrix(Mat normalFrom, Mat normalTo, Mat rotation) {
        rotateMatrix(normalFrom.nativeObj, normalTo.nativeObj, rotation.nativeObj);
    }


    // The six routines below run in Java on the Mats behind the addresses: points are N x 3 rows,
    // a plane is the 4 x 1 column (nx, ny, nz, d) with n . p + d = 0 and |n| = 1.

    // Column means of the points, as 1 x 3.
    private static void center(long pointsAddr, long resultAddr) {
        double[][] p = app.imaging.cv.NativeMat.read(pointsAddr);
        double[] c = new double[3];
        for (double[] row : p) {
            for (int k = 0; k < 3; k++) c[k] += row[k] / p.length;
        }
        app.imaging.cv.NativeMat.write(resultAddr, new double[][]{c});
    }

    // Least-squares plane through the points: its normal is the direction of least spread.
    private static void fitPlane(long pointsAddr, long resultAddr) {
        Mat c = new Mat();
        center(pointsAddr, c.nativeObj);
        Mat n = new Mat();
        normal(pointsAddr, c.nativeObj, n.nativeObj);
        double[] nv = app.imaging.cv.NativeMat.read(n.nativeObj)[0];
        double[] cv = app.imaging.cv.NativeMat.read(c.nativeObj)[0];
        double d = -(nv[0] * cv[0] + nv[1] * cv[1] + nv[2] * cv[2]);
        app.imaging.cv.NativeMat.write(resultAddr, new double[][]{{nv[0]}, {nv[1]}, {nv[2]}, {d}});
    }

    // Unit normal (1 x 3) of the points about the given center: the eigenvector of their scatter
    // matrix with the smallest eigenvalue.
    private static void normal(long pointsAddr, long centerAddr, long resultAddr) {
        double[][] p = app.imaging.cv.NativeMat.read(pointsAddr);
        double[] c = app.imaging.cv.NativeMat.read(centerAddr)[0];
        Mat scatter = Mat.zeros(3, 3, org.opencv.core.CvType.CV_64FC1);
        for (double[] row : p) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    scatter.put(i, j, scatter.get(i, j)[0] + (row[i] - c[i]) * (row[j] - c[j]));
                }
            }
        }
        Mat values = new Mat();
        Mat vectors = new Mat();
        org.opencv.core.Core.eigen(scatter, values, vectors);
        app.imaging.cv.NativeMat.write(resultAddr, new double[][]{{vectors.get(2, 0)[0], vectors.get(2, 1)[0], vectors.get(2, 2)[0]}});
    }

    // Each point moved along the plane's normal onto the plane, N x 3.
    private static void projectPlane(long pointsAddr, long planeAddr, long resultAddr) {
        double[][] p = app.imaging.cv.NativeMat.read(pointsAddr);
        double[][] plane = app.imaging.cv.NativeMat.read(planeAddr);
        double[][] out = new double[p.length][3];
        for (int r = 0; r < p.length; r++) {
            double dist = plane[0][0] * p[r][0] + plane[1][0] * p[r][1] + plane[2][0] * p[r][2] + plane[3][0];
            for (int k = 0; k < 3; k++) out[r][k] = p[r][k] - dist * plane[k][0];
        }
        app.imaging.cv.NativeMat.write(resultAddr, out);
    }

    // The points moved to the center and turned by the rotation R: each row becomes R (p - c).
    private static void rotate(long pointsAddr, long centerAddr, long rotationAddr, long resultAddr) {
        double[][] p = app.imaging.cv.NativeMat.read(pointsAddr);
        double[] c = app.imaging.cv.NativeMat.read(centerAddr)[0];
        double[][] rot = app.imaging.cv.NativeMat.read(rotationAddr);
        double[][] out = new double[p.length][3];
        for (int r = 0; r < p.length; r++) {
            for (int i = 0; i < 3; i++) {
                for (int k = 0; k < 3; k++) out[r][i] += rot[i][k] * (p[r][k] - c[k]);
            }
        }
        app.imaging.cv.NativeMat.write(resultAddr, out);
    }

    // The 3 x 3 rotation that turns direction "from" (1 x 3) onto direction "to" (1 x 3).
    private static void rotateMatrix(long fromAddr, long toAddr, long resultAddr) {
        double[] a = unit(app.imaging.cv.NativeMat.read(fromAddr)[0]);
        double[] b = unit(app.imaging.cv.NativeMat.read(toAddr)[0]);
        double[] v = {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
        double cos = a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
        double[][] rot = new double[3][3];
        if (cos < -1 + 1e-9) {
            // Opposite directions: a half turn about an axis at right angles to them.
            double[] u = unit(Math.abs(a[0]) < 0.9 ? new double[]{0, a[2], -a[1]} : new double[]{-a[2], 0, a[0]});
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) rot[i][j] = 2 * u[i] * u[j] - (i == j ? 1 : 0);
            }
        } else {
            // Rodrigues: R = I + [v]x + [v]x^2 / (1 + cos).
            double[][] vx = {{0, -v[2], v[1]}, {v[2], 0, -v[0]}, {-v[1], v[0], 0}};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    double sq = 0;
                    for (int k = 0; k < 3; k++) sq += vx[i][k] * vx[k][j];
                    rot[i][j] = (i == j ? 1 : 0) + vx[i][j] + sq / (1 + cos);
                }
            }
        }
        app.imaging.cv.NativeMat.write(resultAddr, rot);
    }

    private static double[] unit(double[] v) {
        double len = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        return new double[]{v[0] / len, v[1] / len, v[2] / len};
    }
}
