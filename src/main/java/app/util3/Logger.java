/*
 * Gates android.util.Log calls behind one static level, error by default: each method writes only
 * when the current level's value is at or below its own. Example: with warning (4), warning2 and
 * error2 pass but info2 (3) is dropped; none (6) silences all of them.
 */
package app.util3;

import android.util.Log;

public class Logger {

    private static String TAG = "VAST";

    private static LogLevel level = LogLevel.error;

    public static LogLevel getLevel() {
        return level;
    }

    /**
     * The change itself is logged at info level under the fixed tag, whatever the current level.
     */
    public static void setLevel(LogLevel level) {
        Log.i(TAG, "Changing logging level from :" + Logger.level + ". To:" + level);
        Logger.level = level;
    }

    /**
     * The TAG parameter hides the static field, so the caller's tag is the one used here.
     */
    public static void verbose2(String TAG, String msg) {
        if (level.getValue() <= LogLevel.verbose.getValue()) {
            Log.v(TAG, msg);
        }
    }

    public static void debug2(String TAG, String msg) {
        if (level.getValue() <= LogLevel.debug.getValue()) {
            Log.d(TAG, msg);
        }
    }

    public static void info2(String TAG, String msg) {
        if (level.getValue() <= LogLevel.info.getValue()) {
            Log.i(TAG, msg);
        }
    }

    public static void warning2(String TAG, String msg) {
        if (level.getValue() <= LogLevel.warning.getValue()) {
            Log.w(TAG, msg);
        }
    }

    public static void error2(String TAG, String msg) {
        if (level.getValue() <= LogLevel.error.getValue()) {
            Log.e(TAG, msg);
        }
    }

    public static void errorThrowable(String TAG, String msg, Throwable e) {
        if (level.getValue() <= LogLevel.error.getValue()) {
            Log.e(TAG, msg, e);
        }
    }


    public enum LogLevel {
        verbose(1), debug(2), info(3), warning(4), error(5), none(6);

        private int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
