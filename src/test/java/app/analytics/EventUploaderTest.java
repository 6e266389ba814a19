/*
 * Tests EventUploader against an in-process HTTP server whose answer for each path can be changed
 * during a test. Requests are recorded only when the answer code is 200. Analytics calls queue
 * events or user properties. Each sync runs on the uploader's static executor, and syncAndWait
 * blocks until that work and its follow-up writes have run. One test shows queued events survive a
 * failing config post and a refused upload. The other shows a user profile is posted only when it
 * has changed.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.sync.model.AppConfig;
import app.sync.model.Constants;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Requests received per path, and the answer (HTTP code, body) each path gives now. */
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    /**
     * Paths without an entry answer 200 with {"status":0}, so removing an entry restores success.
     */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (String name : new String[]{"config", "eventStore", "lastSentData"}) setStatic(EventUploader.class, name, null);
        setStatic(AnalyticsAgent.class, "instance", null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A 200 answer with a non-JSON request body makes the handler throw while recording.
            Object[] answer = answers.getOrDefault(path, new Object[]{200, "{\"status\":0}"});
            if ((int) answer[0] == 200) {
                try {
                    received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(new JSONObject(body));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            byte[] out = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((int) answer[0], out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Stores a config pointing at this server before Analytics is set up, so every sync posts
        // to it.
        EventUploader.saveThriftObject(context, Constants.CONFIG_KEY,
                new AppConfig("scanner", null, "http://127.0.0.1:" + server.getAddress().getPort()));
        Analytics.setContext(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void failedUploadKeepsTheEventUntilTheServerTakesIt() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("vip_status", "normal");
        Analytics.trackEvent("home_scan_click", params);

        // No upload goes out while the config post fails.
        answers.put(Constants.CONFIG_ENDPOINT, new Object[]{500, ""});
        syncAndWait();
        // Only 200-answered requests are recorded, and the config path answers 500. An empty map
        // therefore shows that no other path, including the events path, was posted.
        assertTrue(received.isEmpty());
        assertEquals(1, queuedEvents());

        // The config is taken (and gives the user id), but the server refuses the events.
        answers.put(Constants.CONFIG_ENDPOINT, new Object[]{200, "{\"status\":0,\"userId\":\"u1\"}"});
        // This is still HTTP 200, so the refused post is recorded, but the status of 1 leaves the
        // event queued.
        answers.put(Constants.PROFILES_ENDPOINT, new Object[]{200, "{\"status\":1}"});
        syncAndWait();
        assertEquals("u1", EventUploader.getStoredUserId(context));
        assertEquals(1, queuedEvents());

        answers.remove(Constants.PROFILES_ENDPOINT);
        syncAndWait();
        // After the default answer comes back, the event is taken and the queue is empty.
        assertEquals(0, queuedEvents());
        List<JSONObject> posts = received.get(Constants.PROFILES_ENDPOINT);
        // The refused post was recorded too, so the test takes the last one.
        JSONObject upload = posts.get(posts.size() - 1);
        // The upload is labelled with the user id the accepted config answer supplied.
        assertEquals("u1", upload.getString("label"));
        JSONArray items = upload.getJSONArray("items");
        assertEquals(1, items.length());
        assertEquals("home_scan_click", items.getJSONObject(0).getString("event"));
        assertEquals("normal", items.getJSONObject(0).getJSONObject("properties").getString("vip_status"));
    }

    @Test
    public void userPropertiesAreUploadedOnceUntilTheyChange() throws Exception {
        Analytics.setUserProperty("channel", "yyb");
        syncAndWait();
        // The first sync also merges the device into the profile, so the second posts it again.
        syncAndWait();
        // The third sync finds no change, so it posts nothing and the count stays at two.
        syncAndWait();
        List<JSONObject> posts = received.get(Constants.USER_PROFILE_ENDPOINT);
        assertEquals(2, posts.size());
        assertEquals("yyb", firstMap(posts.get(0)).getString("channel"));
        // The second post carries device fields such as os_version, which the first sync merged
        // in.
        assertTrue(firstMap(posts.get(1)).has("os_version"));

        // Setting null removes the property, which counts as a change and posts the profile again
        // without channel.
        Analytics.setUserProperty("channel", null);
        syncAndWait();
        assertEquals(3, posts.size());
        assertFalse(firstMap(posts.get(2)).has("channel"));
        assertTrue(firstMap(posts.get(2)).has("os_version"));
    }

    private static JSONObject firstMap(JSONObject profile) throws Exception {
        // Returns the value under the first top-level key, so the name of that key does not matter
        // to the checks.
        return profile.getJSONObject(profile.keys().next());
    }

    private int queuedEvents() {
        // Counts at most 50 queued events, which is plenty for these tests.
        return EventUploader.getEventStore(context).fetchProfiles(50, new ArrayList<>()).size();
    }

    /** Runs one sync on the uploader's executor and waits for it and for the writes it queues. */
    private void syncAndWait() throws Exception {
        // The first drain lets writes already queued, such as tracked events, finish before the
        // sync starts.
        drain();
        EventUploader.scheduleNow(context, "test");
        drain();
        drain();
    }

    private static void drain() throws Exception {
        // The executor is a private static field, reached by reflection.
        Field field = EventUploader.class.getDeclaredField("executor");
        field.setAccessible(true);
        ((ExecutorService) field.get(null)).submit(() -> { }).get();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // This throws NoSuchFieldException if the field name does not exist, so renaming a field
        // fails setUp rather than leaving old state behind.
        field.set(null, value);
    }
}
