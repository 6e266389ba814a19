package app.analytics;

import android.content.Context;

import app.analytics.util.RequestBuilder;
import app.sync.model.DeviceInfo;
import app.sync.model.EventGroup;
import app.sync.model.PropertyBatch;
import app.sync.model.Record2;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

/**
 * Turns Analytics calls into rows on EventUploader's queues: events become EventGroups, timed pages
 * Record2 metrics, user properties a PropertyBatch merged into the stored profile. One agent per
 * process; its creation opens a session, queued as a DeviceInfo row.
 */
public class AnalyticsAgent {
    /** The property keys Analytics uses for an event's label and its recorded value. */
    public static final String eventKeyName = "label";
    public static final String timeKeyName = "time";

    private static AnalyticsAgent instance;

    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, Long> pageStarts = new HashMap<>();
    private long pageCount = 0;

    public static synchronized AnalyticsAgent getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsAgent(context.getApplicationContext());
        }
        return instance;
    }

    private AnalyticsAgent(Context context) {
        this.context = context;
        EventUploader.asyncSaveEvent(context, new DeviceInfo(sessionId, RequestBuilder.getDeviceId(context),
                EventUploader.getStoredUserId(context), System.currentTimeMillis()));
    }

    public synchronized void startTrackingName(String name) {
        pageStarts.put(name, System.currentTimeMillis());
    }

    /** Queues the page's visit (start, end, time spent); a name never started is ignored. */
    public synchronized void stopTrackingName(String name) {
        Long start = pageStarts.remove(name);
        if (start == null) {
            return;
        }
        long end = System.currentTimeMillis();
        EventUploader.asyncSaveUserInfo(context, new Record2(sessionId, name, ++pageCount, end - start, start, end));
    }

    public void recordEvent(String group, String eventId, String label) {
        Map<String, Object> properties = new HashMap<>();
        if (label != null) {
            properties.put(eventKeyName, label);
        }
        trackEvent(group, eventId, properties);
    }

    /** Property values are sent as strings; null keys and values are left out. */
    public void trackEvent(String group, String eventId, Map<String, Object> properties) {
        Hashtable<String, String> values = new Hashtable<>();
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        EventUploader.asyncSaveEventGroup(context, new EventGroup(group, eventId, sessionId, System.currentTimeMillis(), values));
    }

    /** A null value removes the property. */
    public void setProperty(String key, String value) {
        PropertyBatch batch = new PropertyBatch();
        batch.addEntry(key, value);
        EventUploader.asyncMergeUserProperties(context, batch);
    }

    public void setProperties(Map<String, Object> properties) {
        PropertyBatch batch = new PropertyBatch();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            batch.addEntry(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        EventUploader.asyncMergeUserProperties(context, batch);
    }
}
