package app.mraid.log;

import android.util.Log;

/**
 * Static logger under the single MRAID tag; a message prints when the current level is at or below
 * that message's level.
 */
public class MraidLog {
    /**
     * Default is warning: only warn and error messages print until setLevel is called.
     */
    private static LogLevel currentLevel = LogLevel.warning;
    private static final String TAG = "MRAID";

    public static void setLevel(LogLevel level) {
        // This goes straight to Log at info, so the change is recorded whatever the current level
        // is.
        Log.i(TAG, "Changing logging level from :" + MraidLog.currentLevel + ". To:" + level);
        MraidLog.currentLevel = level;
    }

    public static LogLevel getCurrentLevel() {
        return MraidLog.currentLevel;
    }

    public static void verbose3(String logMsg) {
        // Example: with the current level at info (3), checking against verbose (1) gives 3 <= 1,
        // which fails, so nothing is written.
        if (MraidLog.currentLevel.getLevel() <= LogLevel.verbose.getLevel()) {
            Log.v(TAG, logMsg);
        }
    }

    /**
     * Tagged variants keep the MRAID tag and prefix the message, so tag "web" gives "[web]
     * message".
     */
    public static void verboseWithTag(String tag, String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.verbose.getLevel()) {
            Log.v(TAG, "[" + tag + "] " + logMsg);
        }
    }

    public static void debug3(String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.debug.getLevel()) {
            Log.d(TAG, logMsg);
        }
    }

    public static void debugWithTag(String tag, String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.debug.getLevel()) {
            Log.d(TAG, "[" + tag + "] " + logMsg);
        }
    }

    public static void info3(String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.info.getLevel()) {
            Log.i(TAG, logMsg);
        }
    }

    public static void infoWithTag(String tag, String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.info.getLevel()) {
            Log.i(TAG, "[" + tag + "] " + logMsg);
        }
    }

    public static void warn(String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.warning.getLevel()) {
            Log.w(TAG, logMsg);
        }
    }

    public static void warnWithTag(String tag, String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.warning.getLevel()) {
            Log.w(TAG, "[" + tag + "] " + logMsg);
        }
    }

    public static void error3(String logMsg) {
        // Only none (6) is above error (5), so setting none silences every call.
        if (MraidLog.currentLevel.getLevel() <= LogLevel.error.getLevel()) {
            Log.e(TAG, logMsg);
        }
    }

    public static void errorWithTag(String tag, String logMsg) {
        if (MraidLog.currentLevel.getLevel() <= LogLevel.error.getLevel()) {
            Log.e(TAG, "[" + tag + "] " + logMsg);
        }
    }

    /**
     * LogLevel controls the visibility of the logging statements.
     * Selecting verbose will result in all log statements being displayed,
     * while selecting none will result in none being displayed.
     */
    public enum LogLevel {
        /**
         * verbose logging displays all the logging statements.
         */
        verbose(1),
        /**
         * debug logging displays debug and all higher-level logging statements.
         */
        debug(2),
        /**
         * info will display info, warning and error logging statements.
         */
        info(3),
        /**
         * warning will display warning and error logging statements.
         */
        warning(4),
        /**
         * error will only display error logging statements.
         */
        error(5),
        /**
         * none will display no logging statements.
         */
        none(6);

        //The level value.
        private int level;

        /**
         * Constructor with the desired int level.
         *
         * @param level the numeric level
         */
        LogLevel(int level) {
            // Levels must rise with severity; every comparison in MraidLog depends on this order.
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
