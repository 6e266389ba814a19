// Local replacement server for the app's hosts (a stand-in): account, config, product, order, SMS, feedback, limit and upload endpoints.
package localserver;

import static localserver.LocalServer.err;
import static localserver.LocalServer.obj;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;

final class Routes {
    static final String UPLOAD = "/api/v1/image/upload";

    static void register(LocalServer s) {
        Store st = s.store;
        s.route("/api/v1/login/device", r -> {
            Store.Session se = st.session(r);
            if (se == null) {
                String key = deviceKey(r.json());
                String anon = st.devices.get(key);
                if (anon == null || !st.users.containsKey(anon)) {
                    anon = st.newUser().id;
                    if (!key.isEmpty()) st.devices.put(key, anon);
                }
                String t = st.newSession(anon);
                r.setSession(t);
                se = st.sessions.get(t);
            }
            return st.status(st.users.get(se.user), s.vipDays());
        });
        s.route("/api/v1/status/list", r -> {
            Store.User u = st.user(r);
            return u == null ? notIn() : st.status(u, s.vipDays());
        });
        s.route("/api/v1/config/get", r -> {
            JsonObject m = s.module(str(r.json(), "module"));
            return m == null ? err(100404, "no such module") : ok(m);
        });
        s.route("/api/v1/product/list", r -> ok(s.module("product")));
        s.route("/api/v1/api/config/query", r -> {
            JsonObject configs = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                for (JsonElement n : e.getValue().getAsJsonArray())
                    if (n.isJsonPrimitive()) configs.add(n.getAsString(), obj("settings", obj("image_upload_url", s.baseUrl() + UPLOAD)));
            }
            return ok(obj("configs", configs));
        });
        s.route(UPLOAD, r -> {
            if (r.files().isEmpty()) return err(100400, "no file");
            JsonObject urls = new JsonObject();
            r.files().forEach((n, b) -> urls.addProperty(n, s.publish(n, b)));
            Store.User u = st.user(r);
            st.uploads.add(obj("user_id", u == null ? "" : u.id, "request", r.json(), "urls", urls));
            return ok(obj("urls", urls));
        });

        // orders: created unpaid; only LocalServer.markPaid (a test's call) pays one
        s.route("/api/v1/product/order/create", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            JsonObject q = r.json();
            String code = str(q, "product_code", "productId", "product_id", "code"), method = str(q, "method");
            JsonObject p = product(s, code);
            if (p == null) return err(100404, "no such product");
            if (!method.equals("alipay") && !method.equals("wechat")) return err(100400, "unknown pay method");
            Store.Order o = new Store.Order();
            o.id = "LS" + System.currentTimeMillis() + st.orders.size();
            o.user = u.id;
            o.product = code;
            o.method = method;
            o.price = p.get("price").getAsDouble();
            o.created = System.currentTimeMillis();
            st.orders.put(o.id, o);
            String amount = String.format("%.2f", o.price);
            // Nothing in the payload is signed. The Alipay string has no sign field, and the
            // WeChat one carries the fixed sign "local", whereas the real payment services expect
            // a signature made with the merchant's key. A real payment client would therefore
            // refuse these payloads, so orders created here can only be paid through the server's
            // own test path.
            String payload = method.equals("alipay")
                    ? "out_trade_no=" + o.id + "&total_amount=" + amount + "&subject=" + str(p, "name")
                    : obj("appid", "local", "partnerid", "local", "prepayid", o.id, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(o.created / 1000), "package", "Sign=WXPay", "sign", "local").toString();
            return ok(obj("order_id", o.id, "payload", payload));
        });
        s.route("/api/v1/product/order/query", r -> {
            Store.Order o = st.orders.get(str(r.json(), "order_id"));
            return o == null ? err(100404, "no such order") : ok(obj("order_id", o.id, "order_status", o.status));
        });
        s.route("/api/v1/product/user/order/list", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            JsonArray list = new JsonArray();
            for (Store.Order o : st.orders.values())
                if (o.user.equals(u.id))
                    list.add(obj("create_time", o.created, "order_id", o.id, "status", o.status, "type", "pay", "product_code", o.product));
            return ok(obj("user_order_infos", list, "refunded_order_ids", new JsonArray()));
        });

        // SMS login, logout, account destroy
        s.route("/api/v1/login/phone/sms/send", r -> {
            String phone = str(r.json(), "mobile", "phone");
            if (!phone.matches("1\\d{10}")) return err(100203, "bad phone number");
            st.issueCode("login", phone);
            return ok(new JsonObject());
        });
        s.route("/api/v1/login/phone/sms/verify", r -> {
            String phone = str(r.json(), "mobile", "phone");
            if (!phone.matches("1\\d{10}")) return err(100203, "bad phone number");
            if (!st.useCode("login", phone, str(r.json(), "code", "verify_code"))) return err(100201, "wrong code");
            Store.Session se = st.session(r);
            if (se == null) {
                String t = st.newSession(st.newUser().id);
                r.setSession(t);
                se = st.sessions.get(t);
            }
            Store.User u = st.find(phone);
            if (u == null) {
                u = st.newUser();
                u.phone = phone;
            }
            se.user = u.id;
            return st.status(u, s.vipDays());
        });
        s.route("/api/v1/logout", r -> {
            Store.Session se = st.session(r);
            if (se == null) return notIn();
            se.user = se.anon;
            return ok(new JsonObject());
        });
        s.route("/api/v1/destroy/sms/send", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            if (u.phone.isEmpty()) return err(100204, "no phone bound");
            st.issueCode("destroy", u.phone);
            return ok(new JsonObject());
        });
        s.route("/api/v1/destroy", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            if (u.phone.isEmpty() || !st.useCode("destroy", u.phone, str(r.json(), "code", "verify_code"))) return err(100201, "wrong code");
            st.users.remove(u.id);
            st.usage.remove(u.id);
            for (Store.Session se : st.sessions.values()) if (se.user.equals(u.id)) se.user = se.anon;
            return ok(new JsonObject());
        });

        // free use and limits: counts come from real commits (LocalServer.commit)
        s.route("/api/v1/trail/query", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            int count = 0;
            for (Map.Entry<String, Integer> e : st.usage(u.id).entrySet()) if (e.getKey().endsWith("|trial")) count += e.getValue();
            int limit = s.module("trial_limit").get("limit_times").getAsInt();
            return ok(obj("limit", obj("limit", limit, "count", count)));
        });
        s.route("/api/v1/api/limit/query", r -> {
            Store.User u = st.user(r);
            if (u == null) return notIn();
            String api = str(r.json(), "api", "api_name");
            JsonArray limits = new JsonArray();
            for (String plan : new String[] {"trial", "vip"}) limits.add(obj("plan", plan, "count", st.count(u.id, api, plan)));
            return ok(obj("limits", limits));
        });
        s.route("/api/v1/feedback/commit", r -> {
            Store.User u = st.user(r);
            JsonObject fields = new JsonObject();
            r.fields().forEach((k, v) -> { if (!k.equals("request")) fields.addProperty(k, v); });
            JsonArray names = new JsonArray();
            r.files().keySet().forEach(names::add);
            st.feedback.add(obj("user_id", u == null ? "" : u.id, "request", r.json(), "fields", fields, "files", names));
            return ok(new JsonObject());
        });
        s.api("id_card_verify", t -> {
            String name = str(t.params(), "name").trim(), id = str(t.params(), "id", "id_card").trim().toUpperCase();
            boolean good = !name.isEmpty() && idValid(id);
            synchronized (st) {
                st.verifications.add(obj("user_id", t.userId(), "name", name, "id", id, "result", good));
                if (good) t.user.verified = true;
            }
            t.succeed(obj("result", good ? "0" : "1"));
        });
    }

    static JsonObject notIn() { return err(100010, "not logged in"); }

    /** The device's own id: "device_id"/"device" as a string, or the "device_id" inside that object. */
    static String deviceKey(JsonObject q) {
        for (String k : new String[] {"device_id", "device"}) {
            JsonElement e = q.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
            if (e != null && e.isJsonObject()) return str(e.getAsJsonObject(), "device_id");
        }
        return "";
    }

    /** A product of any list of the "product" module by code, or null. */
    static JsonObject product(LocalServer s, String code) {
        for (Map.Entry<String, JsonElement> e : s.module("product").entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement p : e.getValue().getAsJsonArray())
                if (code.equals(str(p.getAsJsonObject(), "code"))) return p.getAsJsonObject();
        }
        return null;
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
