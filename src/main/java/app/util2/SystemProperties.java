/*
 * Reads Android system properties by running getprop and caches each answer for the life of the
 * process. getProperty checks the map, then rechecks under a lock, so concurrent first lookups
 * start getprop only once per key. isDebugEnabled and getDebugProperty build per-package debug
 * keys on top of it.
 */
package app.util2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import app.ads.model.AdConstants;

public class SystemProperties {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.ADS_LOGGER_NAME);
    private static final Map<String, String> cache;

    static {
        cache = new ConcurrentHashMap<String, String>();
    }

    public static boolean isDebugEnabled(Context context, String key) {
        String value = getDebugProperty(context, key);
        // The check is case-insensitive, so "TRUE" enables. A missing property reads as "" and
        // disables.
        return "true".equalsIgnoreCase(value);
    }

    public static String getDebugProperty(Context context, String key) {
        // Example: package a.b and key log give debug.a.b.log.
        String property = "debug." + context.getPackageName() + "." + key;
        return getProperty(property);
    }

    public static String getProperty(String property) {
        if (cache.containsKey(property)) {
            return cache.get(property);
        }
        synchronized (cache) {
            if (cache.containsKey(property)) {
                return cache.get(property);
            }
            String value = readSystemProperty(property);
            // Failed reads are cached as "" too, so they are not retried. The value is never null,
            // which ConcurrentHashMap requires.
            cache.put(property, value);
            return value;
        }
    }

    private static void closeQuietly(Object c){
        if (c == null){
            return;
        }
        try {
            if (c instanceof Closeable) {
                ((Closeable) c).close();
            } else if (c instanceof Process) {
                ((Process) c).destroy();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }


    public static String readSystemProperty(String key) {
        String value = "";
        BufferedReader reader = null;
        Process process = null;
        try {
            process = new ProcessBuilder()
                    .command("/system/bin/getprop", key)
                    .redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // stderr is merged into stdout and only the first line is read. With no output the
            // value stays "".
            String line = reader.readLine();
            if (line != null) {
                value = line;
            }
        } catch (Exception ex) {
            logger.warn("getProp ",ex);
        } finally {
            // The reader is closed before the process is destroyed; this local closeQuietly
            // handles java.lang.Process through destroy.
            closeQuietly(reader);
            closeQuietly(process);
        }
        return value;
    }
}
