package app.util;

import android.graphics.Bitmap;

import app.filter.EnhanceParams;

/**
 * The page filters, one effect per FilterManager code: "1" 标清 (and "5", which every screen
 * renders like "1"), "2" 高清增强, "3" 高清黑白, "4" 反色. Each screen calls them under its own names;
 * every name maps to the effect of the code that screen uses it for. Each call returns a new bitmap.
 */
public class FilterEffects {

    /** Code "1": the colours lifted by gain A and bias A. */
    public static Bitmap clear(Bitmap src) {
        return map(src, EnhanceParams.GAIN_A, EnhanceParams.BIAS_A, false, false, false);
    }

    /** Code "2": sharpened, then lifted by gain B and bias B. */
    public static Bitmap hdEnhance(Bitmap src) {
        return map(src, EnhanceParams.GAIN_B, EnhanceParams.BIAS_B, false, true, false);
    }

    /** Code "3": grey levels lifted by gain D and bias D, a black text on white page. */
    public static Bitmap hdBlackWhite(Bitmap src) {
        return map(src, EnhanceParams.GAIN_D, EnhanceParams.BIAS_D, true, false, false);
    }

    /** Code "4": lifted by gain C and bias C, then inverted. */
    public static Bitmap invert(Bitmap src) {
        return map(src, EnhanceParams.GAIN_C, EnhanceParams.BIAS_C, false, false, true);
    }

    // ---- the names the screens call ----
    public static Bitmap applyEnhance(Bitmap b) { return clear(b); }
    public static Bitmap enhance(Bitmap b) { return clear(b); }
    public static Bitmap brighten(Bitmap b) { return clear(b); }
    public static Bitmap applyFilterA(Bitmap b) { return clear(b); }
    public static Bitmap applyFilterOne(Bitmap b) { return clear(b); }

    public static Bitmap applyGray(Bitmap b) { return hdEnhance(b); }
    public static Bitmap sharpen(Bitmap b) { return hdEnhance(b); }
    public static Bitmap applyFilterB(Bitmap b) { return hdEnhance(b); }
    public static Bitmap applyFilterTwo(Bitmap b) { return hdEnhance(b); }

    public static Bitmap applyDocument(Bitmap b) { return hdBlackWhite(b); }
    public static Bitmap contrast(Bitmap b) { return hdBlackWhite(b); }
    public static Bitmap grayscale(Bitmap b) { return hdBlackWhite(b); }
    public static Bitmap applyFilterD(Bitmap b) { return hdBlackWhite(b); }
    public static Bitmap applyFilterThree(Bitmap b) { return hdBlackWhite(b); }

    public static Bitmap applyBlackWhite(Bitmap b) { return invert(b); }
    public static Bitmap warm(Bitmap b) { return invert(b); }
    public static Bitmap blackWhite(Bitmap b) { return invert(b); }
    public static Bitmap blackAndWhite(Bitmap b) { return invert(b); }
    public static Bitmap applyFilterC(Bitmap b) { return invert(b); }
    public static Bitmap applyFilterFour(Bitmap b) { return invert(b); }

    /**
     * Per channel v' = gain * v + bias (v in 0..1, clamped), after an optional 3x3 sharpen or a
     * conversion to grey; optionally inverted at the end. A null bitmap gives null.
     */
    private static Bitmap map(Bitmap src, float gain, float bias, boolean gray, boolean sharpen, boolean invert) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] in = sharpen ? px.clone() : px;
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            int o = Math.round((gain * (v / 255f) + bias) * 255f);
            o = Math.max(0, Math.min(255, o));
            lut[v] = invert ? 255 - o : o;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = in[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                if (sharpen && x > 0 && y > 0 && x < w - 1 && y < h - 1) {
                    int n = in[i - w], s = in[i + w], e = in[i + 1], wst = in[i - 1];
                    r = sharp(r, n >> 16, s >> 16, e >> 16, wst >> 16);
                    g = sharp(g, n >> 8, s >> 8, e >> 8, wst >> 8);
                    b = sharp(b, n, s, e, wst);
                }
                if (gray) {
                    r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
                }
                px[i] = (c & 0xff000000) | lut[r] << 16 | lut[g] << 8 | lut[b];
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int sharp(int centre, int n, int s, int e, int w) {
        int v = 5 * centre - (n & 0xff) - (s & 0xff) - (e & 0xff) - (w & 0xff);
        return Math.max(0, Math.min(255, v));
    }
}
