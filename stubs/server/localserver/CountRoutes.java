// Local replacement server for the app's hosts (a stand-in): the scanner-count apis (objects counted with OpenCV) and their sample pictures.
package localserver;

import static localserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.imgproc.Moments;

/**
 * Every api of the "count" module counts the blobs that stand out from the background of the
 * uploaded picture: grey, blurred, split by Otsu's threshold (the smaller side is the objects),
 * opened, then one point per outer contour of a plausible size. result = {count, points: [[x, y]]}
 * in the picture's pixels. Sample k (1..3) of an api is a plain picture of 4k dots, made on request.
 */
final class CountRoutes {
    static final String SAMPLES = "/count/sample/";
    /** The longest side the picture is counted at. */
    static final int WORK_SIDE = 1024;

    static void register(LocalServer s) {
        for (JsonElement tab : s.config().getAsJsonObject("modules").getAsJsonObject("count").getAsJsonArray("scences")) {
            for (Map.Entry<String, JsonElement> type : tab.getAsJsonObject().entrySet()) {
                String api = type.getValue().getAsJsonObject().get("api").getAsString();
                s.api(api, t -> {
                    if (t.files.isEmpty()) {
                        t.fail("no picture");
                        return;
                    }
                    List<double[]> points = count(t.files.values().iterator().next());
                    if (points == null) {
                        t.fail("not a picture");
                        return;
                    }
                    JsonArray list = new JsonArray();
                    for (double[] p : points) {
                        JsonArray xy = new JsonArray();
                        xy.add(Math.round(p[0] * 10) / 10.0);
                        xy.add(Math.round(p[1] * 10) / 10.0);
                        list.add(xy);
                    }
                    t.succeed(obj("count", points.size(), "points", list));
                });
                for (int k = 1; k <= 3; k++) {
                    int dots = 4 * k;
                    s.route(SAMPLES + api + "_" + k + ".png", r -> new LocalServer.Res(200, "image/png", sample(dots)));
                }
            }
        }
    }

    private static void load() {
        org.bytedeco.javacpp.Loader.load(org.bytedeco.opencv.opencv_java.class);
    }

    /** The centres of the objects in the encoded picture, or null when it does not decode. */
    static List<double[]> count(byte[] picture) {
        load();
        Mat gray = Imgcodecs.imdecode(new MatOfByte(picture), Imgcodecs.IMREAD_GRAYSCALE);
        if (gray.empty()) return null;
        double f = Math.min(1.0, WORK_SIDE / (double) Math.max(gray.cols(), gray.rows()));
        if (f < 1) Imgproc.resize(gray, gray, new Size(), f, f, Imgproc.INTER_AREA);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat mask = new Mat();
        Imgproc.threshold(gray, mask, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);
        // the objects are the smaller side of the split
        if (Core.countNonZero(mask) > mask.total() / 2) Core.bitwise_not(mask, mask);
        Imgproc.morphologyEx(mask, mask, Imgproc.MORPH_OPEN, Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, new Size(3, 3)));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(mask, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        double total = mask.total(), min = Math.max(12, total * 0.00005), max = total * 0.2;
        List<double[]> out = new ArrayList<>();
        for (MatOfPoint c : contours) {
            double area = Imgproc.contourArea(c);
            if (area < min || area > max) continue;
            Moments m = Imgproc.moments(c);
            out.add(new double[]{m.m10 / m.m00 / f, m.m01 / m.m00 / f});
        }
        return out;
    }

    /** A 600x800 light picture with the given number of dark dots on a grid. */
    static byte[] sample(int dots) {
        load();
        Mat img = new Mat(800, 600, CvType.CV_8UC3, new Scalar(225, 225, 225));
        int cols = 4;
        for (int i = 0; i < dots; i++) {
            Point centre = new Point(90 + (i % cols) * 140, 120 + (i / cols) * 160);
            Imgproc.circle(img, centre, 40, new Scalar(60, 70, 80), -1);
        }
        MatOfByte png = new MatOfByte();
        Imgcodecs.imencode(".png", img, png);
        return png.toArray();
    }
}
