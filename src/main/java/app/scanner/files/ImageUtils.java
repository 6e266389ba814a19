/*
 * Geometry and file helpers for scanned pages. Corner fractions are mapped onto bitmap pixels, and
 * the enclosed quadrilateral is warped into an upright rectangle with OpenCV. Corners persist as a
 * sibling .point file of eight lines, which saveCorners writes and readCorners parses, and
 * deleteScanFiles removes a page's files across the store folders. The static initializer loads
 * the native library when the class is initialized, before any Mat is built. Other helpers read
 * EXIF orientation, check installed packages, and rotate or downscale bitmaps.
 */
package app.scanner.files;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;

import app.store.Constants;
import app.util.CornerPoint;
import app.util.FileStore;

import com.lormeria.scanner.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ImageUtils {
    static {
        app.imaging.cv.NativeLibraryLoader.load();
    }


    /**
     * Gives the signed angle in degrees from ray o→b to ray o→a, in the range (-360, 360). With o
     * (0,0), a (0,10) and b (10,0) it gives 90 - 0 = 90.
     */
    public static float angleAt(Point o, Point a, Point b) {
        return (float) Math.toDegrees(Math.atan2(a.y - o.y, a.x - o.x) - Math.atan2(b.y - o.y, b.x - o.x));
    }


    /**
     * Maps A, B, C, D onto the output corners (0,0), (w,0), (w,h), (0,h). The points must
     * therefore come as upper-left, upper-right, lower-right, lower-left, or the result is
     * mirrored or twisted.
     */
    private static Bitmap warpToRect(
            Bitmap bm,
            int xA,
            int yA,
            int xB,
            int yB,
            int xC,
            int yC,
            int xD,
            int yD,
            int w, int h) {

        MatOfPoint2f inputCoord = new MatOfPoint2f();

        inputCoord.fromArray(
                new org.opencv.core.Point(xA, yA),
                new org.opencv.core.Point(xB, yB),
                new org.opencv.core.Point(xC, yC),
                new org.opencv.core.Point(xD, yD)
        );

        MatOfPoint2f outputFrame = new MatOfPoint2f();

        outputFrame.fromArray(
                new org.opencv.core.Point(0, 0),
                new org.opencv.core.Point(w, 0),
                new org.opencv.core.Point(w, h),
                new org.opencv.core.Point(0, h)
        );

        Mat transform_ = Imgproc.getPerspectiveTransform(inputCoord, outputFrame);

        Mat dst = new Mat();
        Mat m = new Mat();
        org.opencv.android.Utils.bitmapToMat(bm, m);

        Imgproc.warpPerspective(m,dst,transform_, new Size(w, h));

        Bitmap ret =
                Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(dst, ret);

        // All five Mats hold native memory, so each is released explicitly once the bitmap copy is
        // made.
        inputCoord.release();
        outputFrame.release();
        transform_.release();
        dst.release();
        m.release();

        return ret;

    }

    /**
     * Same as cropAndRectify with the height stretch turned on.
     */
    public static Bitmap cropByCorners(Bitmap bm, CornerPoint[] cornerPoints) {
        return cropAndRectify(bm, cornerPoints, true);
    }

    /**
     * Corners are fractions of the bitmap size, in upper-left, upper-right, lower-right,
     * lower-left order. The result is null when the bitmap or corners are missing or when there
     * are not exactly four corners.
     */
    public static Bitmap cropAndRectify(Bitmap bm, CornerPoint[] cornerPoints, boolean expandRatio) {
        if (bm == null || cornerPoints == null || cornerPoints.length != 4) {
            return null;
        }
        int width1 = bm.getWidth();
        int height1 = bm.getHeight();

        // Fractions are truncated to whole pixels: 0.5 on a 1080-wide bitmap gives x 540.
        Point upperLeft = new Point((int) (cornerPoints[0].x * width1), (int) (cornerPoints[0].y * height1));
        Point upperRight = new Point((int) (cornerPoints[1].x * width1), (int) (cornerPoints[1].y * height1));
        Point lowerRight = new Point((int) (cornerPoints[2].x * width1), (int) (cornerPoints[2].y * height1));
        Point lowerLeft = new Point((int) (cornerPoints[3].x * width1), (int) (cornerPoints[3].y * height1));
        float ratio = 1.f;


        if (expandRatio) {
            // The angle at the lower-left corner, between the left edge and the bottom edge,
            // measures skew. Each degree away from 90 adds 1/Constants.scaleFactor to the height
            // factor; above 180 the factor stays 1.
            float diff = Math.abs(angleAt(lowerLeft, upperLeft, lowerRight));
            if (diff <= 90) ratio = (90 - diff) / Constants.scaleFactor + 1f;
            else if (diff <= 180) ratio = (diff - 90f) / Constants.scaleFactor + 1f;
        }

        // The output size starts from the axis-aligned bounding box of the corners; y serves only
        // as the top edge when working out the height.
        int x = Math.min(upperLeft.x, lowerLeft.x);
        int w = Math.max(upperRight.x, lowerRight.x) - x;
        int y = Math.min(upperLeft.y, upperRight.y);
        int h = (int) ((Math.max(lowerLeft.y, lowerRight.y) - y) * ratio);

        // scale grows or shrinks the box until one side meets the bitmap's side. A 500x800 box in
        // a 1000x2000 bitmap gives min(2, 2.5) = 2 and a 1000x1600 result.
        float ratio2 = (1 * width1 / (float) w);
        float ratio3 = (1 * height1 / (float) h);
        float scale = Math.min(ratio2, ratio3);

        return warpToRect(
                bm,
                upperLeft.x, upperLeft.y,
                upperRight.x, upperRight.y,
                lowerRight.x, lowerRight.y,
                lowerLeft.x, lowerLeft.y,
                (int) (w * scale), (int) (h * scale));
    }

    /**
     * decodeFile yields null for an unreadable file, which cropAndRectify turns into a null
     * result.
     */
    public static Bitmap cropFileByCorners(String filePath, CornerPoint[] cornerPoints, boolean expandRatio) {
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        return cropAndRectify(bm, cornerPoints, expandRatio);
    }

    /**
     * Works like cropAndRectify, but the height comes from the box width and aspect, taken as
     * width over height.
     */
    public static Bitmap cropWithAspect(Bitmap bm, CornerPoint[] cornerPoints, float aspect) {
        if (bm == null || cornerPoints == null || cornerPoints.length != 4) {
            return null;
        }
        int width1 = bm.getWidth();
        int height1 = bm.getHeight();

        Point upperLeft = new Point((int) (cornerPoints[0].x * width1), (int) (cornerPoints[0].y * height1));
        Point upperRight = new Point((int) (cornerPoints[1].x * width1), (int) (cornerPoints[1].y * height1));
        Point lowerRight = new Point((int) (cornerPoints[2].x * width1), (int) (cornerPoints[2].y * height1));
        Point lowerLeft = new Point((int) (cornerPoints[3].x * width1), (int) (cornerPoints[3].y * height1));

        int x = Math.min(upperLeft.x, lowerLeft.x);
        int w = Math.max(upperRight.x, lowerRight.x) - x;
        // Width 600 with aspect 1.5 gives height 400; the corners' vertical spread is ignored.
        int h = (int) (w * 1f / aspect);

        float ratio2 = (1 * width1 / (float) w);
        float ratio3 = (1 * height1 / (float) h);
        float scale = Math.min(ratio2, ratio3);

        return warpToRect(
                bm,
                upperLeft.x, upperLeft.y,
                upperRight.x, upperRight.y,
                lowerRight.x, lowerRight.y,
                lowerLeft.x, lowerLeft.y,
                (int) (w * scale), (int) (h * scale));
    }

    public static Bitmap cropFileWithAspect(String filePath, CornerPoint[] cornerPoints, float aspect) {
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (bm == null || cornerPoints == null || cornerPoints.length != 4) {
            return null;
        }
        return cropWithAspect(bm, cornerPoints, aspect);
    }


    /**
     * The name must contain a dot, or substring(0, -1) throws. The base name ends at the first
     * dot, so "scan.jpg" yields "scan.point", and its markers start with "filter_scan.jpg_". Absent
     * files are skipped and delete results are ignored.
     */
    public static void deleteScanFiles(String file) {

        File source = new File(FileStore.getSrcFolder(), file);
        File point = new File(FileStore.getSrcFolder(), file.substring(0, file.indexOf(".")) + ".point");
        File handle = new File(FileStore.getHandleFolder(), file);
        File filter = new File(FileStore.getHandleFilterFolder(), file);
        File water = new File(FileStore.getWaterFolder(), file);

        if (source.exists())
            source.delete();

        if (point.exists()) {
            point.delete();
        }

        if (handle.exists())
            handle.delete();

        if (filter.exists()) {
            filter.delete();
        }
        // The page's filter markers, "filter_<file>_<code>_<rotation>".
        File[] markers = FileStore.getHandleFilterFolder().listFiles((dir, name) -> name.startsWith("filter_" + file + "_"));
        // listFiles returns null when the folder is missing or cannot be listed.
        if (markers != null) {
            for (File marker : markers) {
                marker.delete();
            }
        }
        if (water.exists()) {
            water.delete();
        }
    }


    /**
     * Joins the segments, each followed by a separator, so ("a", "b") names a/b. Missing parents
     * are created. A failed mkdirs is not reported, so the returned folder may not exist.
     */
    public static File ensureDirectory(String... dir) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dir.length; i++) {
            sb.append(dir[i]);
            sb.append(File.separator);
        }
        File targetFile = new File(sb.toString());
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return targetFile;
    }

    /**
     * Reads the .point file that saveCorners writes beside the image: eight lines, x then y for
     * each corner in order. A missing file gives null. Only IOException is caught, so a file with
     * fewer than eight lines or a non-numeric line throws to the caller.
     */
    public static CornerPoint[] readCorners(String imageFile) {
        try {
            File targetFile = new File(imageFile);
            String name = targetFile.getName();
            // The base name ends at the first dot, as in saveCorners and deleteScanFiles, so all
            // three agree on the file.
            name = name.substring(0, name.indexOf("."));
            File readFile = new File(targetFile.getParentFile(), name + ".point");

            List<String> points = FileUtils.readLines(readFile);

            CornerPoint[] result = new CornerPoint[4];

            result[0] = new CornerPoint(Float.parseFloat(points.get(0)), Float.parseFloat(points.get(1)));
            result[1] = new CornerPoint(Float.parseFloat(points.get(2)), Float.parseFloat(points.get(3)));
            result[2] = new CornerPoint(Float.parseFloat(points.get(4)), Float.parseFloat(points.get(5)));
            result[3] = new CornerPoint(Float.parseFloat(points.get(6)), Float.parseFloat(points.get(7)));

            return result;

        } catch (IOException e) {

        }
        return null;
    }

    /**
     * Copies the stream in 4096-byte chunks until end of stream. A read error ends the loop and
     * returns what was read so far. The stream is left open.
     */
    public static byte[] readAllBytes(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[0x1000];
        int read = 0;
        while (true) {
            try {
                read = is.read(buffer);
                if (-1 == read) {
                    break;
                }
                os.write(buffer, 0, read);
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
        return os.toByteArray();
    }

    /**
     * Returns true at the first file whose name starts with cardCopy inside any result subfolder
     * of an immediate child of the all-files folder. Missing or unlistable folders count as having
     * no such file.
     */
    public static boolean hasCardCopy() {
        File file = FileStore.getAllFilesFolder();
        File[] subFiles = file.listFiles();
        if (subFiles != null) {
            for (File f : subFiles) {
                File result = new File(f, "result");
                if (result.exists()) {
                    File[] rs = result.listFiles();
                    if (rs != null) {
                        for (File r : rs) {
                            if (r.getName().startsWith("cardCopy")) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The listed brands and models return true without reading the bytes. Otherwise the result is
     * true only when the EXIF orientation is 90 degrees; 180, 270, a missing tag or unreadable
     * data all give false.
     */
    public static boolean isRotatedByExif(byte[] bs) {
        boolean rotated = true;
        String brand = Build.BRAND.trim();
        if (brand.equalsIgnoreCase("xiaomi")) {
            return rotated;
        }

        String model = Build.MODEL;
        if (model.equalsIgnoreCase("V1836A") ||
                model.equalsIgnoreCase("V1829A") ||
                model.equalsIgnoreCase("V1932A") ||
                model.equalsIgnoreCase("PEGM10") ||
                model.equalsIgnoreCase("ABR-AL00") ||
                model.equalsIgnoreCase("PEEM00") ||
                model.equalsIgnoreCase("V1916A") ||
                model.equalsIgnoreCase("PCHM10") ||
                model.equalsIgnoreCase("NCO-AL00") ||
                model.equalsIgnoreCase("PEUM00") ||
                model.equalsIgnoreCase("V2196A") ||
                model.equalsIgnoreCase("M2011K2C") ||
                model.equalsIgnoreCase("PFJM10") ||
                model.equalsIgnoreCase("LGE-AN10") ||
                brand.equalsIgnoreCase("OnePlus")
                || brand.equalsIgnoreCase("samsung")
        ) {
            return rotated;
        }

        try {
            InputStream byteIn = new ByteArrayInputStream(bs);
            ExifInterface exifInterface = new ExifInterface(byteIn);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
            System.out.println("qglog exifInterface degree=" + degree);
            rotated = degree == 90;
        } catch (IOException e) {
            System.out.println("qglog exifInterface err " + e.getMessage());
            rotated = false;
        }

        return rotated;
    }

    public static boolean isWeChatInstalled() {
        return isPackageInstalled("com.tencent.mm");
    }

    public static boolean isQqInstalled() {
        return isPackageInstalled("com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws when the package is absent. Any throwable is swallowed and reads as
     * not installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        boolean result = false;
        try {
            PackageInfo packageInfo = App.context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) result = true;
        } catch (Throwable t) {

        }
        return result;
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise, with width and height swapped; filtering
     * smooths the resample. rotateLeft turns the other way.
     */
    public static Bitmap rotateRight(Bitmap original) {
        if (original == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    public static Bitmap rotateLeft(Bitmap original) {
        if (original == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Writes each corner's x and y as separate lines, in array order, to the base-name .point file
     * beside the image, which is the layout readCorners parses. A write error is only logged.
     */
    public static void saveCorners(String imageFile, CornerPoint[] cornerPoints) {
        if (cornerPoints == null) return;
        File targetFile = new File(imageFile);
        String name = targetFile.getName();
        name = name.substring(0, name.indexOf("."));
        File writeFile = new File(targetFile.getParentFile(), name + ".point");
        List<String> points = new ArrayList<>();
        for (CornerPoint p : cornerPoints) {
            points.add("" + p.x);
            points.add("" + p.y);
        }
        try {
            FileUtils.writeLines(writeFile, points);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only shrinks, and only when both sides exceed their targets; if just one side does, the
     * original is returned. A null input yields a 1x1 blank bitmap.
     */
    public static Bitmap scaleToFit(Bitmap original, int targetWidth, int targetHeight) {
        if (original == null) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        int width = original.getWidth();
        int height = original.getHeight();

        Bitmap source = original;

        if (width > targetWidth && height > targetHeight) {
            // The smaller ratio keeps the aspect and lands one side exactly on its target:
            // 4000x3000 into 1000x1000 gives min(4, 3) = 3 and a 1333x1000 result.
            float scale = Math.min(width * 1.f / targetWidth, height * 1.f / targetHeight);
            source = Bitmap.createScaledBitmap(original, (int) (width / scale), (int) (height / scale), true);
        }
        return source;
    }
}
