// Local replacement server for the app's hosts (a stand-in): the analytics uploads (config, session
// starts, events, page visits, user profile), stored as received.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AnalyticsRoutes {
    /** The header's key in every upload, and the device id's key inside it (the client's field keys). */
    private static final String HEADER = "516056564CE3BBD0A92CD48CD3F2C4E2";
    private static final String DEVICE = "3C0D3D86AD0BAA614CC1DB603E43E88C";

    static void register(LocalServer s) {
        // The config post is the header itself; the answer names the user this device uploads as.
        s.route("/api/v1/analytics/config", r -> {
            String device = LocalServer.str(r.json(), DEVICE);
            return LocalServer.obj("status", 0, "userId", "a" + Integer.toHexString(device.hashCode()));
        });
        s.route("/api/v1/analytics/events", r -> stored(s, "session", r.json()));
        s.route("/api/v1/analytics/metrics", r -> stored(s, "page", r.json()));
        s.route("/api/v1/analytics/user_profile", r -> stored(s, "profile", r.json()));
        // The tracked events: each item is one event row.
        s.route("/api/v1/analytics/profiles", r -> {
            if (r.json().has("items")) {
                for (JsonElement item : r.json().getAsJsonArray("items")) {
                    JsonObject row = item.getAsJsonObject().deepCopy();
                    row.addProperty("kind", "event");
                    row.addProperty("user", LocalServer.str(r.json(), "label"));
                    s.analytics.add(row);
                }
            }
            return LocalServer.obj("status", 0);
        });
    }

    private static JsonObject stored(LocalServer s, String kind, JsonObject body) {
        JsonObject row = body.deepCopy();
        row.remove(HEADER);
        row.addProperty("kind", kind);
        s.analytics.add(row);
        return LocalServer.obj("status", 0);
    }
}
