// Local replacement server for the app's hosts (a stand-in): the ad remote config and the own-ad fetch.
package localserver;

import java.io.InputStream;

final class AdRoutes {
    static void register(LocalServer s) {
        // The ad config: placements, their units on the stand-in networks and the SDK settings.
        s.route("/ad/config", r -> {
            try (InputStream in = AdRoutes.class.getResourceAsStream("ad_config.json")) {
                return new LocalServer.Res(200, "application/json; charset=utf-8", in.readAllBytes());
            }
        });
        // No own ads are served: any answer but 200 means none.
        s.route("/ad/fetch", r -> new LocalServer.Res(204, "application/json", new byte[0]));
    }
}
