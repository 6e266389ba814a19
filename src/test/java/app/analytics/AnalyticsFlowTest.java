/*
 * Runs the app's first start under Robolectric against LocalServer and checks the analytics events
 * end to end. Nothing reaches the server while the privacy dialog is waiting. After the user taps
 * agree and the login choice screen opens, uploads are triggered repeatedly until four named
 * events have arrived. The login choice event must carry vip_status "normal". setUp clears the
 * uploader's and agent's static state so events from other tests are not carried over.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.common.ui.activity.LoginSelectActivity;
import com.google.gson.JsonObject;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.activity.SplashActivity;
import com.lormeria.scanner.ui.dialog.PrivacyDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsFlowTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Static fields keep their values across tests in one JVM, so the uploader's cached
        // config, store and last-sent data are cleared by reflection.
        for (String name : new String[]{"config", "eventStore", "lastSentData"}) setStatic(EventUploader.class, name, null);
        setStatic(AnalyticsAgent.class, "instance", null);
        server = LocalServer.start(0);
        System.setProperty("scanner.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("scanner.server");
        server.stop();
    }

    /** The events of the first start reach the server once the user agrees, and nothing before. */
    @Test
    public void eventsReachTheServerWithTheSharedKeysOnceTheUserAgrees() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // One second of looper time lets the splash screen show the privacy dialog and run any
        // early upload attempt, so an empty list here means nothing was sent before agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(server.analyticsEvents().isEmpty());
        // This assumes the dialog is the splash screen's first fragment; if it were not, the cast
        // would throw.
        PrivacyDialog privacy = (PrivacyDialog) splash.getSupportFragmentManager().getFragments().get(0);
        privacy.getDialog().findViewById(R.id.rlAgree).performClick();
        // Opening the login choice screen is what produces login_choice_page_show.
        Robolectric.buildActivity(LoginSelectActivity.class, new Intent()).setup();

        List<String> wanted = List.of("app_privacy_popup_show", "app_user_click_agree", "app_guide_page_show", "login_choice_page_show");
        Map<String, JsonObject> rows = new HashMap<>();
        // The loop runs up to 50 rounds of about 200 ms. Each round triggers an upload and
        // re-scans everything the server has received. A later row for the same event replaces an
        // earlier one, and rows without an event name count as "" and are ignored.
        for (int i = 0; i < 50 && rows.size() < wanted.size(); i++) {
            EventUploader.scheduleNow(app, "test");
            Thread.sleep(200);
            for (JsonObject r : server.analyticsEvents()) {
                String event = r.has("event") ? r.get("event").getAsString() : "";
                if (wanted.contains(event)) rows.put(event, r);
            }
        }
        // rows only ever holds wanted names, so set equality means all four events arrived.
        assertEquals(Set.copyOf(wanted), rows.keySet());
        assertEquals("normal", rows.get("login_choice_page_show").getAsJsonObject("properties").get("vip_status").getAsString());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
