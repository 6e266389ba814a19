/*
 * Rate-limits an action using two SharedPreferences entries: the time of the last recorded
 * occurrence and how many occurrences fell in the same period as it. An action is allowed only
 * when more than intervalMillis has passed since that time and the count for the current period is
 * below maxCount. Callers check with isAllowed or isAllowedAt, then call record or recordAt to
 * store the occurrence.
 */
package app.util2;

import android.content.SharedPreferences;

import lombok.val;

public class CountedExpiringPreference {

    public final SharedPreferences prefs;

    public final String timeKey;

    public final String countKey;

    public final int maxCount;

    public final long intervalMillis;

    public CountedExpiringPreference(SharedPreferences prefs, String timeKey, long intervalMillis, String countKey, int maxCount) {
        this(prefs, timeKey, intervalMillis, countKey, maxCount, false);
    }

    public CountedExpiringPreference(SharedPreferences prefs, String timeKey, long intervalMillis, String countKey, int maxCount, boolean initIfMissing) {
        if (prefs == null || timeKey == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.timeKey = timeKey;
        this.intervalMillis = intervalMillis;
        this.countKey = countKey;
        this.maxCount = maxCount;

        // Seeding the timestamp makes the first check wait a full interval; without it the stored
        // time reads as 0 and the interval test passes at once.
        if (initIfMissing && !prefs.contains(timeKey)) {
            val editor = prefs.edit();
            editor.putLong(timeKey, System.currentTimeMillis());
            editor.apply();
        }
    }

    public boolean isAllowed() {
        long currentTime = System.currentTimeMillis();
        return isIntervalElapsed(currentTime) && hasCountLeft(currentTime);
    }

    public boolean isAllowedAt(long currentTime) {
        return isIntervalElapsed(currentTime) && hasCountLeft(currentTime);
    }

    public boolean hasCountLeft(long currentTime) {
        long timestamp = getTimestamp();
        int count = 0;
        // TimeUtils decides the period. A count stored in another period is treated as 0, so a new
        // period starts with the full quota.
        if (TimeUtils.isSamePeriod(currentTime, timestamp)) {
            count = getCount();
        }
        return count < maxCount;
    }

    public boolean isIntervalElapsed(long currentTime) {
        currentTime = currentTime - getTimestamp();
        // Strictly greater: with timestamp 1000 and interval 500, time 1500 is refused and 1501 is
        // allowed.
        return currentTime > intervalMillis;
    }

    public void clear() {
        val editor = prefs.edit();
        editor.remove(timeKey);
        editor.remove(countKey);
        editor.apply();
    }

    public void record() {
        long currentMillis = System.currentTimeMillis();
        recordAt(currentMillis);
    }

    public void recordAt(long currentTime) {
        long timestamp = getTimestamp();
        int count = getCount();

        val editor = prefs.edit();
        editor.putLong(timeKey, currentTime);
        // Example: a count of 2 stored in the same period becomes 3, which with maxCount 3 makes
        // hasCountLeft false. In a new period the count restarts at 1.
        editor.putInt(countKey,
                TimeUtils.isSamePeriod(currentTime, timestamp) ? (count + 1) : 1);
        editor.apply();
    }

    public int getCountAt(long currentTime) {
        return TimeUtils.isSamePeriod(currentTime, getTimestamp()) ? getCount() : 0;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return prefs.getInt(countKey, 0);
    }

    public long getTimestamp() {
        return prefs.getLong(timeKey, 0);
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean isIntervalPassed(long currentTime) {
        return isIntervalElapsed(currentTime);
    }

    public boolean hasQuotaLeft(long currentTime) {
        return hasCountLeft(currentTime);
    }

    public void increment() {
        record();
    }
}
