package app.util2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text helpers. Setting strings hold comma-separated items; a map item is "key" or "key:number",
 * for example "global:2,splash" gives {global=2, splash=-1}.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** A new, mutable map; empty for empty text. A missing or unreadable number reads as -1. */
    public static Map<String, Integer> parseCapMap(String text) {
        Map<String, Integer> map = new HashMap<>();
        for (String item : split(text, new String[0])) {
            int colon = item.indexOf(':');
            String key = (colon < 0 ? item : item.substring(0, colon)).trim();
            int value = -1;
            try {
                if (colon >= 0) value = Integer.parseInt(item.substring(colon + 1).trim());
            } catch (NumberFormatException ignored) { }
            if (!key.isEmpty()) map.put(key, value);
        }
        return map;
    }

    public static Map<String, Integer> parseLimitMap(String text) {
        return parseCapMap(text);
    }

    /** The non-empty trimmed items of the text, or the defaults when there are none. */
    public static String[] split(String text, String[] defaults) {
        List<String> items = new ArrayList<>();
        if (!isEmpty(text)) {
            for (String item : text.split(",")) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
        }
        return items.isEmpty() ? defaults : items.toArray(new String[0]);
    }

    public static String[] getStringArray(String text, String[] defaults) {
        return split(text, defaults);
    }

    public static String readFileText(File file, String charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charset));
    }
}
