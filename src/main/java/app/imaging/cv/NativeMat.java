package app.imaging.cv;

import org.bytedeco.javacpp.Pointer;
import org.bytedeco.javacpp.indexer.FloatIndexer;
import org.bytedeco.javacpp.indexer.Indexer;
import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.opencv_core.Mat;

/**
 * Reads and writes the single-channel OpenCV Mat behind a native address, the nativeObj that the
 * native wrappers hand on. The Mat stays owned by its Java object; nothing here frees it.
 */
public final class NativeMat {

    private NativeMat() {
    }

    public static double[][] read(long address) {
        Mat mat = at(address);
        double[][] values = new double[mat.rows()][mat.cols()];
        Indexer indexer = mat.createIndexer();
        for (int r = 0; r < values.length; r++) {
            for (int c = 0; c < values[r].length; c++) {
                values[r][c] = indexer.getDouble(r, c);
            }
        }
        indexer.release();
        return values;
    }

    /** Replaces the Mat's contents with the values, as 32-bit floats (rows x cols, one channel). */
    public static void write(long address, double[][] values) {
        Mat mat = at(address);
        mat.create(values.length, values.length == 0 ? 0 : values[0].length, opencv_core.CV_32FC1);
        FloatIndexer indexer = mat.createIndexer();
        for (int r = 0; r < values.length; r++) {
            for (int c = 0; c < values[r].length; c++) {
                indexer.put(r, c, (float) values[r][c]);
            }
        }
        indexer.release();
    }

    private static Mat at(long nativeObj) {
        return new Mat(new Pointer() {
            {
                address = nativeObj;
            }
        });
    }
}
