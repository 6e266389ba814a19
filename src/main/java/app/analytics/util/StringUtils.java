/*
 * Small string helpers for parsing and building URL query strings, joining collections and arrays,
 * matching values against pattern lists, and reading text from streams and files. Parsing and
 * building are not exact inverses: parseQuery decodes both keys and values, while the build
 * methods encode only values. Many helpers accept null input and return an empty or null result
 * instead of throwing.
 */
package app.analytics.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StringUtils {
    /**
     * Returns an insertion-ordered map; a null or blank query gives an empty map. For example,
     * "a=1&b&=x&a=2" gives {a=2, b=""}: "b" has no value, "=x" has an empty key and is skipped,
     * and the second "a" replaces the first value but keeps its position.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            if (query == null || query.trim().length() <= 0) {
                return map;
            }
            String[] pairs = query.split("&");
            key:
            for (String pair : pairs) {
                // Only the first two parts are used, so "a=b=c" stores a as "b". Split drops a
                // trailing empty part, so "a=" also stores "".
                String[] vals = pair.split("=");
                String key;
                String val;
                int kl = vals.length;
                if (kl > 0) {
                    key = vals[0];
                } else {
                    key = null;
                }
                if (vals.length > 1) {
                    val = vals[1];
                } else {
                    val = null;
                }
                // Empty keys, from pairs such as "", "=" or "=x", are skipped.
                if (key == null || key.isEmpty()) {
                    continue key;
                }
                key = URLDecoder.decode(key, "UTF-8");
                if (val != null) {
                    val = URLDecoder.decode(val, "UTF-8");
                    map.put(key, val);
                } else {
                    map.put(key, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static boolean equalsSafe(String base, String other) {
        if (base == null) {
            // Two nulls count as equal, but a null base never equals a non-null value.
            return base == other;
        } else {
            return base.equals(other);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String joinCollection(Collection<?> collection, String sep) {
        return joinIterator(collection.iterator(), sep);
    }

    /**
     * Elements become text through toString, and a single element is returned without a builder.
     * For example, [a, b, c] with ", " gives "a, b, c", and an empty iterator gives "".
     */
    public static String joinIterator(Iterator<?> iterator, String sep) {
        if (!iterator.hasNext()) {
            return "";
        }
        String first = iterator.next().toString();
        if (!iterator.hasNext()) {
            return first;
        }

        StringBuilder buf = new StringBuilder(64);
        buf.append(first);
        while (iterator.hasNext()) {
            buf.append(sep);
            buf.append(iterator.next());
        }
        return buf.toString();
    }

    public static String joinArray(String[] array, String sep) {
        // Null elements are appended as "null"; a null or empty array gives "".
        if (array == null || array.length <= 0) {
            return "";
        }

        StringBuilder buf = new StringBuilder(64);
        buf.append(array[0]);
        for (int i = 1; i < array.length; i++) {
            buf.append(sep);
            buf.append(array[i]);
        }
        return buf.toString();
    }

    public static String appendQuery(String baseUrl, Map<String, Object> queryMap) {
        StringBuilder buf = new StringBuilder(baseUrl);
        String query = buildQuery(queryMap);
        // The "?" is added only when the base does not already end with one and there is a query
        // to append. So "/p" with {a=1} gives "/p?a=1", while "/p" with an empty map stays "/p".
        if (!baseUrl.endsWith("?") && !query.isEmpty()) {
            buf.append("?");
        }
        buf.append(query);
        return buf.toString();
    }

    public static String appendJsonQuery(String baseUrl, JSONObject queryJson) {
        StringBuilder buf = new StringBuilder(baseUrl);
        String query = buildJsonQuery(queryJson);
        if (!baseUrl.endsWith("?") && !query.isEmpty()) {
            buf.append("?");
        }
        buf.append(query);
        return buf.toString();
    }

    public static String buildQuery(Map<String, Object> queryMap) {
        return buildQueryWith(queryMap, "&", "=");
    }

    /**
     * Keys are written as given and only values are URL-encoded, with a null value becoming empty.
     * For example, {a="x y", b=null} gives "a=x+y&b=". Pairs follow the map's iteration order.
     */
    public static String buildQueryWith(Map<String, Object> queryMap, String andSep, String equalSep) {
        if (queryMap == null) {
            return "";
        }
        Iterator<String> iter = queryMap.keySet().iterator();
        if (!iter.hasNext()) {
            return "";
        }

        StringBuilder buf = new StringBuilder();
        String firstKey = iter.next();
        String firstValue = toStringSafe(queryMap.get(firstKey));
        buf.append(firstKey);
        buf.append(equalSep);
        buf.append(urlEncode(firstValue));

        while (iter.hasNext()) {
            String key = iter.next();
            String value = toStringSafe(queryMap.get(key));
            buf.append(andSep);
            buf.append(key);
            buf.append(equalSep);
            buf.append(urlEncode(value));
        }
        return buf.toString();
    }

    public static String buildJsonQuery(JSONObject queryMap) {
        return buildJsonQueryWith(queryMap, "&", "=");
    }

    /**
     * Works like buildQueryWith but reads values with optString, in the order JSONObject.keys
     * returns them.
     */
    public static String buildJsonQueryWith(JSONObject queryMap, String andSep, String equalSep) {
        if (queryMap == null) {
            return "";
        }
        Iterator<String> iter = queryMap.keys();
        if (!iter.hasNext()) {
            return "";
        }

        StringBuilder buf = new StringBuilder();
        String firstKey = iter.next();
        String firstValue = queryMap.optString(firstKey);
        buf.append(firstKey);
        buf.append(equalSep);
        buf.append(urlEncode(firstValue));

        while (iter.hasNext()) {
            String key = iter.next();
            String value = queryMap.optString(key);
            buf.append(andSep);
            buf.append(key);
            buf.append(equalSep);
            buf.append(urlEncode(value));
        }
        return buf.toString();
    }

    /**
     * A null list means no filter and matches everything, while an empty list matches nothing.
     * String entries must equal the value exactly, Pattern entries must match the whole value, and
     * entries of other types are ignored.
     */
    public static boolean matchesAny(List<Object> patterns, String value) {
        if (patterns == null) {
            return true;
        }
        for (Object pattern : patterns) {
            if (pattern instanceof String && pattern.equals(value)) {
                return true;
            }
            if (pattern instanceof Pattern && ((Pattern) pattern).matcher(value).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decodes with the platform default charset and strips line terminators; closing the reader
     * also closes the given stream.
     */
    public static List<String> readLines(InputStream input) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            List<String> list = new ArrayList<>();
            while (true) {
                String s = reader.readLine();
                if (s != null) {
                    list.add(s);
                } else {
                    return list;
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    public static String elementOrDefault(String[] array, int index, String def) {
        // The index must not be negative; only the upper bound is checked.
        if (array == null || array.length <= index) {
            return def;
        } else {
            return array[index];
        }
    }

    public static String bytesToString(byte[] data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (Exception e) {
            // An unknown charset falls back to the array's Object.toString, which is a
            // type-and-hash label, not the content.
            return data.toString();
        }
    }

    public static List<Object> parsePatterns(String str) {
        if (str == null) {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (String item : str.split(",")) {
            if (item != null) {
                String s = item.trim();
                if (s.startsWith("@")) {
                    list.add(Pattern.compile(s.substring(1)));
                } else {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * Produces text such as "Bundle {k1=v1 k2=v2}"; an empty bundle uses Bundle.toString instead.
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        Set<String> keys = bundle.keySet();
        if (keys == null || keys.size() <= 0) {
            return bundle.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle {");
        for (String key : bundle.keySet()) {
            sb.append(key).append("=").append(toStringSafe(bundle.get(key))).append(" ");
        }
        // Removes the space after the last pair. The empty case already returned above, so at
        // least one pair and one space exist here.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    public static String readFile(File file, String charset) throws Exception {
        if (file == null) {
            return null;
        }
        byte[] data;
        InputStream in = new FileInputStream(file);
        try {
            // The file length only presizes the buffer. Reading continues until read returns -1,
            // and the stream is closed in every case.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            int len;
            byte[] buf = new byte[1024];
            while (true) {
                len = in.read(buf);
                if (len > 0) {
                    bos.write(buf, 0, len);
                } else {
                    break;
                }
            }
            data = bos.toByteArray();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return new String(data, charset);
    }

    /**
     * Unlike readFile, this leaves the stream open for the caller to close.
     */
    public static String readStream(InputStream in, String charset) throws Exception {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        int len;
        byte[] buf = new byte[1024];
        while (true) {
            len = in.read(buf);
            if (len > 0) {
                bos.write(buf, 0, len);
            } else {
                break;
            }
        }
        byte[] data = bos.toByteArray();
        return new String(data, charset);
    }

    public static String toStringSafe(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof String) {
            return (String) o;
        }
        return o.toString();
    }

    /**
     * Removes at most one slash, so "a//" becomes "a/".
     */
    public static String stripTrailingSlash(String url) {
        if (url == null) {
            return url;
        }
        if (url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Spaces become "+", as in form encoding.
     */
    public static String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, "utf-8");
        } catch (Exception e) {
            return input;
        }
    }
}
