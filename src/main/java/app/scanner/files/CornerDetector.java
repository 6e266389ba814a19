/*
 * Runs the shared quadrilateral detector on a bitmap and returns the first detected quadrilateral
 * as four corners. Each corner is scaled to a 0..1 fraction of the bitmap's width and height. The
 * native Mat copy is released even when detection throws.
 */
package app.scanner.files;

import android.graphics.Bitmap;

import com.lormeria.scanner.App;
import com.dortevel.opencv.TfLiteQuadrilateralDetector;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import app.util.CornerPoint;

public class CornerDetector {

    public static CornerPoint[] detectCorners(@NotNull Bitmap bitmap) {
        TfLiteQuadrilateralDetector detector = TfLiteQuadrilateralDetector.getInstance(App.context);
        List<MatOfPoint2f> points = new ArrayList<>();

        Mat m = new Mat();
        try {
            org.opencv.android.Utils.bitmapToMat(bitmap, m);

            detector.detect(m, points, null, null);
        } finally {
            m.release();
        }

        CornerPoint[] result = new CornerPoint[4];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Only the first quadrilateral is used; an empty result list throws here.
        Point[] ps = points.get(0).toArray();

        // Slots 1 and 3 take detector points 3 and 1, reversing points 1 to 3 into the upper-left,
        // upper-right, lower-right, lower-left order that ImageUtils.cropAndRectify reads. For
        // example, x 540 on a 1080-wide bitmap becomes 0.5.
        result[0] = new CornerPoint((float) ps[0].x / w, (float) ps[0].y / h);
        result[1] = new CornerPoint((float) ps[3].x / w, (float) ps[3].y / h);
        result[2] = new CornerPoint((float) ps[2].x / w, (float) ps[2].y / h);
        result[3] = new CornerPoint((float) ps[1].x / w, (float) ps[1].y / h);

        return result;
    }

}
