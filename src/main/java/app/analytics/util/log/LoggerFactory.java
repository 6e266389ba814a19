/*
 * Makes a new Logger on each call, tagged with the given string or the class's simple name.
 */
package app.analytics.util.log;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getSimpleName());
    }
}
