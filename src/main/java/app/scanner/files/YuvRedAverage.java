/*
 * Averages the red channel of a frame stored as a full Y plane followed by interleaved V/U pairs
 * at half resolution, converting pixels with fixed-point YUV-to-RGB coefficients scaled by 1024.
 */
package app.scanner.files;

public abstract class YuvRedAverage {

    public static int averageRed(byte[] yuv, int width, int height) {
        if (yuv == null) {
            return 0;
        }

        final int frameSize = width * height;
        int rgb = sumRed(yuv, width, height);
        // Integer division truncates the average.
        return rgb / frameSize;
    }

    private static int sumRed(byte[] yuv, int width, int height) {
        if (yuv == null) {
            return 0;
        }
        final int frameSize = width * height;
        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Two luma rows share one chroma row (j >> 1), and each V/U pair covers two adjacent
            // pixels.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & ((int) yuv[yp])) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }

                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);

                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                if (g < 0) g = 0;
                else if (g > 262143) g = 262143;
                if (b < 0) b = 0;
                else if (b > 262143) b = 262143;

                // Packing and unpacking reduces to red = clamped r >> 10: y byte 116, v 0 gives r
                // = 119200, red 116.
                int value = ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                int red = (value >> 16) & 0xff;
                sum += red;
            }
        }

        return sum;
    }
}
