package app.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.store.AppConfig;

import com.common.ui.activity.LoginSelectActivity;
import com.google.gson.JsonObject;
import com.lormeria.scanner.App;

import java.lang.reflect.Field;
import java.util.Optional;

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

    @Test
    public void aScreenEventReachesTheServerWithTheSharedKeys() throws Exception {
        AppConfig.setPrivacyAgreed();
        App.initAfterPrivacy();
        Robolectric.buildActivity(LoginSelectActivity.class, new Intent()).setup();

        Optional<JsonObject> row = Optional.empty();
        for (int i = 0; i < 50 && row.isEmpty(); i++) {
            EventUploader.scheduleNow(RuntimeEnvironment.getApplication(), "test");
            Thread.sleep(200);
            row = server.analyticsEvents().stream()
                    .filter(r -> "login_choice_page_show".equals(r.has("event") ? r.get("event").getAsString() : null))
                    .findFirst();
        }
        assertEquals("normal", row.orElseThrow().getAsJsonObject("properties").get("vip_status").getAsString());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
