package app.imaging.cv;

/**
 * Loads the OpenCV natives (the org.opencv.* Java API) once, before the first Mat is made.
 */
public class NativeLibraryLoader {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        org.bytedeco.javacpp.Loader.load(org.bytedeco.opencv.opencv_java.class);
        loaded = true;
    }
}
