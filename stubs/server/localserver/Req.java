// Local replacement server for the app's hosts (a stand-in): one request, its JSON, form fields, files and session.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The request JSON is the body (application/json), the "request" field of a form, or the "request"
 * part of a multipart body (how OkHttpUtil.uploadFile sends it); parts named "files" are files.
 */
public final class Req {
    private static final Pattern SESSION = Pattern.compile("session=([^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String method, path;
    public final byte[] body;
    private final String cookie, type, query;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonObject json = new JsonObject();
    /** Headers to add to the reply. */
    final Map<String, String> reply = new HashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        body = ex.getRequestBody().readAllBytes();
        String c = ex.getRequestHeaders().getFirst("Cookie");
        cookie = c == null ? "" : c;
        String t = ex.getRequestHeaders().getFirst("Content-Type");
        type = t == null ? "" : t;
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) multipart(type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        else if (type.startsWith("application/x-www-form-urlencoded")) form(text);
        String q = fields.containsKey("request") ? fields.get("request") : text;
        try {
            JsonElement e = JsonParser.parseString(q);
            if (e.isJsonObject()) json = e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
    }

    /** The request JSON ({} when there is none). */
    public JsonObject json() { return json; }

    /** A parameter of the URL's query string, or "". */
    public String query(String key) {
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && dec(kv.substring(0, i)).equals(key)) return dec(kv.substring(i + 1));
        }
        return "";
    }

    /** Form and multipart text fields other than files. */
    public Map<String, String> fields() { return fields; }

    /** Uploaded files by file name, in order. */
    public Map<String, byte[]> files() { return files; }

    /** The session token: from the Cookie header, else the JSON "token" field. */
    public String token() {
        Matcher m = SESSION.matcher(cookie);
        if (m.find()) return m.group(1);
        String t = LocalServer.str(json, "token");
        m = SESSION.matcher(t);
        return m.find() ? m.group(1) : t.trim();
    }

    /** Sends the session cookie with the reply. */
    public void setSession(String token) { reply.put("Set-Cookie", "session=" + token + "; Path=/"); }

    private void form(String text) {
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) fields.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = find(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int head = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = find(body, sep, start);
            if (head < 0 || next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            String name = n.find() ? n.group(1) : "";
            if (name.equals("files")) files.put(f.find() ? f.group(1) : "file" + files.size(), content);
            else fields.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
