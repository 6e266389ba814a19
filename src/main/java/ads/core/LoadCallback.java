/*
 * Receives the load result for one unit launched by a WaterfallStep. Either callback first cancels
 * that launch's pending timeout, then acts only once. onProgress destroys any session that is not
 * a NetworkAd. onError stores the session in the loader's cache under its key for cooldownMillis.
 * Both then report the level and key back to the step.
 */
package ads.core;

/**
 * слушатель объявлений
 */
public class LoadCallback extends EventListener<AdSession> {
    public final Runnable timeoutTask;
    public final WaterfallStep step;
    public final int level;
    public final String key;
    public final long cooldownMillis;
    public boolean finished = false;

    public LoadCallback(final WaterfallStep step, final Runnable timeoutTask, final int level, final String key, final long cooldownMillis) {
        this.step = step;
        this.timeoutTask = timeoutTask;
        this.level = level;
        this.key = key;
        this.cooldownMillis = cooldownMillis;
    }

    @Override
    public void onProgress(AdSession adSession, int stage) {
        WaterfallLoader.getHandler().removeCallbacks(timeoutTask);
        // A second result for the same launch stops here, but its timeout has already been
        // cancelled.
        if (finished) return;
        finished = true;
        if (!(adSession instanceof NetworkAd)) {
            adSession.onDestroy();
        }
        WaterfallStep.runStep(step, level, key);
    }

    @Override
    public void onError(AdSession adSession) {
        WaterfallLoader.getHandler().removeCallbacks(timeoutTask);
        if (finished) return;
        finished = true;
        WaterfallLoader.getCache(step.loader).add(key, adSession, cooldownMillis);
        WaterfallStep.runStep(step, level, key);
    }
}
