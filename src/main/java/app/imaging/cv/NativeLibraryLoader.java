package app.imaging.cv;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

/**
 * Loads OpenCV's native library, the one behind the org.opencv Java API. Loading again is a no-op.
 */
public final class NativeLibraryLoader {

    private NativeLibraryLoader() {
    }

    public static void load() {
        Loader.load(opencv_java.class);
    }
}
