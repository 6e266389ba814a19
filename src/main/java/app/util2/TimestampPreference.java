/*
 * Tracks one timestamp in SharedPreferences and reports whether more than expiryMillis has passed
 * since it. refresh or setTimestamp restarts the clock, and clear removes the entry.
 */
package app.util2;

import android.content.SharedPreferences;

import lombok.val;

public class TimestampPreference {

    public final SharedPreferences prefs;
    public final String key;
    public final long expiryMillis;

    public TimestampPreference(SharedPreferences prefs, String key, long expiryMillis) {
        this(prefs, key, expiryMillis, false);
    }

    public TimestampPreference(SharedPreferences prefs, String key, long expiryMillis, boolean initIfMissing) {
        if (prefs == null || key == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.key = key;
        this.expiryMillis = expiryMillis;

        // Seeding now delays expiry by a full period. Without it the missing value reads as 0 and
        // the entry counts as expired at once.
        if (initIfMissing && !prefs.contains(key)) {
            val editor = prefs.edit();
            editor.putLong(key, System.currentTimeMillis());
            editor.apply();
        }
    }

    public boolean isExpired() {
        return isExpiredAt(System.currentTimeMillis());
    }

    public boolean isExpiredAt(long currentMillis) {
        currentMillis = currentMillis - getTimestamp();
        // The test is strict: a stored 10000 with expiry 5000 is still fresh at 15000 and expired
        // at 15001. A future timestamp gives a negative difference and stays fresh.
        return currentMillis > expiryMillis;
    }

    public void clear() {
        val editor = prefs.edit();
        // After removal getTimestamp returns 0, so isExpired becomes true again.
        editor.remove(key);
        editor.apply();
    }

    public void refresh() {
        setTimestamp(System.currentTimeMillis());
    }

    public void setTimestamp(long timestamp) {
        val editor = prefs.edit();
        editor.putLong(key, timestamp);
        editor.apply();
    }

    public long getTimestamp() {
        return prefs.getLong(key, 0);
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }
}
