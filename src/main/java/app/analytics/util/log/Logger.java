package app.analytics.util.log;

import android.util.Log;

/** A tagged logger over android.util.Log for the analytics code. */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
