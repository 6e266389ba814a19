/*
 * Sums luma over the first width*height bytes of a YUV frame, each byte taken unsigned, minus 16,
 * floored at zero; a null frame gives 0.
 */
package app.scanner.files;

public class LumaCalculator {

    public static int sumLuma(byte[] yuv, int width, int height) {
        if (yuv == null) {
            return 0;
        }
        int sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & ((int) yuv[yp])) - 16;
                if (y < 0) y = 0;

                sum += y;
            }
        }

        return sum;
    }
}
