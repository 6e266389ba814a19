/*
 * Analyses camera preview frames in a semi-planar YUV layout: a full-size luma plane followed by
 * interleaved chroma pairs, one pair per 2x2 pixel block. analyzeFrame averages the frame into one
 * RGB colour and also computes a one-cluster OpenCV k-means centre for logging. It then converts
 * the average to HSV with the platform. Only colours with saturation and value above one half are
 * scored by hueScorer and passed, with a timestamp in seconds, to stats. getAverageValue returns
 * what stats.averagePeriod reports.
 */
package app.scanner.files;

import android.graphics.Color;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.TermCriteria;
import org.opencv.imgproc.Imgproc;

public class FrameColorAnalyzer
{

    private static final String TAG = "qglog_Test ";

    private HueScorer hueScorer = new HueScorer();
    private PeriodEstimator stats = new PeriodEstimator();

    // 根据字节数据计算RGB的平均值
    private int[] averageRgb(byte[] data, int width, int height) {
        // Converts each pixel with integer coefficients scaled so the channel lands in bits 10 to
        // 17, clamps it, extracts the 8-bit channels and sums them. The chroma pair is read as V
        // then U, once per two pixels, and reused for the odd pixel. A null frame gives all zeros,
        // which analyzeFrame treats as a frame to skip.
        int frameSize = width * height;
        if (data == null) {
            return new int[]{0, 0, 0};
        }

        int r = 0;
        int g = 0;
        int b = 0;
        // yp walks the luma plane in order. The chroma row index (j >> 1) * width makes rows 2k
        // and 2k+1 share one chroma row.
        int yp = 0;

        for (int j = 0; j < height; j++) {
            int uvp = (j >> 1) * width;
            int u = 0;
            int v = 0;

            for (int i = 0; i < width; i++) {
                // Luma is offset by 16 and floored at 0 before scaling.
                int y = (0xff & ((int) data[yp])) - 16;
                if (y < 0)
                    y = 0;
                if ((i & 1) == 0) {
                    int uvIndex = frameSize + uvp;
                    v = (0xff & data[uvIndex++]) - 128;
                    u = (0xff & data[uvIndex++]) - 128;
                    uvp = uvIndex - frameSize;
                }

                // 计算RGB值
                int y1192 = 1192 * y;
                int r1 = (y1192 + 1634 * v);
                int g1 = (y1192 - 833 * v - 400 * u);
                int b1 = (y1192 + 2066 * u);

                // Clamped to 0..262143, the largest 18-bit value, so each shift below yields a
                // channel in 0..255. Example: r1 = 262143 gives (r1 << 6) & 0xff0000 = 0xff0000,
                // that is, red 255.
                r1 = (r1 < 0) ? 0 : ((r1 > 262143) ? 262143 : r1);
                g1 = (g1 < 0) ? 0 : ((g1 > 262143) ? 262143 : g1);
                b1 = (b1 < 0) ? 0 : ((b1 > 262143) ? 262143 : b1);

                int rgb = 0xff000000 | ((r1 << 6) & 0xff0000) | ((g1 >> 2) & 0xff00) | ((b1 >> 10) & 0xff);

                r += (rgb >> 16) & 0xFF;
                g += (rgb >> 8) & 0xFF;
                b += rgb & 0xFF;
                yp++;
            }
        }

        // Divides in floating point and truncates. A zero width or height gives 0/0 = NaN, which
        // casts to 0.
        float pixelCount = width * height;
        // 计算平均RGB值
        int avgR = (int) (r * 1.0f / pixelCount);
        int avgG = (int) (g * 1.0f / pixelCount);
        int avgB = (int) (b * 1.0f / pixelCount);

        return new int[]{avgR, avgG, avgB};
    }

    /**
     * Returns hue as a fraction of a full turn (0 to below 1) and saturation in 0..1, but value on
     * the input's 0..255 scale; analyzeFrame only logs this result. Example: (255, 0, 0) gives hue
     * 0, saturation 1, value 255, and (0, 255, 0) gives hue 2/6 = 0.333.
     */
    private HsvColor toHsv(int r, int g, int b)
    {
        HsvColor hsvColor = new HsvColor();

        float min, max, delta;

        max = Math.max(r, Math.max(g, b));
        min = Math.min(r, Math.min(g, b));

        float s = max == 0 ? 0 : (max - min) / max;
        float v = max;

        float h;

        if (max == min) {
            h = 0;  // 等于最小值，黑色/白色
        } else {
            delta = max - min;

            if (max == r) {
                // Adding 6 when g < b wraps the negative part of the red sector into 5..6, so h
                // stays non-negative before the division by 6.
                h = (g - b) / delta + (g < b ? 6 : 0);
            } else if (max == g) {
                h = (b - r) / delta + 2;
            } else {
                h = (r - g) / delta + 4;
            }

            h /= 6;
        }

        hsvColor.hue = h;
        hsvColor.saturation = s;
        hsvColor.value = v;
        return hsvColor;

    }



    /**
     * Shifts each channel down to the 8-bit scale right after computing it and sums without
     * clamping, so single terms may fall below 0 or above 255. The chroma pair is read as U then
     * V. Integer division truncates the averages toward zero.
     */
    public int[] averageYuv(byte[] mYUVData, int width, int height) {
        int[] rgb = new int[3];

        int frameSize = width * height;
        int size = frameSize;
        int rtmp = 0, gtmp = 0, btmp = 0;

        //Y:4
        //U  V:1

        for (int j = 0; j < height; j++) {
            int u = 0;
            int v = 0;
            // size restarts at the chroma row shared by the current luma row pair and advances two
            // bytes per two pixels.
            size = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = (0xff & ((int) mYUVData[j * width + i]));
                // 每 4 个像素取一个 u 和 v
                if (i % 2 == 0) {
                    u = (0xff & mYUVData[size++]);
                    v = (0xff & mYUVData[size++]);
                }
                // 计算 R 、 G 、 B 值的平均值
                rtmp += (1192 * y + 1634 * (v - 128)) >> 10;
                gtmp += (1192 * y - 400 * (u - 128) - 833 * (v - 128)) >> 10;
                btmp += (1192 * y + 2066 * (u - 128)) >> 10;
            }
        }

        rgb[0] = rtmp / frameSize;
        rgb[1] = gtmp / frameSize;
        rgb[2] = btmp / frameSize;

        return rgb;

    }

    /**
     * Wraps the frame as a single-channel Mat of height * 1.5 rows, as the YUV layout needs, and
     * converts it with the given OpenCV conversion code. With K = 1, k-means yields one centre,
     * the mean colour of all pixels. The frame must hold at least width * height * 3 / 2 bytes.
     */
    public int[] dominantColor(byte[] frame, int width, int height) {
        // 将帧从YUV420格式转换为RGB格式
        Mat yuvMat = new Mat(height + height / 2, width, CvType.CV_8UC1);
        yuvMat.put(0, 0, frame);
        Mat rgbMat = new Mat();
        Imgproc.cvtColor(yuvMat, rgbMat, 92);

        // 将图像数据展平为一维数组
        Mat data = rgbMat.reshape(1, width * height);
        data.convertTo(data, CvType.CV_32F);

        // 对数据执行k-means聚类
        Mat labels = new Mat();
        Mat centers = new Mat();
        int K = 1;  // 我们想要找到主导色彩作为中心点
        Core.kmeans(data, K, labels, new TermCriteria(TermCriteria.COUNT | TermCriteria.EPS, 10, 1.0), 1, Core.KMEANS_PP_CENTERS, centers);

        // 获取中心点（主导色彩）的RGB值
        int[] result = new int[]{(int) centers.get(0, 0)[0], (int) centers.get(0, 1)[0], (int) centers.get(0, 2)[0]};
        yuvMat.release();
        rgbMat.release();
        data.release();
        labels.release();
        centers.release();
        return result;

    }


    public double getAverageValue() {
        return stats.averagePeriod();
    }


    /**
     * Both colours are computed and logged for every frame. A null frame skips dominantColor and
     * then returns at the all-zero check, as does a frame whose average is exactly black.
     */
    public void analyzeFrame(byte[] data, int width, int height) {
        int[] avg = averageRgb(data, width, height);
        int[] avg2 = data == null ? new int[]{0, 0, 0} : dominantColor(data, width, height);


        System.out.println("qglog test_avg avg[0]=" + avg[0] + " avg[1]=" + avg[1] + " avg[2]=" + avg[2]
                + " avg2[0]" + avg2[0] + " avg2[1]=" + avg2[1] + " avg2[2]=" + avg2[2]);

        if (avg[0] == 0 && avg[1] == 0 && avg[2] == 0) {
            return;
        }

        float[] hsv = new float[3];
        // The platform gives hue in degrees (0..360) and saturation and value in 0..1. These are
        // the values the threshold and the scorer use.
        Color.RGBToHSV(avg[0], avg[1], avg[2], hsv);

        HsvColor hsvColor = toHsv(avg[0], avg[1], avg[2]);

        System.out.println("qglog_test" + " hsv[0]=" + hsv[0] + " hsv[1]=" + hsv[1] + " hsv[2]=" + hsv[2]
                        + " hsv1[0]=" + hsvColor.hue
                        + " hsv1[1]=" + hsvColor.saturation
                        + " hsv1[2]=" + hsvColor.value
        );

        // Dull frames (saturation at most 0.5) and dark frames (value at most 0.5) are dropped
        // before scoring. Example: an average of (200, 150, 150) has saturation 50/200 = 0.25 and
        // is skipped.
        if (hsv[1] <= 0.5f || hsv[2] <= 0.5) {
            return;
        }

        double value = hueScorer.scoreHue(hsv[0]);
        // Timestamps are passed in seconds, with their fraction, as periods are under 1.5 s.
        stats.update(value, System.currentTimeMillis() / 1000.0);
        double averageValue = getAverageValue();
        System.out.println(TAG + "r=" + avg[0] + " g=" + avg[1] + " b=" + avg[2]
                + " hsv[0]=" + hsv[0] + " hsv[1]=" + hsv[1] + " hsv[2]=" + hsv[2]
                + " value=" + value
                + " averageValue=" + averageValue
        );

    }


    /**
     * Holder for toHsv's result, with hue and saturation as fractions and value on the 0..255
     * scale.
     */
    public static class HsvColor {
        public float hue;
        public float saturation;
        public float value;
    }

}
