/*
 * Estimates the period of an oscillating signal that is fed one timestamped sample at a time.
 * update keeps the last 20 positive magnitudes and the last 20 negative magnitudes. It arms on a
 * dip below half the mean negative depth, then counts a crossing on the next rise to half the mean
 * positive level and stores the interval since the previous crossing. averagePeriod averages the
 * intervals stamped within the last 10 seconds.
 */
package app.scanner.files;

/**
 * estimate signal period
 */
public class PeriodEstimator {

    public PeriodEstimator() {
        // Field initializers run before this body, so the arrays already exist when reset fills
        // them with the sentinel.
        reset();
    }

    private void reset() {
        for (int i = 0; i < periodCapacity; i++) {
            periods[i] = sentinel;
        }
        for (int i = 0; i < windowSize; i++) {
            negativeSamples[i] = positiveSamples[i] = sentinel;
        }
        threshold = 0.5f;
        periodIndex = negativeIndex = positiveIndex = 0;
    }

    private int periodCapacity = 20;
    private int windowSize = 20;
    private int defaultPeriod = -1;
    private float maxPeriod = 1.5f;
    private float minPeriod = 0.1f;
    /**
     * The value -100 marks empty slots; stored magnitudes and intervals are positive, so they
     * never collide with it.
     */
    private double sentinel = -100;

    private double[] positiveSamples = new double[windowSize];
    private double[] negativeSamples = new double[windowSize];
    private int positiveIndex = 0;
    private int negativeIndex = 0;
    private float peakLevel = 0f;
    private double[] periods = new double[periodCapacity];
    private double[] periodStamps = new double[periodCapacity];
    private int periodIndex = 0;
    private boolean flagged = false;
    private float threshold = 0.f;
    private float offset = 0f;
    private boolean armed = false;
    private double periodStart = 0L;
    private long lastTime = 0L;

    public float update(double value, double time) {
        // collect positive
        if (value > 0) {
            positiveSamples[positiveIndex] = value;
            if (++positiveIndex >= windowSize) {
                positiveIndex = 0;
            }
        }

        // collect negative
        if (value < 0) {
            negativeSamples[negativeIndex] = -value;
            if (++negativeIndex >= windowSize) {
                negativeIndex = 0;
            }
        }

        // compute mean of positive
        double sum = 0;
        double ms = 0;
        for (int i = 0; i < windowSize; i++) {
            if (positiveSamples[i] != sentinel) {
                sum++;
                ms += positiveSamples[i];
            }
        }

        // Before any positive sample the count is 0 and the mean is NaN, so every comparison
        // against it is false.
        double meanPositive = ms / sum;

        // compute mean of negative
        sum = 0;
        ms = 0;
        for (int i = 0; i < windowSize; i++) {
            if (negativeSamples[i] != sentinel) {
                sum++;
                ms += negativeSamples[i];
            }
        }

        // This is half the mean negative magnitude, turned negative: magnitudes averaging 2 give
        // -1.
        double meanNegative = (ms / sum) * -0.5;


        if (value < meanNegative) {
            armed = true;
        }

        // This check uses >= while the return below uses >, so a value exactly at half the
        // positive mean records a crossing but returns 0.
        if (value >= meanPositive * 0.5 && armed) {
            armed = false;
            double newTime = time;
            // Only intervals strictly between minPeriod and maxPeriod, in seconds, are stored.
            // Example: start 10.2 and a rise at 11 store 0.8.
            if (newTime - periodStart < maxPeriod && newTime - periodStart > minPeriod) {
                System.out.println("qglog time - periodStart=" + (newTime - periodStart));
                periods[periodIndex] = newTime - periodStart;
                periodStamps[periodIndex] = newTime;
                if (++periodIndex >= periodCapacity) {
                    periodIndex = 0;
                }
            }
            periodStart = newTime;
        }


        if (value < meanNegative) {
            return -1f;
        }

        if (value > meanPositive * 0.5) {
            return 1f;
        }

        return 0f;

    }

    /**
     * Stamps are compared with the wall clock in whole seconds, so update's times must be epoch
     * seconds for the 10-second window to select anything. Fewer than three recent intervals give
     * -1.
     */
    public double averagePeriod() {
        double sum = 0;
        double ps = 0;
        long time = System.currentTimeMillis() / 1000;
        for (int i = 0; i < periodCapacity; i++) {
            double secondDiff = time - periodStamps[i];
            if (periods[i] != sentinel && secondDiff < 10) {
                sum++;
                ps += periods[i];
            }
        }
        if (sum > 2) {
            return ps / sum;
        } else {
            return defaultPeriod;
        }
    }

}
