/*
 * Drives AdManager against a local HTTP server that serves the ad config parsed from a JSON file,
 * inside a Robolectric activity with one FrameLayout container. A test may change a placement in
 * the in-memory config before start(). start() initialises the manager and waits until the config
 * has arrived. request() asks for an ad and idles the main looper. The listener callbacks append
 * fixed labels to events, so their order is compared as one string. The checks cover delivery into
 * the container, the splash callbacks, running out of units, a waterfall continuing past failing
 * units, and refusals from a count limit and an interval.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.remoteconfig.ConfigManager;

/**
 * The ad placements the screens use, through AdManager.requestAd, with the ad config served by a
 * local server as the replacement server serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {
    // JSON keys of the placement fields the tests change (SessionConfig's field names).
    private static final String MAX_COUNT = "FFE498B01A61F4E7218FB9B726D1C6A5706E9F9C176DF3287D9FB7623CDCDFD8";
    /**
     * These keys are used only to write values into the parsed config, so they must match the
     * file's keys exactly.
     */
    private static final String MIN_INTERVAL = "A0B7D5D104E901524A77FA9636D2A780";
    private static final String GROUPS = "61A64CB098347147731DDED504DD2941";
    private static final String UNIT_ID = "A6EA287D39286495B706FD03388340CB";
    private static final String END_TIME = "04469FFD204FAC7ED303D6EEC853110F";
    // JSON keys of a unit's fields (ConnectionOptions' field names).
    private static final String NETWORK = "7DC609DB12D0C193F3EAF2629814FAA6";
    private static final String FORMAT = "9ADF52C70F870FF8D8DC63CECD5214F5";
    private static final String TOKEN = "DA408BE7D6B6E5DE9227EC38D42B2E0E";

    private HttpServer server;
    /**
     * The config is serialised again on every request, so placement edits made before start() are
     * what the manager receives.
     */
    private JSONObject config;
    private Activity activity;
    private FrameLayout container;
    /**
     * Callback labels in arrival order. Tests that make several requests clear it or compare the
     * combined sequence.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears AdManager's static instance field so each test's getInstance call is not handed a
        // manager set up against an earlier test's server.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The path is relative to the working directory the tests run in.
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/localserver/ad_config.json")), StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, which is read back below to build the config
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad/config", exchange -> {
            byte[] body = config.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ConfigManager.configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad/config";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AdManager start() throws Exception {
        Application app = (Application) activity.getApplicationContext();
        AdManager manager = AdManager.getInstance(app);
        manager.initialize(new AdManager.Config.ConfigBuilder().setAppId(app.getPackageName()).setDeviceId("device-1").build());
        // The loop polls every 20 ms, up to 250 times, idling the main looper each round, for as
        // long as the placement name reads as the string "null". The assertion below then requires
        // "[]", so a timeout fails with a clear message.
        for (int i = 0; i < 250 && "null".equals(manager.getPlacementName("result_bottom")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("the ad config arrived", "[]", manager.getPlacementName("result_bottom"));
        return manager;
    }

    private void request(AdManager manager, String tag) {
        // The callback names are used as they stand. onError records "delivered", onReady records
        // "shown", and onProgress records "failed" plus its code.
        manager.requestAd(activity, new ViewRequest.Builder(activity, tag).setContainer(container).build(), new EventListener<AdSession>() {
            @Override
            public void onError(AdSession session) {
                events.add("delivered");
            }

            @Override
            public void onProgress(AdSession session, int code) {
                events.add("failed " + code);
            }

            @Override
            public void onReady(AdSession session) {
                events.add("shown");
            }
        });
        // Idling one second of looper time runs the tasks posted for the request, so most tests
        // can check events right after this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void setPlacement(String tag, String key, Object value) throws Exception {
        config.getJSONObject("placements").getJSONObject(tag).put(key, value);
    }

    @Test
    public void placementsDeliverStandInAdsIntoTheirContainers() throws Exception {
        AdManager manager = start();
        for (String tag : new String[]{"my_page", "result_top", "result_bottom"}) {
            // The container and events are reset for each tag, so every placement must add exactly
            // one child and produce the same two labels.
            container.removeAllViews();
            events.clear();
            request(manager, tag);
            assertEquals(tag, "[delivered, shown]", events.toString());
            assertEquals(tag, 1, container.getChildCount());
        }
    }

    @Test
    public void splashShowsItsAdThenCloses() throws Exception {
        AdManager manager = start();
        final List<String> splash = new ArrayList<>();
        // The splash request is built with a different builder and listens to other callbacks,
        // recorded as delivered, impression and closed.
        manager.requestAd(activity, new app.ads.request.ViewRequestBuilder(activity, "splash").setContainer(container).build(), new EventListener<AdSession>() {
            @Override
            public void onError(AdSession session) {
                splash.add("delivered");
            }

            @Override
            public void onStop(AdSession session) {
                splash.add("impression");
            }

            @Override
            public void onPause2(AdSession session) {
                splash.add("closed");
            }
        });
        // Five seconds of looper time gives the sequence room to run through to the close
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[delivered, impression, closed]", splash.toString());
        assertNotNull(container.getChildAt(0));
    }

    @Test
    public void noFillEverywhereEndsInNoAd() throws Exception {
        // Each group's first unit id becomes "nofill_" plus its index, for example "nofill_0" in
        // the first group, so no level can fill.
        org.json.JSONArray groups = config.getJSONObject("placements").getJSONObject("my_page").getJSONArray(GROUPS);
        for (int i = 0; i < groups.length(); i++) groups.getJSONArray(i).getJSONObject(0).put(UNIT_ID, "nofill_" + i);
        // The loader's deadline runs on the wall clock: a short one keeps the test short.
        setPlacement("my_page", END_TIME, 300);
        AdManager manager = start();
        request(manager, "my_page");
        // The loop sleeps on the wall clock because the deadline does, and idles looper time
        // between sleeps. It runs up to 100 rounds of 20 ms and stops at the first event.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Exactly one failure with code 100002 is expected and nothing is delivered, so the
        // container stays empty.
        assertEquals("[failed 100002]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    /**
     * Builds one unit object with format "banner". The token is passed through as given: "special"
     * for the kuaishou units and "banner" for the others.
     */
    private static JSONObject bannerUnit(String network, String unitId, String token) throws Exception {
        return new JSONObject().put(NETWORK, network).put(FORMAT, "banner").put(UNIT_ID, unitId).put(TOKEN, token);
    }

    @Test
    public void unitFailingAtOnceKeepsTheWaterfallGoing() throws Exception {
        // A kuaishou unit whose id is not a number fails inside the load call, while the next unit
        // of its level is still to be started.
        org.json.JSONArray groups = new org.json.JSONArray()
                .put(new org.json.JSONArray().put(bannerUnit("kuaishou", "ks_banner_1", "special")).put(bannerUnit("gdt", "nofill_gdt_1", "banner")))
                .put(new org.json.JSONArray().put(bannerUnit("kuaishou", "ks_banner_2", "special")))
                .put(new org.json.JSONArray().put(bannerUnit("csj", "csj_banner_1", "banner")));
        // The group list is replaced as a whole, giving three levels: a kuaishou unit and a gdt
        // unit, then a kuaishou unit, then a csj unit.
        setPlacement("my_page", GROUPS, groups);
        AdManager manager = start();
        request(manager, "my_page");
        // A single delivered-and-shown pair shows the failing units did not end the request with a
        // failure callback.
        assertEquals("[delivered, shown]", events.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void dailyCountRefusesOnceUsedUp() throws Exception {
        // With a count of 1, the first request uses up the allowance.
        setPlacement("my_page", MAX_COUNT, 1);
        AdManager manager = start();
        request(manager, "my_page");
        request(manager, "my_page");
        // The second request adds only the refusal, with code 100004, after the first request's
        // two labels.
        assertEquals("[delivered, shown, failed 100004]", events.toString());
    }

    @Test
    public void intervalNotPassedRefuses() throws Exception {
        // The second request comes right after the first, well within this interval, so it is
        // refused with code 100005.
        setPlacement("result_top", MIN_INTERVAL, 60000);
        AdManager manager = start();
        request(manager, "result_top");
        request(manager, "result_top");
        assertEquals("[delivered, shown, failed 100005]", events.toString());
    }
}
