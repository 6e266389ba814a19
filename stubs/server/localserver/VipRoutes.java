// Local replacement server for the app's hosts (a stand-in): WeChat sign-in, the feedback web form and the agreement pages.
package localserver;

import static localserver.LocalServer.err;
import static localserver.LocalServer.str;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class VipRoutes {
    /** Codes the WeChat sign-in stand-in issues start with this; no other code is accepted. */
    static final String STANDIN_CODE = "standin:";

    static final Map<String, String> DOCS = Map.of(
            "/app/privacy.html", "隐私政策",
            "/app/term-user.html", "用户协议",
            "/app/renewal-agreement.html", "自动续费服务协议",
            "/app/membership-agreement.html", "会员服务协议");

    static void register(LocalServer s) {
        Store st = s.store;
        // WeChat sign-in: the code must be a fresh one of the stand-in's; the WeChat user is its open_id.
        s.route("/api/v1/login/wechat", r -> {
            JsonObject device = r.json().has("device") && r.json().get("device").isJsonObject()
                    ? r.json().getAsJsonObject("device") : new JsonObject();
            String code = str(r.json(), "code"), openId = str(device, "open_id");
            if (!code.startsWith(STANDIN_CODE) || st.wxCodes.contains(code)) return err(100201, "bad code");
            if (openId.isEmpty()) return err(100400, "no open_id");
            st.wxCodes.add(code);
            String id = st.wechat.get(openId);
            Store.User u = id == null ? null : st.users.get(id);
            if (u == null) {
                u = st.newUser();
                st.wechat.put(openId, u.id);
            }
            Store.Session se = st.session(r);
            if (se == null) {
                String t = st.newSession(st.newUser().id);
                r.setSession(t);
                se = st.sessions.get(t);
            }
            se.user = u.id;
            return st.status(u, s.vipDays());
        });
        // The feedback form the app's FeedbackActivity shows; it posts to the feedback commit route.
        s.route("/feedback.html", r -> html("意见反馈",
                "<form method='post' action='/api/v1/feedback/commit'>"
                        + "<input type='hidden' name='device_id' value='" + esc(r.query("device_id")) + "'>"
                        + "<input type='hidden' name='biz' value='feedback'>"
                        + "<textarea name='content' rows='6' style='width:100%'></textarea>"
                        + "<input name='contact' placeholder='联系方式' style='width:100%'>"
                        + "<button type='submit'>提交</button></form>"));
        DOCS.forEach((path, title) -> s.route(path, r -> html(title, "")));
    }

    private static LocalServer.Res html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new LocalServer.Res(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }
}
