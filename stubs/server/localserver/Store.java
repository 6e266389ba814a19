// Local replacement server for the app's hosts (a stand-in): devices, users, sessions, codes, orders, usage; kept in memory, saved to a data dir when given.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Callers hold its lock. */
final class Store {
    static final long DAY = 86_400_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        String id, phone = "";
        boolean verified;
        long created;
    }

    /** A session token's binding: the device's own (anonymous) user and the user signed in now. */
    static final class Session {
        String anon, user;
    }

    static final class Order {
        String id, user, product, method, status = "pending";
        double price;
        long created, paid;
    }

    static final class Code {
        String code;
        long ts;
    }

    long nextId = 100001;
    Map<String, String> devices = new LinkedHashMap<>();
    Map<String, User> users = new LinkedHashMap<>();
    Map<String, Session> sessions = new LinkedHashMap<>();
    Map<String, Code> codes = new LinkedHashMap<>();
    Map<String, String> lastCode = new LinkedHashMap<>();
    Map<String, Order> orders = new LinkedHashMap<>();
    Map<String, Map<String, Integer>> usage = new LinkedHashMap<>();
    /** WeChat sign-in: open_id -> user, and the stand-in codes already used. */
    Map<String, String> wechat = new LinkedHashMap<>();
    List<String> wxCodes = new ArrayList<>();
    List<JsonObject> feedback = new ArrayList<>(), verifications = new ArrayList<>(), uploads = new ArrayList<>();
    transient Path file;

    static Store load(Path dir) throws IOException {
        Store s = null;
        if (dir != null) {
            Files.createDirectories(dir);
            Path f = dir.resolve("state.json");
            if (Files.exists(f)) s = LocalServer.GSON.fromJson(Files.readString(f), Store.class);
        }
        if (s == null) s = new Store();
        s.file = dir == null ? null : dir.resolve("state.json");
        return s;
    }

    void save() {
        if (file == null) return;
        try {
            Files.write(file, LocalServer.GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.created = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    String newSession(String anon) {
        Session s = new Session();
        s.anon = s.user = anon;
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, s);
        return t;
    }

    Session session(Req r) { return sessions.get(r.token()); }

    /** The signed-in user of the request's session, or null. */
    User user(Req r) {
        Session s = session(r);
        return s == null ? null : users.get(s.user);
    }

    /** A user by id or phone. */
    User find(String idOrPhone) {
        if (users.containsKey(idOrPhone)) return users.get(idOrPhone);
        for (User u : users.values()) if (u.phone.equals(idOrPhone)) return u;
        return null;
    }

    /** Issues a 4-digit code for a purpose ("login", "destroy") and phone. */
    void issueCode(String purpose, String phone) {
        Code c = new Code();
        c.code = String.format("%04d", RANDOM.nextInt(10000));
        c.ts = System.currentTimeMillis();
        codes.put(purpose + ":" + phone, c);
        lastCode.put(phone, c.code);
    }

    /** True once for the right code within 10 minutes; the code is then used up. */
    boolean useCode(String purpose, String phone, String code) {
        Code c = codes.get(purpose + ":" + phone);
        if (c == null || System.currentTimeMillis() - c.ts > 600_000L || !c.code.equals(code)) return false;
        codes.remove(purpose + ":" + phone);
        return true;
    }

    /** VIP end time from the user's paid orders, each adding its product's days from the later of payment and the last end. */
    long vipExpire(User u, JsonObject vipDays) {
        List<Order> paid = new ArrayList<>();
        for (Order o : orders.values()) if (o.user.equals(u.id) && "succeed".equals(o.status)) paid.add(o);
        paid.sort((a, b) -> Long.compare(a.paid, b.paid));
        long end = 0;
        for (Order o : paid) {
            int days = vipDays.has(o.product) ? vipDays.get(o.product).getAsInt() : 0;
            end = Math.max(end, o.paid) + days * DAY;
        }
        return end;
    }

    String plan(User u, JsonObject vipDays) {
        return vipExpire(u, vipDays) > System.currentTimeMillis() ? "vip" : "trial";
    }

    Map<String, Integer> usage(String user) { return usage.computeIfAbsent(user, k -> new LinkedHashMap<>()); }

    int count(String user, String api, String plan) { return usage(user).getOrDefault(api + "|" + plan, 0); }

    /** The VerifyCodeResponse body: {code, ts, data{user_status_infos, user_info}}. */
    JsonObject status(User u, JsonObject vipDays) {
        long end = vipExpire(u, vipDays);
        JsonArray infos = new JsonArray();
        infos.add(LocalServer.obj("type", "vip", "valid", end > System.currentTimeMillis(), "expire_time", end));
        String name = u.phone.isEmpty() ? "用户" + u.id : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        JsonObject info = LocalServer.obj("user_id", u.id, "nickname", name, "mobile", u.phone, "verified", u.verified);
        JsonObject o = LocalServer.ok(LocalServer.obj("user_status_infos", infos, "user_info", info));
        o.addProperty("ts", System.currentTimeMillis());
        return o;
    }
}
