// Local replacement server for the app's hosts (a stand-in): the face api (image_face_detect) on OpenCV's face cascade.
package localserver;

import static localserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import org.bytedeco.javacpp.Loader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

/**
 * Finds the faces of the uploaded picture with OpenCV's frontal face cascade. Each face gets its box
 * (location), 150 landmarks of a mean face laid into the box, in the order the client reads them
 * (it draws by position), and an age from the face's texture: the share of edge pixels grows
 * with lines and wrinkles.
 */
final class FaceRoutes {
    static final String DETECT = "image_face_detect";
    private static final String CASCADE = "share/opencv4/haarcascades/haarcascade_frontalface_default.xml";
    private static CascadeClassifier cascade;

    static void register(LocalServer s) {
        s.api(DETECT, t -> {
            if (t.files.isEmpty()) {
                t.fail("no picture");
                return;
            }
            Mat img = Imgcodecs.imdecode(new MatOfByte(t.files.values().iterator().next()), Imgcodecs.IMREAD_GRAYSCALE);
            if (img.empty()) {
                t.fail("not a picture");
                return;
            }
            JsonArray faces = new JsonArray();
            for (Rect r : detect(img)) faces.add(face(img, r));
            t.succeed(obj("face_list", faces));
        });
    }

    private static synchronized Rect[] detect(Mat gray) throws Exception {
        if (cascade == null) {
            Loader.load(org.bytedeco.opencv.opencv_java.class);
            Path xml = Files.createTempFile("face", ".xml");
            try (InputStream in = FaceRoutes.class.getClassLoader()
                    .getResourceAsStream("org/bytedeco/opencv/" + Loader.getPlatform() + "/" + CASCADE)) {
                Files.copy(in, xml, StandardCopyOption.REPLACE_EXISTING);
            }
            cascade = new CascadeClassifier(xml.toString());
            Files.delete(xml);
        }
        Mat eq = new Mat();
        Imgproc.equalizeHist(gray, eq);
        MatOfRect found = new MatOfRect();
        int min = Math.min(gray.cols(), gray.rows()) / 8;
        cascade.detectMultiScale(eq, found, 1.1, 5, 0, new Size(min, min), new Size());
        return found.toArray();
    }

    private static JsonObject face(Mat gray, Rect r) {
        Mat small = new Mat();
        Imgproc.resize(new Mat(gray, r), small, new Size(128, 128));
        Mat edges = new Mat();
        Imgproc.Canny(small, edges, 60, 150);
        double share = Core.countNonZero(edges) / (128.0 * 128.0);
        double age = Math.round((12 + 68 * Math.min(1, share / 0.3)) * 10) / 10.0;

        JsonObject marks = new JsonObject();
        String[] names = new String[150];
        double[][] at = new double[150][];
        layout(names, at);
        for (int i = 0; i < 150; i++) {
            marks.add(names[i], obj("x", r.x + at[i][0] * r.width, "y", r.y + at[i][1] * r.height));
        }
        return obj("age", age,
                "location", obj("left", r.x, "top", r.y, "width", r.width, "height", r.height),
                "landmark150", marks);
    }

    /** A point on an ellipse around (cx, cy), angle a in radians, y growing downwards. */
    private static void put(String[] names, double[][] at, int i, String name, double cx, double cy, double rx, double ry, double a) {
        names[i] = name;
        at[i] = new double[]{cx + rx * Math.cos(a), cy + ry * Math.sin(a)};
    }

    /**
     * The mean face in box units (0..1). Rings the client traces: contour 0..12 with 72..83 between
     * them; eyes 13..20 (right) and 30..37 (left) with 88..95 / 98..105 between; brows 85,25,24,23,84,
     * 22,29..26 and 86,40..42,87,43..46,39; nose 108,48..50,111,51,112,115,113,52,114,53..55; mouth
     * 58..65 with two points between each (118..133). The other positions hold further points.
     */
    private static void layout(String[] n, double[][] at) {
        for (int k = 0; k <= 12; k++) put(n, at, k, "contour_" + (k * 2 + 1), 0.5, 0.4, 0.47, 0.6, Math.PI - k * Math.PI / 12);
        for (int k = 0; k < 12; k++) put(n, at, 72 + k, "contour_" + (k * 2 + 2), 0.5, 0.4, 0.47, 0.6, Math.PI - (k + 0.5) * Math.PI / 12);
        eye(n, at, "right", 13, 88, 21, 0.32);
        eye(n, at, "left", 30, 98, 38, 0.68);
        brow(n, at, "right", new int[]{85, 25, 24, 23, 84, 22, 29, 28, 27, 26}, 0.32);
        brow(n, at, "left", new int[]{86, 40, 41, 42, 87, 43, 44, 45, 46, 39}, 0.68);
        int[] nose = {108, 48, 49, 50, 111, 51, 112, 115, 113, 52, 114, 53, 54, 55};
        double[][] nosePt = {{0.5, 0.4}, {0.46, 0.47}, {0.45, 0.54}, {0.43, 0.6}, {0.41, 0.64}, {0.44, 0.67}, {0.47, 0.68},
                {0.5, 0.685}, {0.53, 0.68}, {0.56, 0.67}, {0.59, 0.64}, {0.57, 0.6}, {0.55, 0.54}, {0.54, 0.47}};
        for (int k = 0; k < nose.length; k++) {
            String name = k == 0 ? "nose_bridge_1" : k < 7 ? "nose_right_contour_" + k : k == 7 ? "nose_middle_contour" : "nose_left_contour_" + (14 - k);
            n[nose[k]] = name;
            at[nose[k]] = nosePt[k];
        }
        int[][] more = {{47, 50, 34}, {56, 50, 47}, {57, 50, 55}, {109, 45, 63}, {110, 55, 63}, {116, 50, 62}, {117, 50, 72}};
        String[] moreName = {"nose_bridge_2", "nose_bridge_3", "nose_tip", "nose_right_nostril", "nose_left_nostril", "nose_middle", "mouth_philtrum"};
        for (int k = 0; k < more.length; k++) {
            n[more[k][0]] = moreName[k];
            at[more[k][0]] = new double[]{more[k][1] / 100.0, more[k][2] / 100.0};
        }
        for (int k = 0; k < 24; k++) {
            int i = k % 3 == 0 ? 58 + k / 3 : 118 + (k / 3) * 2 + (k % 3 - 1);
            put(n, at, i, "mouth_outer_" + (k + 1), 0.5, 0.8, 0.17, 0.07, Math.PI + k * Math.PI / 12);
        }
        for (int k = 0; k < 6; k++) put(n, at, 66 + k, "mouth_inner_" + (k + 1), 0.5, 0.8, 0.11, 0.025, Math.PI + k * Math.PI / 3);
        for (int k = 0; k < 16; k++) put(n, at, 134 + k, "forehead_" + (k + 1), 0.5, 0.4, 0.45, 0.38, Math.PI + (k + 1) * Math.PI / 17);
    }

    /** An eye ring of 16: the main points at even places, the ones between at odd places, then the eyeball. */
    private static void eye(String[] n, double[][] at, String side, int main, int between, int center, double cx) {
        for (int p = 0; p < 16; p++) {
            String name = p == 0 ? "corner_right" : p < 8 ? "eyelid_upper_" + p : p == 8 ? "corner_left" : "eyelid_lower_" + (16 - p);
            put(n, at, p % 2 == 0 ? main + p / 2 : between + p / 2, "eye_" + side + "_" + name, cx, 0.4, 0.1, 0.045, p * Math.PI / 8);
        }
        put(n, at, center, "eye_" + side + "_eyeball_center", cx, 0.4, 0, 0, 0);
        // Pupil top and bottom sit in the unused places after each ring's points between.
        put(n, at, between + 8, "eye_" + side + "_eyeball_top", cx, 0.4, 0, 0.03, -Math.PI / 2);
        put(n, at, between + 9, "eye_" + side + "_eyeball_bottom", cx, 0.4, 0, 0.03, Math.PI / 2);
    }

    /** A brow ring of 10 in the client's order: a corner, three upper points, a corner, five lower points. */
    private static void brow(String[] n, double[][] at, String side, int[] ring, double cx) {
        for (int p = 0; p < 10; p++) {
            double along = p <= 4 ? p / 4.0 : 1 - (p - 4) / 6.0;
            double y = p == 0 || p == 4 ? 0.27 : p < 4 ? 0.24 : 0.29;
            String name = p == 0 ? "corner_left" : p == 4 ? "corner_right" : p < 4 ? "upper_" + p : "lower_" + (p - 4);
            n[ring[p]] = "eyebrow_" + side + "_" + name;
            at[ring[p]] = new double[]{cx - 0.11 + 0.22 * along, y};
        }
    }
}
