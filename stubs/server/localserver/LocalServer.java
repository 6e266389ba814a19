// Local replacement server for the app's hosts (a stand-in): HTTP core, route and api-name registries, test hooks.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's calls by path alone (the host is ignored). Routes run one at a time under the
 * store's lock; /api/v1/api/commit runs its api-name handler outside it, so long jobs don't block.
 */
public final class LocalServer {
    /** One route. A returned Res is sent as is, a String as JSON text, anything else through Gson. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** One api_name for /api/v1/api/commit: fills the task, now or later from its own thread. */
    public interface ApiHandler { void run(Task t) throws Exception; }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String FILES = "/files/";

    final Store store;
    final JsonObject data = JsonParser.parseString(Data.JSON).getAsJsonObject();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, ApiHandler> apis = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<JsonObject> analytics = new CopyOnWriteArrayList<>();
    private final Path dir;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "localserver");
        t.setDaemon(true);
        return t;
    });

    private LocalServer(int port, Path dir) throws IOException {
        this.dir = dir;
        store = Store.load(dir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        route("/api/v1/api/commit", this::commit);
        route("/api/v1/api/query", r -> {
            Task t = tasks.get(str(r.json(), "request_id"));
            return t == null ? err(100404, "no such request") : ok(t.json());
        });
        Routes.register(this);
        AdRoutes.register(this);
        AnalyticsRoutes.register(this);
        VipRoutes.register(this);
        ChatRoutes.register(this);
        ConvertRoutes.register(this);
        CountRoutes.register(this);
        FaceRoutes.register(this);
        OcrRoutes.register(this);
        http.start();
    }

    public static LocalServer start(int port) { return start(port, null); }

    /** Starts on port (0 = any free one); with a data dir the state survives restarts. */
    public static LocalServer start(int port, Path dataDir) {
        try {
            return new LocalServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds or replaces the handler for one path. */
    public LocalServer route(String path, Handler h) {
        routes.put(path, h);
        return this;
    }

    /** Adds or replaces the handler for one api_name of /api/v1/api/commit. */
    public LocalServer api(String name, ApiHandler h) {
        apis.put(name, h);
        return this;
    }

    /** Makes bytes downloadable from this server; returns their URL. */
    public String publish(String name, byte[] bytes) {
        String key = UUID.randomUUID().toString().replace("-", "") + "/" + name;
        files.put(key, bytes);
        if (dir != null) {
            try {
                Path p = dir.resolve("files").resolve(key);
                Files.createDirectories(p.getParent());
                Files.write(p, bytes);
            } catch (IOException ignored) {
            }
        }
        return baseUrl() + FILES + key;
    }

    /** The working config (modules, vip_days, api_limit_groups); changes apply to the next call. */
    public JsonObject config() { return data; }

    // ---- test hooks: plain Java calls, no route reaches them ----

    /** The last SMS code issued for a phone (login or destroy), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) { return store.lastCode.get(phone); }
    }

    /** Marks an order paid, as a payment callback would. False when there is no such order. */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            if (o == null) return false;
            o.status = "succeed";
            o.paid = System.currentTimeMillis();
            store.save();
            return true;
        }
    }

    /** Orders as {order_id, user_id, product_code, method, status}, oldest first. */
    public List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Order o : store.orders.values())
                out.add(obj("order_id", o.id, "user_id", o.user, "product_code", o.product, "method", o.method, "status", o.status));
        }
        return out;
    }

    public List<JsonObject> feedback() { return copy(store.feedback); }

    public List<JsonObject> idVerifications() { return copy(store.verifications); }

    public List<JsonObject> uploads() { return copy(store.uploads); }

    /** Analytics rows received (kind: event, session, page, profile). */
    public List<JsonObject> analyticsEvents() { return new ArrayList<>(analytics); }

    /** Sets how often a user (id or phone) used an api under a plan ("trial" or "vip"). */
    public void setUsage(String user, String api, String plan, int count) {
        synchronized (store) {
            Store.User u = store.find(user);
            if (u != null) store.usage(u.id).put(api + "|" + plan, count);
        }
    }

    public int usage(String user, String api, String plan) {
        synchronized (store) {
            Store.User u = store.find(user);
            return u == null ? 0 : store.count(u.id, api, plan);
        }
    }

    private List<JsonObject> copy(List<JsonObject> l) {
        synchronized (store) { return new ArrayList<>(l); }
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Res res;
        try {
            if (path.startsWith(FILES)) {
                res = download(path.substring(FILES.length()));
            } else {
                Handler h = routes.get(path);
                Req r = new Req(ex);
                Object o;
                if (h == null) o = err(100404, "no route " + path);
                else if (path.equals("/api/v1/api/commit")) o = h.handle(r);
                else synchronized (store) {
                    o = h.handle(r);
                    store.save();
                }
                res = o instanceof Res ? (Res) o
                        : new Res(200, "application/json;charset=utf-8", o instanceof String ? (String) o : GSON.toJson(o));
                r.reply.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            }
        } catch (Exception e) {
            res = new Res(500, "application/json;charset=utf-8", GSON.toJson(err(100500, String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        if (res.body.length > 0) ex.getResponseBody().write(res.body);
        ex.close();
    }

    /** The bytes published at one of this server's file URLs (an upload), or null. */
    byte[] published(String url) throws IOException {
        String prefix = baseUrl() + FILES;
        Res r = url.startsWith(prefix) ? download(url.substring(prefix.length())) : null;
        return r != null && r.status == 200 ? r.body : null;
    }

    private Res download(String key) throws IOException {
        byte[] b = files.get(key);
        Path p = dir == null || key.contains("..") ? null : dir.resolve("files").resolve(key);
        if (b == null && p != null && Files.isRegularFile(p)) b = Files.readAllBytes(p);
        if (b == null) return new Res(404, "text/plain", "not found");
        String t = Files.probeContentType(Paths.get(key));
        return new Res(200, t == null ? "application/octet-stream" : t, b);
    }

    private Object commit(Req r) throws Exception {
        JsonObject q = r.json();
        String api = str(q, "api_name", "api", "action", "product_id");
        ApiHandler h = apis.get(api);
        if (h == null) return err(100404, "unknown api " + api);
        Task t;
        synchronized (store) {
            Store.User u = store.user(r);
            if (u == null) return err(100010, "not logged in");
            String plan = store.plan(u, vipDays());
            if (overLimit(u, api, plan)) return err(103001, "limit reached");
            t = new Task(this, api, q, r.files(), u, plan);
        }
        try {
            h.run(t);
        } catch (Exception e) {
            t.fail(String.valueOf(e));
        }
        if (t.code != 0) return err(t.code, t.msg);
        tasks.put(t.id, t);
        synchronized (store) {
            if (!"failed".equals(t.status)) store.usage(t.user.id).merge(api + "|" + t.plan, 1, Integer::sum);
            store.save();
        }
        return ok(t.json());
    }

    /** True when the api belongs to a limit group and the user's plan has used it up. */
    boolean overLimit(Store.User u, String api, String plan) {
        JsonElement g = data.getAsJsonObject("api_limit_groups").get(api);
        if (g == null) return false;
        JsonObject lim = module("limit").getAsJsonObject("limit").getAsJsonObject(g.getAsString());
        for (JsonElement e : lim.getAsJsonArray("limits")) {
            JsonObject l = e.getAsJsonObject();
            if (plan.equals(l.get("plan").getAsString())) return store.count(u.id, api, plan) >= l.get("limit").getAsInt();
        }
        return false;
    }

    JsonObject vipDays() { return data.getAsJsonObject("vip_days"); }

    /** A config module's data with {base} pointing at this server, or null. */
    JsonObject module(String name) {
        JsonElement m = data.getAsJsonObject("modules").get(name);
        return m == null ? null : JsonParser.parseString(GSON.toJson(m).replace("{base}", baseUrl())).getAsJsonObject();
    }

    // ---- JSON helpers ----

    public static JsonObject ok(Object data) {
        JsonObject o = obj("code", 0);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject err(int code, String msg) { return obj("code", code, "msg", msg); }

    /** An object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** The first of the keys that holds a string (or a number), else "". */
    public static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return "";
    }

    /** A response sent as is. */
    public static final class Res {
        final int status;
        final String type;
        final byte[] body;

        public Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Res(int status, String type, String body) { this(status, type, body.getBytes(StandardCharsets.UTF_8)); }
    }

    /** One commit of an api_name: request in, status/result/files out; query reads it by request_id. */
    public static final class Task {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String api, plan;
        public final JsonObject request;
        /** Uploaded files, by their file name, in order. */
        public final Map<String, byte[]> files;
        final Store.User user;
        private final LocalServer server;
        public volatile String status = "processing";
        public volatile JsonElement result = new JsonObject();
        public final List<JsonObject> out = new CopyOnWriteArrayList<>();
        volatile int code;
        volatile String msg;

        Task(LocalServer s, String api, JsonObject request, Map<String, byte[]> files, Store.User user, String plan) {
            this.server = s;
            this.api = api;
            this.request = request;
            this.files = files;
            this.user = user;
            this.plan = plan;
        }

        public String userId() { return user.id; }

        /** The request's "params" object, or an empty one. */
        public JsonObject params() {
            JsonElement p = request.get("params");
            return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        }

        public Task succeed(JsonElement result) {
            this.result = result;
            status = "succeed";
            return this;
        }

        public Task fail(String why) {
            msg = why;
            status = "failed";
            return this;
        }

        /** Refuses the commit itself: the reply is {code, msg}, nothing is stored or counted. */
        public Task refuse(int code, String msg) {
            this.code = code;
            this.msg = msg;
            return this;
        }

        /** Publishes a result file and lists it under files[{url, filename}]; returns its URL. */
        public String file(String name, byte[] bytes) {
            String url = server.publish(name, bytes);
            out.add(obj("url", url, "filename", name));
            return url;
        }

        JsonObject json() {
            JsonArray f = new JsonArray();
            out.forEach(f::add);
            return obj("request_id", id, "api_name", api, "status", status, "result", result, "files", f);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        LocalServer s = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("local replacement server on " + s.baseUrl());
    }
}
