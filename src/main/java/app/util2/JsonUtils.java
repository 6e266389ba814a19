/*
 * Small null-tolerant helpers over org.json objects.
 */
package app.util2;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonUtils {

    public static void copyInto(JSONObject d1, JSONObject d2) {
        if (d1 == null || d2 == null) {
            return;
        }
        Iterator<String> keys = d1.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Overwrites any same-named key already in d2. A put that throws skips just that
                // key.
                d2.put(key, d1.get(key));
            } catch (Exception e) {
            }
        }
    }

    public static String getString(JSONObject d, String key) {
        if (d == null) return null;
        // A missing key gives "" while a null object gives null, so callers should test for both.
        return d.optString(key);
    }
}
