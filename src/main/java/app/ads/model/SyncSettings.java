/*
 * Holds the ad system's settings with defaults and merges them from JSON. read first copies every
 * incoming key into extras, then updates each named field only where its key is present. write
 * emits extras first and then the named fields, so the fields win over any copy of the same key in
 * extras. The copy constructor makes an independent copy, including extras.
 */
package app.ads.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of the ad system from the remote config: timer delays and periods, which network SDKs
 * start and with which ids, the show throttle, and the network-wide load settings.
 * <ul>
 * <li>syncInterval/retryInterval: delay and period of the foreground timer; cacheTtl/debugInterval:
 * of the background timer (ms).</li>
 * <li>appId: CSJ app id (also the own-ad app id, with appKey); kindName and channel: GDT app id and
 * channel; hashValue: Kuaishou app id; timeoutValue: Huawei app id; priority/indexed: the MRAID
 * app id and key.</li>
 * <li>heartbeatMs, pollIntervalMs, batchSize, imagePath, maxEntries, quotaBytes: the ReportThrottle
 * window, pause, show cap, key prefix, click cap and impression cap.</li>
 * <li>extras: any further keys, such as the cooldowns the waterfall reads, kept as given.</li>
 * </ul>
 */
public class SyncSettings {
    private long syncInterval = 0L;
    /**
     * 60000 ms, so the foreground timer repeats every minute unless configured; its first delay,
     * syncInterval, defaults to 0.
     */
    private long retryInterval = 60000L;
    private long cacheTtl = 0L;
    /**
     * 300000 ms: the background timer repeats every five minutes by default, after a cacheTtl
     * delay of 0.
     */
    private long debugInterval = 300000L;
    /**
     * All four flags default to false, so no network SDK starts and the throttle flag stays off
     * until a config turns them on.
     */
    private boolean ttEnabled = false;
    private boolean gdtEnabled = false;
    private boolean kuaishouEnabled = false;
    private boolean throttleEnabled = false;
    /**
     * 3600000 ms is a one-hour throttle window, and 600000 ms is a ten-minute pause.
     */
    private long heartbeatMs = 3600000L;
    private long pollIntervalMs = 600000L;
    /**
     * Default caps per window are 10 shows, 5 clicks (maxEntries) and 20 impressions (quotaBytes);
     * imagePath, the key prefix, starts null.
     */
    private int batchSize = 10;
    private String imagePath = null;
    private int maxEntries = 5;
    private int quotaBytes = 20;
    private String appId = null;
    private String appKey = null;
    private String priority = null;
    private String indexed = null;
    private String kindName = null;
    /**
     * 0 while no config sets the GDT channel.
     */
    private int channel = 0;
    private String hashValue = null;
    private String timeoutValue = null;
    /**
     * Holds every key ever read, known or not; a later read overwrites a key but never removes
     * one.
     */
    private JSONObject extras = new JSONObject();

    public SyncSettings() {
    }

    /**
     * A null argument throws NullPointerException at the first field.
     */
    public SyncSettings(SyncSettings other) {
        this.syncInterval = other.syncInterval;
        this.retryInterval = other.retryInterval;
        this.cacheTtl = other.cacheTtl;
        this.debugInterval = other.debugInterval;
        this.ttEnabled = other.ttEnabled;
        this.gdtEnabled = other.gdtEnabled;
        this.kuaishouEnabled = other.kuaishouEnabled;
        this.throttleEnabled = other.throttleEnabled;
        this.heartbeatMs = other.heartbeatMs;
        this.pollIntervalMs = other.pollIntervalMs;
        this.batchSize = other.batchSize;
        this.imagePath = other.imagePath;
        this.maxEntries = other.maxEntries;
        this.quotaBytes = other.quotaBytes;
        this.appId = other.appId;
        this.appKey = other.appKey;
        this.priority = other.priority;
        this.indexed = other.indexed;
        this.kindName = other.kindName;
        this.channel = other.channel;
        this.hashValue = other.hashValue;
        this.timeoutValue = other.timeoutValue;
        try {
            // Copied by writing to text and parsing it back, so changing either object's extras
            // leaves the other alone; if the parse failed, the copy would keep an empty extras.
            this.extras = new JSONObject(other.extras.toString());
        } catch (JSONException ignored) { }
    }

    /** Reads the keys present in the JSON; absent keys keep their values. */
    public void read(JSONObject json) {
        // Named keys are copied into extras too; write later overrides them with the fields'
        // current values.
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                extras.put(key, json.get(key));
            } catch (JSONException ignored) { }
        }
        // The current value is the fallback, so an absent key keeps it: reading
        // {"retryInterval":5000} changes only retryInterval and leaves the other fields as they
        // were.
        syncInterval = json.optLong("syncInterval", syncInterval);
        retryInterval = json.optLong("retryInterval", retryInterval);
        cacheTtl = json.optLong("cacheTtl", cacheTtl);
        debugInterval = json.optLong("debugInterval", debugInterval);
        ttEnabled = json.optBoolean("ttEnabled", ttEnabled);
        gdtEnabled = json.optBoolean("gdtEnabled", gdtEnabled);
        kuaishouEnabled = json.optBoolean("kuaishouEnabled", kuaishouEnabled);
        throttleEnabled = json.optBoolean("throttleEnabled", throttleEnabled);
        heartbeatMs = json.optLong("heartbeatMs", heartbeatMs);
        pollIntervalMs = json.optLong("pollIntervalMs", pollIntervalMs);
        batchSize = json.optInt("batchSize", batchSize);
        // String fields check has() first, because optString with a null fallback would otherwise
        // reset an absent key's field to null.
        if (json.has("imagePath")) imagePath = json.optString("imagePath", null);
        maxEntries = json.optInt("maxEntries", maxEntries);
        quotaBytes = json.optInt("quotaBytes", quotaBytes);
        if (json.has("appId")) appId = json.optString("appId", null);
        if (json.has("appKey")) appKey = json.optString("appKey", null);
        if (json.has("priority")) priority = json.optString("priority", null);
        if (json.has("indexed")) indexed = json.optString("indexed", null);
        if (json.has("kindName")) kindName = json.optString("kindName", null);
        channel = json.optInt("channel", channel);
        if (json.has("hashValue")) hashValue = json.optString("hashValue", null);
        if (json.has("timeoutValue")) timeoutValue = json.optString("timeoutValue", null);
    }

    /**
     * Extras go first so the named puts below replace stale copies: extras holding batchSize 3
     * while the field is now 8 writes 8.
     */
    public void write(JSONObject json) throws JSONException {
        java.util.Iterator<String> keys = extras.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            json.put(key, extras.get(key));
        }
        json.put("syncInterval", syncInterval);
        json.put("retryInterval", retryInterval);
        json.put("cacheTtl", cacheTtl);
        json.put("debugInterval", debugInterval);
        json.put("ttEnabled", ttEnabled);
        json.put("gdtEnabled", gdtEnabled);
        json.put("kuaishouEnabled", kuaishouEnabled);
        json.put("throttleEnabled", throttleEnabled);
        json.put("heartbeatMs", heartbeatMs);
        json.put("pollIntervalMs", pollIntervalMs);
        json.put("batchSize", batchSize);
        // A null string field makes put remove the key, including a same-named key copied from
        // extras, so the output omits it.
        json.put("imagePath", imagePath);
        json.put("maxEntries", maxEntries);
        json.put("quotaBytes", quotaBytes);
        json.put("appId", appId);
        json.put("appKey", appKey);
        json.put("priority", priority);
        json.put("indexed", indexed);
        json.put("kindName", kindName);
        json.put("channel", channel);
        json.put("hashValue", hashValue);
        json.put("timeoutValue", timeoutValue);
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public long getDebugInterval() {
        return debugInterval;
    }

    public boolean isTtEnabled() {
        return ttEnabled;
    }

    public boolean isGdtEnabled() {
        return gdtEnabled;
    }

    public boolean isKuaishouEnabled() {
        return kuaishouEnabled;
    }

    public boolean isThrottleEnabled() {
        return throttleEnabled;
    }

    public long getHeartbeatMs() {
        return heartbeatMs;
    }

    public long getPollIntervalMs() {
        return pollIntervalMs;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public int getQuotaBytes() {
        return quotaBytes;
    }

    /**
     * Null until some read sees an appId key.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPriority() {
        return priority;
    }

    public String getIndexed() {
        return indexed;
    }

    public String getKindName() {
        return kindName;
    }

    public int getChannel() {
        return channel;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getTimeoutValue() {
        return timeoutValue;
    }
}
