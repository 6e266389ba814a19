/*
 * Posted with a delay for each launched unit. When it fires, it reports the level and key to the
 * step exactly as a finished result would.
 */
package ads.core;

public class TimeoutTask implements Runnable {
    public final WaterfallStep step;
    public final int level;
    public final String key;

    public TimeoutTask(WaterfallStep step, final int level, final String key) {
        this.step = step;
        this.level = level;
        this.key = key;
    }

    @Override
    public void run() {
        WaterfallStep.runStep(step, level, key);
    }
}
