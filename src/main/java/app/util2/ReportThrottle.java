package app.util2;

import android.content.SharedPreferences;

/**
 * Counts ad shows, clicks and impressions in a time window. When one count reaches its cap (a cap of
 * 0 or less is no cap), every request is refused for a pause and onLimit runs once. State lives in
 * the given preferences under the key prefix, so it holds across throttles and restarts.
 */
public class ReportThrottle {
    private final SharedPreferences prefs;
    private final long windowMs;
    private final long pauseMs;
    private final int maxShows;
    private final String prefix;
    private final int maxClicks;
    private final int maxImpressions;
    private final Runnable onLimit;

    public ReportThrottle(SharedPreferences prefs, long windowMs, long pauseMs, int maxShows, String prefix, int maxClicks, int maxImpressions, Runnable onLimit) {
        this.prefs = prefs;
        this.windowMs = windowMs;
        this.pauseMs = pauseMs;
        this.maxShows = maxShows;
        this.prefix = prefix == null ? "throttle_" : prefix;
        this.maxClicks = maxClicks;
        this.maxImpressions = maxImpressions;
        this.onLimit = onLimit;
    }

    public boolean isLimitReached(long now) {
        return now < prefs.getLong(prefix + "pause_until", 0L);
    }

    public void recordShow() {
        count("shows", maxShows);
    }

    public void notifyPlay() {
        count("clicks", maxClicks);
    }

    public void notifyStop() {
        count("impressions", maxImpressions);
    }

    private void count(String name, int cap) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        if (now - prefs.getLong(prefix + "window_start", 0L) > windowMs) {
            editor.putLong(prefix + "window_start", now).putInt(prefix + "shows", 0).putInt(prefix + "clicks", 0).putInt(prefix + "impressions", 0).commit();
            editor = prefs.edit();
        }
        int value = prefs.getInt(prefix + name, 0) + 1;
        editor.putInt(prefix + name, value);
        boolean reached = cap > 0 && value >= cap;
        if (reached) editor.putLong(prefix + "pause_until", now + pauseMs).putLong(prefix + "window_start", 0L);
        editor.apply();
        if (reached && onLimit != null) onLimit.run();
    }
}
