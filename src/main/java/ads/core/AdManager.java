/*
 * AdManager is a process-wide singleton that turns a remotely fetched config into one
 * WaterfallLoader per placement, screens each ad request through a chain of checks, and relays
 * lifecycle and timer events to those loaders. initialize must run once before requestAd does
 * anything useful; it builds a ConfigManager whose updates flow into applyRemoteConfig, which
 * rebuilds the placement map and resets the timer delays and periods. Activity lifecycle callbacks
 * track the current activity and count started activities, running the primary timer while any
 * activity is started and the secondary timer after the last one stops. requestAd checks
 * placement, ages, a random percent, frequency limits and a throttle, then loads through the
 * placement's loader and wraps the result with analytics hooks. Events are posted to the main
 * thread and fanned out to one or all loaders.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import ads.core.model.RemoteConfig;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.ads.AdFactory;
import app.ad.network.AdAdapterFactory;
import app.ad.network.GdtSdkHelper;
import app.ads.csj.TtAdSourceFactory;
import app.ads.csj.TtSdkInitializer;
import app.mraid.DefaultAdFactory;
import app.remoteconfig.ConfigManager;
import app.util2.AdUtils;
import app.util2.CompositeListener;
import app.util2.CountedExpiringPreference;
import app.util2.DeviceInfo;
import app.util2.LifetimeCache;
import app.util2.RepeatingTask;
import app.util2.ReportThrottle;
import ads.kuaishou.KuaishouAdInit;
import ads.kuaishou.KuaishouAdProvider;

import com.lormeria.scanner.R;

import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class AdManager {

    /**
     * Logger under the shared ad log tag, used here only by applyRemoteConfig's trace.
     */
    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_TAG);
    /**
     * Shared generator for the percent roll in requestAd; each request draws one value in 0..99.
     */
    private static final Random random = new Random();

    private static final String PREFS_NAME = AdConstants.PREFS_NAME;
    private static final String LIMIT_PREFS_NAME = AdConstants.LIMIT_PREFS_NAME;
    private static final String LIMIT_KEY_PREFIX = AdConstants.LIMIT_KEY_PREFIX;
    private static final String LIMIT_TIME_KEY_PREFIX = AdConstants.LIMIT_TIME_KEY_PREFIX;

    /**
     * Receives every dispatchEvent call, including ConfigManager reports and the throttle's limit
     * and skip events; it is read from the Config set by initialize.
     */
    public interface EventListener {
        void onEvent(String event, Map<String, Object> params);
    }

    /**
     * Immutable settings passed once to initialize; the private constructor leaves ConfigBuilder
     * as the way to create one.
     */
    public static class Config {
        public final String appId;
        public final String deviceId;
        public final String clientKey;
        public final String region;
        public final String testDeviceId;
        public final long initialDelayMs;
        public final long fetchIntervalMs;
        public final boolean debugMode;
        public final boolean crashReporting;
        public final boolean startTimers;
        public final EventListener listener;
        public final Callable<Map<String, Object>> extraParams;

        /**
         * Stores every argument as given; no field is checked for null or range here.
         */
        private Config(EventListener listener, String appId, String clientKey, String deviceId, long initialDelayMs, long fetchIntervalMs, String region, String testDeviceId, boolean debugMode, boolean crashReporting, boolean startTimers, Callable<Map<String, Object>> extraParams) {
            this.listener = listener;
            this.appId = appId;
            this.clientKey = clientKey;
            this.deviceId = deviceId;
            this.initialDelayMs = initialDelayMs;
            this.fetchIntervalMs = fetchIntervalMs;
            this.region = region;
            this.testDeviceId = testDeviceId;
            this.debugMode = debugMode;
            this.crashReporting = crashReporting;
            this.startTimers = startTimers;
            this.extraParams = extraParams;
        }

        /**
         * Defaults: no initial delay, a one hour fetch interval, crash reporting on, timers not
         * started at init, debug mode off; string fields and listeners stay null unless set.
         */
        public static class ConfigBuilder {
            private EventListener listener;
            private String appId;
            private String clientKey;
            private String deviceId;
            private String region;
            private String testDeviceId;
            private long initialDelayMs = 0L;
            private long fetchIntervalMs = TimeUnit.HOURS.toMillis(1L);
            private boolean debugMode;
            private boolean crashReporting = true;
            private boolean startTimers = false;
            private Callable<Map<String, Object>> extraParams;

            /**
             * Builds without validation, so a Config with a null appId or clientKey is accepted
             * here and only reaches ConfigManager in initialize.
             */
            public Config build() {
                return new Config(listener, appId, clientKey, deviceId, initialDelayMs, fetchIntervalMs, region, testDeviceId, debugMode, crashReporting, startTimers, extraParams);
            }

            public ConfigBuilder setRegion(String region) {
                this.region = region;
                return this;
            }

            public ConfigBuilder setListener(EventListener listener) {
                this.listener = listener;
                return this;
            }

            public ConfigBuilder setDeviceId(String deviceId) {
                this.deviceId = deviceId;
                return this;
            }

            public ConfigBuilder setInitialDelayMs(long initialDelayMs) {
                this.initialDelayMs = initialDelayMs;
                return this;
            }

            public ConfigBuilder setFetchIntervalMs(long fetchIntervalMs) {
                this.fetchIntervalMs = fetchIntervalMs;
                return this;
            }

            public ConfigBuilder setExtraParams(Callable<Map<String, Object>> extraParams) {
                this.extraParams = extraParams;
                return this;
            }

            public ConfigBuilder setClientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            public ConfigBuilder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public ConfigBuilder setTestDeviceId(String testDeviceId) {
                this.testDeviceId = testDeviceId;
                return this;
            }

            public ConfigBuilder setCrashReporting(boolean crashReporting) {
                this.crashReporting = crashReporting;
                return this;
            }

            public ConfigBuilder setDebugMode(boolean debugMode) {
                this.debugMode = debugMode;
                return this;
            }

            public ConfigBuilder setStartTimers(boolean startTimers) {
                this.startTimers = startTimers;
                return this;
            }
        }
    }

    /**
     * Interval bounds of 30 s and 120 s handed to both timers at construction; updateTimers later
     * sets delay and period from the remote settings.
     */
    private static final long DEFAULT_MIN_INTERVAL_MS = 30L * 1000L;
    private static final long DEFAULT_MAX_INTERVAL_MS = 120L * 1000L;
    /**
     * Lower bound for timer start delays, so a negative setting becomes 0.
     */
    private static final long ZERO_DELAY_MS = 0L;
    /**
     * Lower bound for timer periods: a configured period of 3000 ms becomes 10000 ms.
     */
    private static final long MIN_INTERVAL_FLOOR_MS = 10L * 1000L;

    /**
     * Lazily created by getInstance; the constructor is public, so other instances can exist but
     * will not be this shared one.
     */
    private static AdManager instance;

    private final Context context;
    /**
     * Null until initialize; requestAd, dispatchEvent and checkInitialized test it to tell whether
     * setup has happened.
     */
    private Config config;
    private final String packageName;

    /**
     * Last config accepted by applyRemoteConfig; replaced only when a new one is not isSameAs the
     * current one.
     */
    private RemoteConfig remoteConfig;
    private Boolean consentGiven = null;
    /**
     * Placement id to loader; null before the first non-null config, then swapped as a whole map
     * on each config change.
     */
    private Map<String, WaterfallLoader> placements;

    /**
     * Adapter registry shared with every WaterfallLoader; initialize fills it before the first
     * loaders are built.
     */
    private final TrackerRegistry adapters = new TrackerRegistry();
    /**
     * Cache shared with every loader; initialize attaches a listener that broadcasts on each
     * change, and notifyPlacements purges expired entries before each fan-out.
     */
    private final LifetimeCache<String> activeKeys = new LifetimeCache<>();

    private ConfigManager configLoader;

    /**
     * Activity to one of the STATE_ constants of the lifecycle callback; an entry exists only for
     * activities created after initialize registered the callbacks.
     */
    private final WeakHashMap<Activity, Integer> activityStates = new WeakHashMap<>();
    /**
     * Activity to task id for each started, not yet stopped activity; only its size is read, as
     * the count that decides foreground and background transitions.
     */
    private final WeakHashMap<Activity, Integer> startedActivities = new WeakHashMap<>();

    /**
     * Set only for activities holding a UnityPlayer field when they are created;
     * getCurrentActivity prefers it over lastActivityRef.
     */
    private WeakReference<Activity> foregroundRef = null;
    /**
     * Updated on every start and resume, cleared when that activity is destroyed; weak so a
     * finished activity can still be collected.
     */
    private WeakReference<Activity> lastActivityRef = null;

    /**
     * AdSession lists keyed by activity; pause and resume of that activity are forwarded to each
     * entry, and weak keys let the list go when the activity is collected.
     */
    private final WeakHashMap<Activity, List<AdSession>> activityListeners = new WeakHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RepeatingTask primaryTimer;
    private final RepeatingTask secondaryTimer;

    public AdManager(Context context) {
        // Foreground timer: each tick sends the primary event to every placement through
        // trackEvent.
        this.primaryTimer = new RepeatingTask(mainHandler, new RepeatingTask.Step() {
            @Override
            public boolean run() {
                trackEvent(AdConstants.PRIMARY_TIMER_EVENT);
                return false;
            }
        }, DEFAULT_MIN_INTERVAL_MS, DEFAULT_MAX_INTERVAL_MS);

        // Background timer: each tick sends the secondary event to every placement.
        this.secondaryTimer = new RepeatingTask(mainHandler, new RepeatingTask.Step() {
            @Override
            public boolean run() {
                trackEvent(AdConstants.SECONDARY_TIMER_EVENT);
                return false;
            }
        }, DEFAULT_MIN_INTERVAL_MS, DEFAULT_MAX_INTERVAL_MS);

        // Keeps the application context so the singleton never holds an activity; initialize
        // relies on it being castable to Application.
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
    }

    /**
     * Merges shared option templates into the incoming config, skips it if equal to the current
     * one, then builds a fresh loader for each placement and retimes the timers; a null config is
     * ignored and leaves the old state untouched.
     */
    private void applyRemoteConfig(RemoteConfig remote) {
        LOG.trace("applyRemoteConfig");

        if (remote == null) return;

        // Options that reference a shared settings entry get its values merged in
        if (remote.getPlacementCount() > 0 && remote.getGroupCount() > 0) {
            // Merging runs before the sameness check, so the incoming object is modified even when
            // it is later discarded as unchanged.
            for (SessionConfig placement : (Collection<SessionConfig>) remote.getPlacements().values()) {
                if (placement == null || placement.getGroupCount() <= 0) continue;
                for (Vector<ConnectionOptions> pool : (Vector<Vector<ConnectionOptions>>) placement.getGroups()) {
                    if (pool == null || pool.size() <= 0) continue;
                    for (ConnectionOptions options : pool) {
                        // Only options naming a template are filled in; copyMissingSettings
                        // receives whatever the settings map holds for that id, which may be null.
                        if (options == null || TextUtils.isEmpty(options.getTemplateId())) continue;
                        ConnectionOptions master = (ConnectionOptions) remote.getSettingsMap().get(options.getTemplateId());
                        AdUtils.copyMissingSettings(master, options);
                    }
                }
            }
        }

        // An unchanged config keeps the existing loaders and their state instead of rebuilding
        // them.
        if (remoteConfig != null && remoteConfig.isSameAs(remote)) return;

        remoteConfig = remote;
        // One settings object is shared by all new loaders; a disabled config yields default
        // settings, not the remote ones.
        SyncSettings adParams = newAdParams();
        Map<String, WaterfallLoader> updated = new HashMap<>();

        if (remoteConfig.getPlacementCount() > 0) {
            // Network name, debug flag and clientKey go into one base map that every new loader
            // receives.
            HashMap<String, Object> baseParams = new HashMap<>();
            AdUtils.putNetworkName(baseParams, config.region);
            AdUtils.putFlag(baseParams, config.debugMode);
            AdUtils.putPlacementId(baseParams, config.clientKey);

            for (String id : (Set<String>) remoteConfig.getPlacements().keySet()) {
                SessionConfig cfg = (SessionConfig) remoteConfig.getPlacements().get(id);
                updated.put(id, new WaterfallLoader(context, adapters, activeKeys, id, adParams, cfg, baseParams));
            }
        }

        // Replaced in one assignment so notifyPlacements and requestAd see either the old map or
        // the complete new one; placements absent from the new config lose their loaders.
        placements = updated;
        updateTimers(adParams);
    }

    /**
     * Delays are floored at 0 and periods at 10 s. Example: sync interval -5 and retry interval
     * 4000 give the primary timer delay 0 and period 10000.
     */
    private void updateTimers(SyncSettings adParams) {
        if (adParams == null) return;
        primaryTimer.setDelay(Math.max(ZERO_DELAY_MS, adParams.getSyncInterval()));
        primaryTimer.setPeriod(Math.max(MIN_INTERVAL_FLOOR_MS, adParams.getRetryInterval()));
        secondaryTimer.setDelay(Math.max(ZERO_DELAY_MS, adParams.getCacheTtl()));
        secondaryTimer.setPeriod(Math.max(MIN_INTERVAL_FLOOR_MS, adParams.getDebugInterval()));
    }

    /**
     * Forwards onPause to each session registered for the activity; an activity with no list is
     * skipped.
     */
    private void pauseListeners(Activity activity) {
        List<AdSession> listeners = activityListeners.get(activity);
        if (listeners == null) return;
        for (AdSession listener : listeners) listener.onPause();
    }

    /**
     * Forwards onResume to each registered session in insertion order.
     */
    private void resumeListeners(Activity activity) {
        List<AdSession> listeners = activityListeners.get(activity);
        if (listeners == null) return;
        for (AdSession listener : listeners) listener.onResume();
    }

    // Prefers a Unity player view, then the content view, then the decor view
    private static ViewGroup findContentView(Activity activity) {
        if (activity == null) return null;

        // A Unity player view wins even if the content view exists, so the overlay lands inside
        // the Unity view.
        ViewGroup unityHost = findUnityPlayer(activity);
        if (unityHost != null) return unityHost;

        ViewGroup native_ = (ViewGroup) activity.findViewById(android.R.id.content);
        if (native_ != null) return native_;

        // Last resort when the content view lookup returns null; any failure reading the window
        // yields null and the caller loads without an overlay.
        try {
            return (ViewGroup) activity.getWindow().getDecorView();
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Scans only fields declared on the activity's own class, not its superclasses, and returns
     * the first UnityPlayer-typed value, which is null if that field is unset; any reflection
     * error also yields null.
     */
    private static ViewGroup findUnityPlayer(Activity activity) {
        try {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == UnityPlayer.class) {
                    field.setAccessible(true);
                    return (UnityPlayer) field.get(activity);
                }
            }
        } catch (Throwable ignored) { }
        return null;
    }

    /**
     * Returns the session's stored list under the loaded-ads key, or null for a null session or a
     * missing entry.
     */
    public static List<AdSession> getLoadedAds(AdSession ad) {
        return ad == null ? null : (List<AdSession>) ad.lookupAd(AdConstants.LOADED_ADS_KEY);
    }

    /**
     * True only when the stored value is Boolean.TRUE; a missing value, a false value or a null
     * session all give false. requestAd uses it to decide whether to auto-show.
     */
    public static boolean readBooleanFlag(AdSession ad) {
        if (ad == null) return false;
        Object flag = ad.lookupAd(AdConstants.FLAG_KEY);
        return flag != null && Boolean.TRUE.equals(flag);
    }

    /**
     * The fast path returns an existing instance without locking; Analytics.init runs on calls
     * that found no instance, before the lock is taken, so racing first calls may each run it.
     */
    public static AdManager getInstance(Context context) {
        if (instance != null) return instance;
        Analytics.init(context);
        synchronized (AdManager.class) {
            if (instance != null) return instance;
            instance = new AdManager(context);
            return instance;
        }
    }

    // Shows a spinning overlay for the configured delay before the ad is shown
    public static void showWithDelay(Context context, final AdSession ad, final ViewRequest request, final ads.core.EventListener<AdSession> listener) {
        // A missing or non-positive delay shows at once; e.g. a delay of 1500 shows a spinner for
        // 1.5 s and then loads.
        Long delay = (Long) ad.lookupAd(AdConstants.DELAY_KEY);
        if (delay == null || delay <= 0) {
            ad.loadAd(request, listener);
            return;
        }

        // Uses the singleton only to find the current activity; with no activity or no container
        // view, the ad loads immediately without an overlay.
        AdManager helper = getInstance(context);
        final ViewGroup root = findContentView(helper.getCurrentActivity());
        if (root == null) {
            ad.loadAd(request, listener);
            return;
        }

        // Inflated against root for layout params but not attached, so addView below attaches it
        // exactly once.
        final ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.load_delay_container, root, false);
        final View effect = container.findViewById(R.id.loadingImage);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation_clockwise);
        animation.setInterpolator(new LinearInterpolator());
        root.addView(container);
        effect.setAnimation(animation);

        // Posted on the overlay itself so it runs on the main thread after the delay; the ad loads
        // first and the overlay and animation are removed afterward.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(request, listener);
                root.removeView(container);
                effect.clearAnimation();
            }
        }, delay);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * setPackage limits the broadcast to receivers inside this app.
     */
    private void sendBroadcastUpdate() {
        Intent broadcast = new Intent(AdConstants.BROADCAST_ACTION);
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    /**
     * Records the current time on the first call and returns the stored value after that;
     * initialize calls it so the age measured by requestAd starts at setup.
     */
    private long getInstallTime() {
        SharedPreferences prefs = getPreferences();
        long installTime = prefs.getLong(AdConstants.INSTALL_TIME_KEY, 0L);
        if (installTime <= 0L) {
            installTime = System.currentTimeMillis();
            getPreferences().edit().putLong(AdConstants.INSTALL_TIME_KEY, installTime).apply();
        }
        return installTime;
    }

    /**
     * Falls back to default settings when no config is loaded or the loaded one is disabled.
     */
    private SyncSettings newAdParams() {
        return (remoteConfig == null || !remoteConfig.isEnabled()) ? new SyncSettings() : new SyncSettings(remoteConfig.getSettings());
    }

    /**
     * requestAd calls this after its null-config check, so an uninitialized manager reports 100015
     * from any thread while an initialized one throws off the main thread.
     */
    private void checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) throw new IllegalThreadStateException();
    }

    /**
     * Builds a persistent limiter for a placement from its minimum interval and maximum count,
     * returning null when the placement is unknown or both limits are negative.
     */
    private CountedExpiringPreference createFrequencyLimiter(String placement) {
        SessionConfig cfg = remoteConfig == null || remoteConfig.getPlacementCount() <= 0 ? null : (SessionConfig) remoteConfig.getPlacements().get(placement);
        if (cfg == null) return null;

        long freqCap = cfg.getMinInterval();
        int timeCap = cfg.getMaxCount();
        if (freqCap < 0 && timeCap < 0) return null;

        SharedPreferences store = context.getSharedPreferences(LIMIT_PREFS_NAME, Context.MODE_PRIVATE);
        String freqKey = LIMIT_KEY_PREFIX + placement;
        String timeKey = LIMIT_TIME_KEY_PREFIX + placement;
        // A negative count means unlimited, mapped to Integer.MAX_VALUE; a negative interval is
        // passed on unchanged. Example: interval 60000 and count -1 give a limiter with a 60 s gap
        // and no count cap.
        int timeValue = timeCap < 0 ? Integer.MAX_VALUE : timeCap;
        return new CountedExpiringPreference(store, freqKey, freqCap, timeKey, timeValue, false);
    }

    private void checkInitialized() {
        if (config == null) throw new IllegalStateException();
    }

    /**
     * Returns the literal string "null" for an empty or unknown placement, otherwise the loader's
     * own description; synchronized with other readers of placements.
     */
    public synchronized String getPlacementName(String placement) {
        if (TextUtils.isEmpty(placement)) return "null";
        WaterfallLoader loader = placements != null ? placements.get(placement) : null;
        return loader == null ? "null" : loader.describe();
    }

    public String getAppId() {
        return config != null ? config.deviceId : null;
    }

    public Boolean getConsentGiven() {
        return consentGiven;
    }

    /**
     * Null until a non-null config has been applied.
     */
    public String getRemoteConfigId() {
        return remoteConfig != null ? remoteConfig.getId() : null;
    }

    /**
     * Returns the Unity activity if it is still alive, else the most recently started or resumed
     * one, else null.
     */
    public Activity getCurrentActivity() {
        Activity active = foregroundRef != null ? foregroundRef.get() : null;
        if (active != null) return active;
        return lastActivityRef != null ? lastActivityRef.get() : null;
    }

    public String getRemoteConfigToken() {
        return remoteConfig != null ? remoteConfig.getToken() : null;
    }

    /**
     * Must be called exactly once with a non-null Config; a second call throws before any setup
     * runs. Setup order matters: config loader, timers, SDK inits, adapters, first loaders, cache
     * listener, lifecycle callbacks, then the init event.
     */
    public synchronized void initialize(Config cfg) {
        if (cfg == null) throw new IllegalArgumentException();
        if (config != null) throw new IllegalStateException();
        config = cfg;

        getInstallTime();
        // Retries are spaced at least five minutes apart: the default one hour is kept, while a
        // fetchIntervalMs of 60000 becomes 300000.
        ConfigManager loader = new ConfigManager.Builder<RemoteConfig>(context, RemoteConfig.class, config.appId, config.clientKey, config.deviceId, AdConstants.DEFAULT_CONFIG_NAME, 281, "1.0.281")
                .withPrefs(getPreferences())
                .withCacheKey(AdConstants.DEFAULT_CONFIG_NAME)
                .withReporter(new ConfigManager.EventReporter() {
                    @Override
                    public void report(String event, Map<String, Object> data) {
                        // ConfigManager reports are routed through dispatchEvent, so they are
                        // dropped if the Config has no listener.
                        dispatchEvent(event, data);
                    }
                })
                .withMinRefreshMs(config.initialDelayMs)
                .withRetryMs(Math.max(TimeUnit.MINUTES.toMillis(5L), config.fetchIntervalMs))
                .build();

        loader.addListener(new ConfigManager.Listener() {
            @Override
            public void onUpdated() {
                // Each update re-reads the cached value and feeds it to applyRemoteConfig; a null
                // cache is ignored.
                RemoteConfig updated = (RemoteConfig) loader.getCachedValue();
                if (updated != null) applyConfig(AdManager.this, updated);
            }

            @Override
            public Map<String, Object> collectParams() {
                Map<String, Object> payload = null;
                try {
                    // Extra request parameters come from the Config callback; any exception from
                    // it is swallowed and null is sent instead.
                    if (getConfig(AdManager.this) != null && getConfig(AdManager.this).extraParams != null) {
                        payload = getConfig(AdManager.this).extraParams.call();
                    }
                } catch (Exception ignored) { }
                return payload;
            }
        });

        // This first value drives the timers, the SDK inits and the first loaders; if it is null,
        // applyRemoteConfig ignores it and placements stay null until an update arrives.
        RemoteConfig initial = (RemoteConfig) loader.loadValue();
        configLoader = loader;

        // getSettings may itself return null, so both this line and the next fall back to default
        // settings for the timers.
        SyncSettings adParams = initial != null ? initial.getSettings() : new SyncSettings();
        updateTimers(adParams != null ? adParams : new SyncSettings());

        // Each SDK is initialized only when the first config's settings enable it; configs applied
        // later do not trigger these inits.
        if (adParams != null && adParams.isTtEnabled()) TtSdkInitializer.initSdk(this.context, adParams);
        if (adParams != null && adParams.isGdtEnabled()) GdtSdkHelper.init(this.context, adParams);
        if (adParams != null && adParams.isKuaishouEnabled()) KuaishouAdInit.init(this.context, adParams);

        // Runs only when crashReporting is on and the check on the shared instance returns false.
        if (config.crashReporting && !c.x.a.c.d_2.x().D()) {
            c.x.a.c.e_2 crashConfig = new c.x.a.c.e_2.b(context)
                    .u(new c.x.a.c.c_2.b()
                            .w(false)
                            .z(true)
                            .E(new c.x.a.c.l.c_2(300)).u())
                    .t();
            c.x.a.c.d_2.x().C(crashConfig);
        }

        // Adapters are registered before applyRemoteConfig builds the first loaders that share
        // this registry.
        adapters.register(AdConstants.MRAID_ADAPTER, new DefaultAdFactory());
        adapters.register(AdConstants.AD_FACTORY_ADAPTER, new AdFactory());
        adapters.register(AdConstants.CSJ_ADAPTER, new TtAdSourceFactory());
        adapters.register(AdConstants.GDT_ADAPTER, new AdAdapterFactory());
        adapters.register(AdConstants.KUAISHOU_ADAPTER, new KuaishouAdProvider());

        applyRemoteConfig(initial);

        // Every add, removal, poll, expiry or destroy in the shared cache sends the package-scoped
        // update broadcast.
        activeKeys.setListener(new LifetimeCache.Listener<String>() {
            @Override
            public void onAdded(String key, AdSession listenable, long time) {
                triggerBroadcast(AdManager.this);
            }

            @Override
            public void onRemoved(String key, AdSession listenable) {
                triggerBroadcast(AdManager.this);
            }

            @Override
            public void onPolled(String key, AdSession listenable) {
                triggerBroadcast(AdManager.this);
            }

            @Override
            public void onExpired(String key, AdSession listenable, long time) {
                triggerBroadcast(AdManager.this);
            }

            @Override
            public void onDestroyed(String key, AdSession listenable) {
                triggerBroadcast(AdManager.this);
            }
        });

        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private final static int STATE_CREATED = 0;
            private final static int STATE_STOPPED = 1;
            private final static int STATE_PAUSED = 2;
            private final static int STATE_STARTED = 3;
            private final static int STATE_RESUMED = 4;

            // Held by this single callbacks object, so the first-activity event fires once per
            // process after initialize.
            private boolean firstEventSent = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Only here are entries created; the other callbacks update an activity's state
                // only if it already has one.
                getActivityStates(AdManager.this).put(activity, STATE_CREATED);
                if (isUnityActivity(activity)) {
                    setForegroundRef(AdManager.this, new WeakReference<>(activity));
                }
                // The first-activity event is sent before the per-activity created events.
                if (!firstEventSent) {
                    trackEvent(AdConstants.FIRST_ACTIVITY_EVENT);
                    firstEventSent = true;
                }
                trackEvent(AdConstants.ACTIVITY_CREATED_EVENT);
                trackEvent(AdConstants.ACTIVITY_CREATED_PREFIX + AdUtils.getClassName(activity));
                if (getRemoteConfig(AdManager.this) != null) getRemoteConfig(AdManager.this).getSettings();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                getActivityStates(AdManager.this).remove(activity);
                // Both references are cleared only if they point at the activity being destroyed;
                // another live activity keeps its reference.
                if (activity == (getForegroundRef(AdManager.this) != null ? getForegroundRef(AdManager.this).get() : null)) {
                    setForegroundRef(AdManager.this, null);
                }
                if (activity == (getLastActivityRef(AdManager.this) != null ? getLastActivityRef(AdManager.this).get() : null)) {
                    setLastActivityRef(AdManager.this, null);
                }
                trackEvent(AdConstants.ACTIVITY_DESTROYED_EVENT);
                trackEvent(AdConstants.ACTIVITY_DESTROYED_PREFIX + AdUtils.getClassName(activity));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The containsKey guard keeps activities created before registration out of the
                // state map.
                if (getActivityStates(AdManager.this).containsKey(activity)) {
                    getActivityStates(AdManager.this).put(activity, STATE_PAUSED);
                }
                trackEvent(AdConstants.ACTIVITY_PAUSED_EVENT);
                trackEvent(AdConstants.ACTIVITY_PAUSED_PREFIX + AdUtils.getClassName(activity));
                handlePaused(AdManager.this, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (getActivityStates(AdManager.this).containsKey(activity)) {
                    getActivityStates(AdManager.this).put(activity, STATE_RESUMED);
                }
                // A resumed activity becomes the fallback current activity even when it was never
                // tracked in the state map.
                setLastActivityRef(AdManager.this, new WeakReference<>(activity));
                trackEvent(AdConstants.ACTIVITY_RESUMED_EVENT);
                trackEvent(AdConstants.ACTIVITY_RESUMED_PREFIX + AdUtils.getClassName(activity));
                handleResumed(AdManager.this, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (getActivityStates(AdManager.this).containsKey(activity)) {
                    getActivityStates(AdManager.this).put(activity, STATE_STARTED);
                }
                // The count is read before insertion, so 0 means no activity was started: e.g.
                // after the app returns from background, the first start swaps the secondary timer
                // for the primary.
                int count = getStartedActivities(AdManager.this).size();
                getStartedActivities(AdManager.this).put(activity, activity.getTaskId());
                setLastActivityRef(AdManager.this, new WeakReference<>(activity));
                trackEvent(AdConstants.ACTIVITY_STARTED_EVENT);
                trackEvent(AdConstants.ACTIVITY_STARTED_PREFIX + AdUtils.getClassName(activity));
                // App came to the foreground
                if (count <= 0) {
                    trackEvent(AdConstants.FIRST_START_EVENT);
                    getSecondaryTimer(AdManager.this).stop();
                    getPrimaryTimer(AdManager.this).start();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (getActivityStates(AdManager.this).containsKey(activity)) {
                    getActivityStates(AdManager.this).put(activity, STATE_STOPPED);
                }
                // Size is read before removal, so 1 means this was the last started activity; an
                // activity missing from the map but with one other entry still triggers the swap.
                int beforeSize = getStartedActivities(AdManager.this).size();
                getStartedActivities(AdManager.this).remove(activity);
                trackEvent(AdConstants.ACTIVITY_STOPPED_EVENT);
                trackEvent(AdConstants.ACTIVITY_STOPPED_PREFIX + AdUtils.getClassName(activity));
                // Last visible activity stopped: app went to the background
                if (beforeSize == 1) {
                    trackEvent(AdConstants.LAST_STOP_EVENT);
                    getPrimaryTimer(AdManager.this).stop();
                    getSecondaryTimer(AdManager.this).start();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        });

        trackEvent(AdConstants.INIT_DONE_EVENT);
        // With startTimers, the secondary timer runs from init as if the app were in the
        // background, until the first activity start swaps it.
        if (config.startTimers) {
            primaryTimer.stop();
            secondaryTimer.start();
        }
    }

    /**
     * Reports each rejection through onProgress with a null session and a code: 100015 not
     * initialized, 100001 unknown placement or no loader, 100016 inactive, 100010 and 100012 age
     * checks, 100003 percent roll, 100005 interval, 100004 count, 100014 throttle.
     */
    public synchronized void requestAd(Context context, final ViewRequest request, final ads.core.EventListener<AdSession> listener) {
        if (config == null) {
            if (listener != null) listener.onProgress(null, 100015);
            return;
        }

        checkMainThread();
        // The request tag is the placement id used to find both the config entry and its loader.
        final String placement = request.getTag();
        SessionConfig placementConfig = remoteConfig == null || remoteConfig.getPlacementCount() <= 0 ? null : (SessionConfig) remoteConfig.getPlacements().get(placement);
        WaterfallLoader loader = placements == null ? null : placements.get(placement);
        if (placementConfig == null || loader == null) {
            if (listener != null) listener.onProgress(null, 100001);
            return;
        }

        if (!placementConfig.isActive()) {
            if (listener != null) listener.onProgress(null, 100016);
            return;
        }

        long now = System.currentTimeMillis();
        // Example: with a minimum age of 86400000 and a reference time two hours ago, the
        // difference is 7200000, below the minimum, so the request stops with 100010. A zero or
        // negative minimum skips the check.
        if (placementConfig.getMinReferenceAge() > 0L && now - DeviceInfo.getReferenceTime(context) < placementConfig.getMinReferenceAge()) {
            if (listener != null) listener.onProgress(null, 100010);
            return;
        }

        long installTime = getInstallTime();
        // Same rule against the stored install time; a freshly initialized manager rejects until
        // the configured age has passed.
        if (placementConfig.getMinInstallAge() > 0L && now - installTime < placementConfig.getMinInstallAge()) {
            if (listener != null) listener.onProgress(null, 100012);
            return;
        }

        // Show only with the configured percent chance
        int cap = placementConfig.getShowPercent();
        int roll = random.nextInt(100);
        // A negative percent disables the roll. For 30, rolls 0 to 29 pass and 30 to 99 stop, so
        // about 30% go through; 0 always stops and 100 or more always passes.
        if (cap >= 0 && cap <= roll) {
            if (listener != null) listener.onProgress(null, 100003);
            return;
        }

        // The same limiter object checks the interval and count now and is incremented in onReady
        // when the ad is shown.
        final CountedExpiringPreference limiter = createFrequencyLimiter(placement);
        // The interval check runs before the count check, so a placement that fails both reports
        // 100005.
        if (limiter != null && !limiter.isIntervalPassed(now)) {
            if (listener != null) listener.onProgress(null, 100005);
            return;
        }

        if (limiter != null && !limiter.hasQuotaLeft(now)) {
            if (listener != null) listener.onProgress(null, 100004);
            return;
        }

        final SyncSettings adParams = remoteConfig == null ? new SyncSettings() : remoteConfig.getSettings();
        // A new throttle is built per request from the current settings and the shared
        // preferences; its callback reports the limit event through dispatchEvent.
        final ReportThrottle throttle = adParams.isThrottleEnabled()
                ? new ReportThrottle(
                getPreferences(),
                adParams.getHeartbeatMs(),
                adParams.getPollIntervalMs(),
                adParams.getBatchSize(),
                adParams.getImagePath(),
                adParams.getMaxEntries(),
                adParams.getQuotaBytes(),
                new Runnable() { public void run() { dispatchEvent(AdConstants.LIMIT_REACHED_EVENT, null); } }
        )
                : null;

        // On a throttle hit the caller gets 100014 and the skip event is dispatched as well.
        if (throttle != null && throttle.isLimitReached(now)) {
            if (listener != null) listener.onProgress(null, 100014);
            dispatchEvent(AdConstants.SKIPPED_EVENT, null);
            return;
        }

        // Each override calls the composite's own handling first, then records the matching
        // analytics event for this placement.
        CompositeListener<AdSession> analyticsListener = new CompositeListener<AdSession>() {
            @Override
            public void onReset(AdSession ad) {
                super.onReset(ad);
                Analytics.trackClose(placement);
            }

            @Override
            public void onPause2(AdSession ad) {
                super.onPause2(ad);
                Analytics.trackPause(placement);
                // Pausing also broadcasts the closed event to this placement's loader.
                notifyPlacements(AdConstants.AD_CLOSED_EVENT, placement);
            }

            @Override
            public void onSeek(AdSession ad) {
                super.onSeek(ad);
                Analytics.trackStop(placement);
            }

            @Override
            public void onRender(AdSession ad, Identifiable bridge) {
                super.onRender(ad, bridge);
                Analytics.trackReset(placement);
            }

            @Override
            public void onStatus(AdSession ad, int progressCode) {
                super.onStatus(ad, progressCode);
                Analytics.trackIntEvent(placement, progressCode);
            }

            @Override
            public void onReady(AdSession ad) {
                // On ready the placement limiter, the per-options limiter from the session's
                // stored options and the throttle all count one show, and the shown event goes to
                // this placement's loader.
                super.onReady(ad);
                Analytics.trackEvent(placement);
                if (limiter != null) limiter.increment();
                Object options = ad.lookupAd(AdConstants.AD_OPTIONS_KEY);
                // Built fresh from the options stored on the session, so the count persists
                // through its preferences rather than in this object.
                CountedExpiringPreference contentLimiter = WaterfallLoader.createLimiter(getContext(AdManager.this), (ConnectionOptions) options);
                if (contentLimiter != null) contentLimiter.increment();
                notifyPlacements(AdConstants.AD_SHOWN_EVENT, placement);
                if (throttle != null) throttle.recordShow();
            }

            @Override
            public void onPlay(AdSession ad) {
                super.onPlay(ad);
                Analytics.trackResume(placement);
                if (throttle != null) throttle.notifyPlay();
            }

            @Override
            public void onStop(AdSession ad) {
                super.onStop(ad);
                Analytics.trackStart(placement);
                if (throttle != null) throttle.notifyStop();
            }
        };

        // Progress and end are forwarded as they arrive; the session handed to the third callback
        // is wrapped with the analytics listener before the caller sees it.
        loader.load(context, request, new ads.core.EventListener<AdSession>() {
            @Override
            public void onProgress(AdSession ad, int state) {
                if (listener != null) listener.onProgress(ad, state);
            }

            @Override
            public void onEnd(AdSession ad) {
                if (listener != null) listener.onEnd(ad);
            }

            @Override
            public void onError(AdSession ad) {
                AdSession wrapped = ForwardingListener.wrapListener(ad, analyticsListener);
                if (listener != null) listener.onError(wrapped);
                // Auto-show runs only when the request asks for it and the session's flag is not
                // TRUE; it goes through showWithDelay with the wrapped session so analytics and
                // limiters fire on show.
                if (request.isAutoShow() && !readBooleanFlag(wrapped)) showWithDelay(context, wrapped, request, listener);
                // The loaded event is sent to this placement's loader after the caller and any
                // auto-show have run.
                notifyPlacements(AdConstants.AD_LOADED_EVENT, placement);
            }
        });
    }

    /**
     * Silently drops events before initialize or when the Config has no listener.
     */
    public void dispatchEvent(String event, Map<String, Object> params) {
        if (config != null && config.listener != null) config.listener.onEvent(event, params);
    }

    /**
     * A null placement makes notifyPlacements deliver the event to every loader.
     */
    public synchronized void trackEvent(String event) {
        notifyPlacements(event, null);
    }

    // An empty placement notifies every loader
    public synchronized void notifyPlacements(final String event, final String placement) {
        // Returns early before any config has been applied; the map is re-read inside the posted
        // task because applyRemoteConfig may replace it meanwhile.
        if (placements == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Expired cache entries are purged before loaders react, so they see only live
                // entries.
                getActiveKeys(AdManager.this).removeExpiredAll();
                Map<String, WaterfallLoader> snapshot = getPlacements(AdManager.this);
                if (snapshot == null) return;

                for (String key : snapshot.keySet()) {
                    WaterfallLoader loader = snapshot.get(key);
                    if (loader == null) continue;
                    // Non-empty placements match exact keys only; an unknown placement reaches no
                    // loader.
                    if (!TextUtils.isEmpty(placement) && !placement.equals(key)) continue;
                    // Loaders get the current activity when one exists, else the application
                    // context.
                    Context loadContext = getCurrentActivity();
                    if (loadContext == null) loadContext = getContext(AdManager.this);
                    loader.loadForKey(loadContext, null, event);
                }
            }
        });
    }

    public void setConsentGiven(Boolean flag) {
        consentGiven = flag;
    }

    /**
     * No-op before initialize; otherwise asks the config loader to refresh, tagged with the event.
     */
    public void trackLoaderEvent(String event) {
        if (configLoader != null) configLoader.refreshAsync(event);
    }

    /**
     * Ignores nulls and duplicates, so each session is forwarded at most once per pause or resume
     * of that activity.
     */
    public void addListener(Activity activity, AdSession listener) {
        if (activity == null || listener == null) return;
        List<AdSession> list = activityListeners.get(activity);
        if (list != null && list.contains(listener)) return;
        if (list == null) {
            list = new ArrayList<>();
            activityListeners.put(activity, list);
        }
        list.add(listener);
    }

    /**
     * Removing an unregistered session or one from an unknown activity does nothing; the empty
     * list stays in the map.
     */
    public void removeListener(Activity activity, AdSession listener) {
        if (activity == null || listener == null) return;
        List<AdSession> list = activityListeners.get(activity);
        if (list != null && list.contains(listener)) list.remove(listener);
    }

    /**
     * Returns the loader's totalCount, or 0 for an empty or unknown placement.
     */
    public synchronized int getDailyLimit(String placement) {
        if (TextUtils.isEmpty(placement)) return 0;
        WaterfallLoader loader = placements != null ? placements.get(placement) : null;
        return loader == null ? 0 : loader.totalCount();
    }

    /**
     * Returns the loader's countAvailable, or 0 for an empty or unknown placement.
     */
    public synchronized int getWaitTime(String placement) {
        if (TextUtils.isEmpty(placement)) return 0;
        WaterfallLoader loader = placements != null ? placements.get(placement) : null;
        return loader == null ? 0 : loader.countAvailable();
    }

    /**
     * Returns the loader's candidate count for the given mode, or 0 for an empty or unknown
     * placement.
     */
    public synchronized int getAdCountFor(String placement, int mode) {
        if (TextUtils.isEmpty(placement)) return 0;
        WaterfallLoader loader = placements != null ? placements.get(placement) : null;
        return loader == null ? 0 : loader.countCandidatesFrom(mode);
    }

    /**
     * Static accessors used by the anonymous callbacks above; each reads or writes one field or
     * forwards to one instance method.
     */
    private static void applyConfig(AdManager manager, RemoteConfig remote) { manager.applyRemoteConfig(remote); }
    private static Config getConfig(AdManager manager) { return manager.config; }
    private static RepeatingTask getPrimaryTimer(AdManager manager) { return manager.primaryTimer; }
    private static void handleResumed(AdManager manager, Activity activity) { manager.resumeListeners(activity); }
    private static void handlePaused(AdManager manager, Activity activity) { manager.pauseListeners(activity); }
    private static Context getContext(AdManager manager) { return manager.context; }
    private static LifetimeCache getActiveKeys(AdManager manager) { return manager.activeKeys; }
    private static Map getPlacements(AdManager manager) { return manager.placements; }
    private static void triggerBroadcast(AdManager manager) { manager.sendBroadcastUpdate(); }
    private static WeakHashMap getActivityStates(AdManager manager) { return manager.activityStates; }
    private static boolean isUnityActivity(Activity activity) { return hasUnityPlayerField(activity); }
    private static WeakReference getForegroundRef(AdManager manager) { return manager.foregroundRef; }
    private static WeakReference setForegroundRef(AdManager manager, WeakReference value) { manager.foregroundRef = value; return value; }
    private static RemoteConfig getRemoteConfig(AdManager manager) { return manager.remoteConfig; }
    private static WeakHashMap getStartedActivities(AdManager manager) { return manager.startedActivities; }
    private static WeakReference getLastActivityRef(AdManager manager) { return manager.lastActivityRef; }
    private static WeakReference setLastActivityRef(AdManager manager, WeakReference value) { manager.lastActivityRef = value; return value; }
    private static RepeatingTask getSecondaryTimer(AdManager manager) { return manager.secondaryTimer; }

    /**
     * Same declared-field scan as findUnityPlayer, but only tests the field type without reading
     * its value, so an activity with an unset UnityPlayer field still counts.
     */
    private static boolean hasUnityPlayerField(Activity activity) {
        try {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == UnityPlayer.class) return true;
            }
        } catch (Throwable ignored) { }
        return false;
    }
}
