package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.apache.thrift.TBase;
import org.apache.thrift.ThriftUtil;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.net.OkHttpUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps one remote config value: the copy cached in preferences is served at once, and the value is
 * fetched from the config server first after minRefreshMs, then every retryMs and whenever
 * refreshAsync is called. The request posts the app's ids and the listeners' parameters as JSON; the
 * answer is the value's JSON form. A new value is cached and the listeners hear of it on the main
 * thread; a failed fetch keeps the cached value.
 */
public class ConfigManager<T extends TBase> {
    /** Where the config is fetched from; the scanner.server setting moves it like every host. */
    public static String configUrl = "https://api.example/ad/config";
    public static final String EVENT_UPDATED = "remote_config_updated";
    public static final String EVENT_FAILED = "remote_config_failed";

    public interface EventReporter {
        void report(String event, Map<String, Object> data);
    }

    public interface Listener {
        void onUpdated();

        Map<String, Object> collectParams();
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final OkHttpClient client = new OkHttpClient();

    private final Builder<T> setup;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable scheduled = new Runnable() {
        @Override
        public void run() {
            refreshAsync("scheduled");
        }
    };
    private volatile T cachedValue;

    private ConfigManager(Builder<T> setup) {
        this.setup = setup;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public T getCachedValue() {
        return cachedValue;
    }

    /** The cached value, read from preferences; schedules the first fetch. */
    public T loadValue() {
        String text = setup.prefs.getString(setup.cacheKey, null);
        T value = text == null ? null : ThriftUtil.deserialize(text.getBytes(StandardCharsets.UTF_8), setup.type);
        if (value != null) cachedValue = value;
        mainHandler.removeCallbacks(scheduled);
        mainHandler.postDelayed(scheduled, Math.max(0L, setup.minRefreshMs));
        return cachedValue;
    }

    /** Fetches the value now on a background thread; event tells what asked for it. */
    public void refreshAsync(final String event) {
        final Map<String, Object> params = new HashMap<>();
        for (Listener listener : listeners) {
            Map<String, Object> extra = listener.collectParams();
            if (extra != null) params.putAll(extra);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(event, params);
            }
        });
    }

    private void fetch(String event, Map<String, Object> params) {
        Map<String, Object> data = new HashMap<>();
        data.put("event", event);
        try {
            JSONObject body = new JSONObject(params);
            body.put("appId", setup.appId);
            body.put("clientKey", setup.clientKey);
            body.put("deviceId", setup.deviceId);
            body.put("name", setup.name);
            body.put("versionCode", setup.versionCode);
            body.put("versionName", setup.versionName);
            body.put("event", event);
            body.put("package", setup.context.getPackageName());
            Request request = new Request.Builder().url(OkHttpUtil.serverUrl(configUrl))
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("HTTP " + response.code());
                String text = response.body().string();
                final T value = ThriftUtil.deserialize(text.getBytes(StandardCharsets.UTF_8), setup.type);
                if (value == null) throw new IllegalStateException("unreadable config");
                setup.prefs.edit().putString(setup.cacheKey, text).apply();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cachedValue = value;
                        for (Listener listener : listeners) listener.onUpdated();
                    }
                });
                report(EVENT_UPDATED, data);
            }
        } catch (Exception e) {
            data.put("error", String.valueOf(e));
            report(EVENT_FAILED, data);
        }
        mainHandler.removeCallbacks(scheduled);
        mainHandler.postDelayed(scheduled, Math.max(60000L, setup.retryMs));
    }

    private void report(final String event, final Map<String, Object> data) {
        if (setup.reporter == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setup.reporter.report(event, data);
            }
        });
    }

    public static class Builder<T extends TBase> {
        private final Context context;
        private final Class<T> type;
        private final String appId;
        private final String clientKey;
        private final String deviceId;
        private final String name;
        private final int versionCode;
        private final String versionName;
        private SharedPreferences prefs;
        private String cacheKey;
        private EventReporter reporter;
        private long minRefreshMs;
        private long retryMs = 3600000L;

        public Builder(Context context, Class<T> type, String appId, String clientKey, String deviceId, String name, int versionCode, String versionName) {
            this.context = context.getApplicationContext();
            this.type = type;
            this.appId = appId;
            this.clientKey = clientKey;
            this.deviceId = deviceId;
            this.name = name;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.cacheKey = name;
        }

        public Builder<T> withPrefs(SharedPreferences prefs) {
            this.prefs = prefs;
            return this;
        }

        public Builder<T> withCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder<T> withReporter(EventReporter reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder<T> withMinRefreshMs(long minRefreshMs) {
            this.minRefreshMs = minRefreshMs;
            return this;
        }

        public Builder<T> withRetryMs(long retryMs) {
            this.retryMs = retryMs;
            return this;
        }

        public ConfigManager<T> build() {
            if (prefs == null) prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return new ConfigManager<>(this);
        }
    }
}
