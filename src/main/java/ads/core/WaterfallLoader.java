/*
 * Builds and drives an ad waterfall for one placement from a SessionConfig whose groups are levels
 * of ConnectionOptions. startWaterfall flattens the active units into Candidates and checks the
 * content-type cap against counts from the shared LifetimeCache. It then posts a WaterfallStep on
 * the main looper, which launches units level by level and feeds their results back into that
 * cache. load starts a global waterfall, then polls the cache until a candidate passes the
 * cooldown, limiter and chance checks, or until timeout. The static wrappers expose the private
 * counters to WaterfallStep.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.CountedExpiringPreference;
import app.util2.DeviceInfo;
import app.util2.LifetimeCache;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.json.JSONObject;

public class WaterfallLoader {
    /**
     * Waterfall steps, launch timeouts and the polling in load are all posted to this main-looper
     * handler, so they run on the main thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared RNG serves weighted selection, percent rolls and the chance gate in load.
     */
    private final static Random random = new Random();
    private final static String[] globalKeys = {AdConstants.GLOBAL_KEY};
    private final static String[] nonGlobalKeys = {AdConstants.PER_PLACEMENT_KEY};
    private final static String keyPrefix = AdConstants.KEY_PREFIX;
    private final static String keySuffix = AdConstants.KEY_SUFFIX;
    /**
     * Set by the first loader constructed and then shared by all instances. isCooldownPassed
     * measures the session-scope cooldown from this value.
     */
    private static Long sessionId;

    private final Context context;
    private final TrackerRegistry adSettings;
    private final LifetimeCache<String> cache;
    private final String placementId;
    private final SessionConfig waterfallConfig;
    private final Map<String, Object> extras;
    private final SyncSettings jsonWriter;
    /**
     * Filled by SyncSettings.write in the constructor and read only by getCooldownMillis.
     */
    private final JSONObject config = new JSONObject();

    public WaterfallLoader(final Context context, final TrackerRegistry adSettings, final LifetimeCache cache, final String placementId, SyncSettings setupResult, final SessionConfig waterfallConfig, final Map<String, Object> extras) {
        this.context = context;
        this.adSettings = adSettings;
        this.cache = cache;
        this.placementId = placementId;
        this.jsonWriter = setupResult;
        this.waterfallConfig = waterfallConfig;
        this.extras = extras;
        if (null == sessionId) {
            sessionId = DeviceInfo.getFirstInstallTime(context);
        }
        // Any exception from write is ignored. Keys it did not write fall back to the optLong
        // defaults in getCooldownMillis.
        try {
            setupResult.write(this.config);
        } catch (Exception ex) {
        }
    }

    public static Long getSessionId() {
        return sessionId;
    }

    /**
     * The key is the unit's accept value (or "global" when that is null) and six more unit fields,
     * joined by '#'. For example, a null accept with label L starts "global#L#". Units with
     * identical fields therefore share one cache key.
     */
    private static String buildKey(String placementId, int level, int index, ConnectionOptions unit) {
        return (unit.getAccept() != null ? unit.getAccept() : "global") + '#' + unit.getLabel() + '#' + unit.getRegion() + '#' + unit.getToken() + '#' + unit.getUserId() + '#' + unit.getEndpoint() + '#' + unit.getPath();
    }

    /**
     * Returns true only when caps holds the key and current is below its limit. A null or negative
     * stored value uses defaultValue instead. Example: stored -1, default 1 and current 0 give 0 <
     * 1, which is true. A missing key or null caps gives false.
     */
    private static boolean checkCaps(final Map<String, Integer> caps, final String key, final int defaultValue, final int current) {
        if (null != caps) {
            if (caps.containsKey(key)) {
                final Integer value;
                value = caps.get(key);
                final int limit = (null == value || value < 0) ? defaultValue : value;
                return (current < limit);
            }
        }
        return false;
    }

    /**
     * Reads the unit's callback URL as a map from name to minimum elapsed milliseconds. Names
     * other than SESSION_SCOPE_KEY are SharedPreferences timestamps, read as 0 when absent. The
     * session key is measured from sessionId instead. Any threshold not yet reached fails the
     * check, and an empty URL or a null or empty map passes. Example: stored 1000, now 50000 and
     * threshold 60000 give 49000 < 60000, which is false.
     */
    private static boolean isCooldownPassed(final SharedPreferences sharedPrefs, final ConnectionOptions unit, final long sessionId, final long currentTime) {
        final String callbackUrl;
        final Map<String, Integer> cooldownMap;
        callbackUrl = unit.getCallbackUrl();
        if (TextUtils.isEmpty(callbackUrl)) {
            return true;
        }
        cooldownMap = StringUtils.parseLimitMap(callbackUrl);
        if (null == cooldownMap || cooldownMap.size() <= 0) {
            return true;
        }
        for (String key : cooldownMap.keySet()) {
            if (!AdConstants.SESSION_SCOPE_KEY.equals(key)) {
                if ((currentTime - sharedPrefs.getLong(key, 0L)) < cooldownMap.get(key)) {
                    return false;
                }
            } else if ((currentTime - sessionId) < cooldownMap.get(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * ALIAS_KEY reads the COOLDOWN_SCOPE entry. The default is the COOLDOWN_CONFIG_KEY value
     * (1800000 ms when absent), raised to at least 300000 ms. For example, a configured 60000
     * yields 300000. A per-scope entry named scope plus COOLDOWN_SUFFIX overrides the default
     * without that floor.
     */
    private long getCooldownMillis(String key) {
        final String scope = AdConstants.ALIAS_KEY.equals(key) ? AdConstants.COOLDOWN_SCOPE : key;
        final long defaultCooldown;
        final long globalCooldown = this.config.optLong(AdConstants.COOLDOWN_CONFIG_KEY, 1800000L);
        defaultCooldown = globalCooldown < 300000L ? 300000L : globalCooldown;
        return this.config.optLong(scope + AdConstants.COOLDOWN_SUFFIX, defaultCooldown);
    }

    /**
     * Sums the cache counts that assignScores set for candidates on the given level, giving 0 for
     * a null list. WaterfallStep uses this total for the per-level cap.
     */
    private int countForLevel(final List<Candidate> units, final int level) {
        if (null == units) return 0;

        int total = 0;
        for (final Candidate unit : units) {
            if (unit.level == level) {
                total += unit.weight;
            }
        }
        return total;
    }

    private int countAll(final List<Candidate> units) {
        if (null == units) {
            return 0;
        }
        int total = 0;
        for (final Candidate unit : units) {
            total += unit.weight;
        }
        return total;
    }

    /**
     * Unlike countForLevel, this filters on the unit's pool size and counts candidates at or above
     * capacity.
     */
    private int countAtLeast(final List<Candidate> units, final int capacity) {
        if (null == units) {
            return 0;
        }
        int total = 0;
        for (final Candidate unit : units) {
            if (unit.unit.getPoolSize() >= capacity) {
                total += unit.weight;
            }
        }
        return total;
    }

    /**
     * Matches by reference, so only the very ConnectionOptions object from the config counts, not
     * an equal copy.
     */
    private int countForUnit(final List<Candidate> units, final ConnectionOptions size) {
        if (null == units) {
            return 0;
        }
        int total = 0;
        for (final Candidate unit : units) {
            if (unit.unit == size) {
                total += unit.weight;
            }
        }
        return total;
    }

    /**
     * Builds a CountedExpiringPreference over the PREFS_NAME store, keyed by the unit's cookie
     * with the prefix and suffix. A negative port becomes Integer.MAX_VALUE. Returns null for a
     * missing unit or an empty cookie, and callers skip the limiter check in that case.
     */
    public static CountedExpiringPreference createLimiter(final Context context, final ConnectionOptions optional) {
        if (null != optional && !TextUtils.isEmpty(optional.getCookie())) {
            return new CountedExpiringPreference(context.getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE), keyPrefix + optional.getCookie(), optional.getLastModified(), keySuffix + optional.getCookie(), optional.getPort() < 0 ? Integer.MAX_VALUE : optional.getPort(), false);
        }
        return null;
    }

    /**
     * Counts candidates on levels before preferredLevel, which are the earlier waterfall levels
     * when called with the current level.
     */
    private int countBelow(final List<Candidate> units, final int preferredLevel) {
        if (null == units) {
            return 0;
        }
        int total = 0;
        for (final Candidate unit : units) {
            if (unit.level < preferredLevel) {
                total += unit.weight;
            }
        }
        return total;
    }

    /**
     * Strictly greater pool size. WaterfallStep compares both this and countAtLeast against the
     * launched unit's own pool size.
     */
    private int countAbove(final List<Candidate> units, final int capacity) {
        if (null == units) {
            return 0;
        }
        int total = 0;
        for (final Candidate unit : units) {
            if (unit.unit.getPoolSize() > capacity) {
                total += unit.weight;
            }
        }
        return total;
    }

    /**
     * Flattens levels into Candidates, keeping only non-null active units and recording the level
     * index and the position within that level. Null or empty input gives an empty list, never
     * null.
     */
    private static List<Candidate> buildCandidates(Vector<Vector<ConnectionOptions>> levels) {
        final List<Candidate> candidates = new ArrayList<>();
        if (null != levels && levels.size() > 0) {
            for (int levelPos = 0; levelPos < levels.size(); ++levelPos) {
                final Vector<ConnectionOptions> modes = levels.get(levelPos);
                if (null != modes && modes.size() > 0) {
                    for (int modePos = 0; modePos < modes.size(); ++modePos) {
                        final ConnectionOptions entry = modes.get(modePos);
                        if (null != entry && entry.isActive()) {
                            candidates.add(new Candidate(entry, levelPos, modePos));
                        }
                    }
                }
            }
        }
        return candidates;
    }

    /**
     * The loader's extras are copied into a new HashMap before the request fields are added, so
     * the shared extras map stays unchanged across launches.
     */
    private Map<String, Object> buildExtras(String adId, ConnectionOptions entry, int bannerHeight, int bannerWidth) {
        final Map<String, Object> params = new HashMap<>(this.extras);
        AdUtils.putLoaderObject(params, this.jsonWriter);
        AdUtils.putRequestId(params, this.placementId);
        AdUtils.putInfoObject(params, this.waterfallConfig);
        AdUtils.putAdUnitId(params, adId);
        AdUtils.putSettingsObject(params, entry);
        AdUtils.putHeight(params, bannerHeight);
        AdUtils.putWidth(params, bannerWidth);
        return params;
    }

    /**
     * Applies the same filter as buildCandidates to a single level and returns an empty list for
     * null input.
     */
    private static List<ConnectionOptions> filterEnabled(List<ConnectionOptions> entries) {
        final List<ConnectionOptions> result = new ArrayList<>();
        if (null == entries) {
            return result;
        }
        for (final ConnectionOptions entry : entries) {
            if (null != entry && entry.isActive()) {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Selects at most one entry. The roll is drawn below max(100, total weight), and each positive
     * weight is subtracted until one exceeds what remains and also passes its maxConnections
     * percent roll. Example: weights 30 and 50 (total 80, bound 100) with roll 40 leave 10 after
     * the first entry, so the second is picked. A roll of 90 picks nothing. A failed percent roll
     * also subtracts that weight and moves on.
     */
    private static void pickWeighted(final List<ConnectionOptions> entries, final List<ConnectionOptions> out, final Random rng) {
        final int maxWeight = totalWeight(entries);
        int limit = rng.nextInt(Math.max(100, maxWeight));
        for (final ConnectionOptions entry : entries) {
            final int weight = entry.getMaxRetries();
            if (weight <= 0) {
                continue;
            }
            final int range = entry.getMaxConnections();
            final int binder = rng.nextInt(100);
            if (weight > limit && (range < 0 || range > binder)) {
                out.add(entry);
                break;
            }
            limit -= weight;
        }
    }

    /**
     * Only positive maxRetries values count, matching the entries that pickWeighted considers.
     */
    private static int totalWeight(final List<ConnectionOptions> entries) {
        if (null == entries) {
            return 0;
        }
        int total = 0;
        for (final ConnectionOptions entry : entries) {
            if (null != entry && entry.getMaxRetries() > 0) {
                total += entry.getMaxRetries();
            }
        }
        return total;
    }

    /**
     * Entries with negative maxRetries are added independently, each after its own percent roll.
     * An entry with maxRetries of 0 is picked by neither method.
     */
    private static void pickUnweighted(List<ConnectionOptions> entries, List<ConnectionOptions> out, Random rng) {
        for (final ConnectionOptions entry : entries) {
            if (entry.getMaxRetries() < 0) {
                final int range = entry.getMaxConnections();
                final int binder = rng.nextInt(100);
                if (range < 0 || range > binder) {
                    out.add(entry);
                }
            }
        }
    }

    /**
     * Sets each candidate's weight to LifetimeCache.countActive for its key, so every count helper
     * sums cached sessions rather than configured weights. It must run before those helpers,
     * because weight otherwise stays 0.
     */
    private void assignScores(final List<Candidate> units) {
        if (null == units) {
            return;
        }
        for (final Candidate unit : units) {
            unit.weight = this.cache.countActive(buildKey(this.placementId, unit.level, unit.index, unit.unit));
        }
    }

    /**
     * These public static bridges let WaterfallStep, LoadCallback and the checker in load reach
     * the private helpers and fields.
     */
    public static boolean checkCooldown(SharedPreferences sharedPrefs, ConnectionOptions unit, long sessionId, long currentTime) {
        return isCooldownPassed(sharedPrefs, unit, sessionId, currentTime);
    }

    public static void pickUnweightedOf(List entries, List out, Random rng) {
        pickUnweighted(entries, out, rng);
    }

    public static void pickWeightedOf(List entries, List out, Random rng) {
        pickWeighted(entries, out, rng);
    }

    public static void scoreAll(WaterfallLoader loader, List units) {
        loader.assignScores(units);
    }

    public static int totalOf(WaterfallLoader loader, List units) {
        return loader.countAll(units);
    }

    public static int levelCountOf(WaterfallLoader loader, List units, int level) {
        return loader.countForLevel(units, level);
    }

    public static int belowCountOf(WaterfallLoader loader, List units, int level) {
        return loader.countBelow(units, level);
    }

    public static int unitCountOf(WaterfallLoader loader, List units, ConnectionOptions unit) {
        return loader.countForUnit(units, unit);
    }

    public static int atLeastCountOf(WaterfallLoader loader, List units, int capacity) {
        return loader.countAtLeast(units, capacity);
    }

    public static int aboveCountOf(WaterfallLoader loader, List units, int capacity) {
        return loader.countAbove(units, capacity);
    }

    public static boolean checkCapsOf(Map caps, String key, int defaultValue, int current) {
        return checkCaps(caps, key, defaultValue, current);
    }

    public static Context getContext(WaterfallLoader loader) {
        return loader.context;
    }

    public static TrackerRegistry getSettings(WaterfallLoader loader) {
        return loader.adSettings;
    }

    public static long cooldownOf(WaterfallLoader loader, String key) {
        return loader.getCooldownMillis(key);
    }

    public static Map buildExtrasOf(WaterfallLoader loader, String adId, ConnectionOptions entry, int bannerHeight, int bannerWidth) {
        return loader.buildExtras(adId, entry, bannerHeight, bannerWidth);
    }

    public static Random getRandom() {
        return random;
    }

    public static String getPlacementId(WaterfallLoader loader) {
        return loader.placementId;
    }

    public static String buildKeyOf(String placementId, int level, int index, ConnectionOptions unit) {
        return buildKey(placementId, level, index, unit);
    }

    public static LifetimeCache getCache(WaterfallLoader loader) {
        return loader.cache;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static List enabledOnly(List entries) {
        return filterEnabled(entries);
    }


    public void load(final Context context, final ViewRequest viewRequest, final EventListener<AdSession> callback) {
        // Starts a global-key waterfall whose launches add sessions to the cache that the checker
        // below polls.
        startWaterfall(context, viewRequest, AdConstants.GLOBAL_KEY, new Runnable() {
            @Override
            public void run() {
            }
        });
        final String answerId = placementId;
        final SessionConfig resources = waterfallConfig;
        final Vector<Vector<ConnectionOptions>> sections = null != resources ? resources.getGroups() : null;
        Analytics.trackError(answerId);
        // The listener first hears onEnd(null), then one of three: onProgress with 100001 when no
        // active candidate exists, onProgress with 100002 on timeout, or onError carrying the
        // cached session found.
        if (null != callback) {
            callback.onEnd(null);
        }
        final long startTime = SystemClock.elapsedRealtime();
        final List<Candidate> candidates = buildCandidates(sections);
        if (candidates.size() <= 0) {
            Analytics.trackCountEvent(answerId, 100001, SystemClock.elapsedRealtime() - startTime);
            if (null != callback) {
                callback.onProgress(null, 100001);
            }
            return;
        }
        // Shuffling before the stable Collections.sort orders candidates by descending pool size,
        // with ties in random order.
        Collections.shuffle(candidates);
        Collections.sort(candidates, new Comparator<Candidate>() {
            @Override
            public int compare(Candidate a, Candidate b) {
                return b.unit.getPoolSize() - a.unit.getPoolSize();
            }
        });

        final SharedPreferences prefs = this.context.getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
        final long startMs = System.currentTimeMillis();
        // For gateMillis, only candidates with pool size at least preferredLevel qualify. It comes
        // from the request duration, else the config start time, and is floored at 0.
        final long gateMillis = Math.max(0L, viewRequest.getDuration() != null ? viewRequest.getDuration().longValue() : resources.getStartTime());
        // Taken from the request delay, else the config end time when it is non-negative, else
        // 20000 ms.
        final long timeoutMs = Math.max(0L, viewRequest.getDelay() != null ? viewRequest.getDelay().longValue() : (resources.getEndTime() >= 0L ? resources.getEndTime() : 20000L));
        final int preferredLevel = resources.getRetryCount();

        //resolve and return ad -- or error if none
        final Runnable checker = new Runnable() {
            // Stops a run that is already queued from acting after a result or timeout.
            public boolean finished = false;

            @Override
            public void run() {
                if (finished) return;
                // The first pass applies each unit's percent chance from getSequence and the
                // second ignores it. A cached session is still returned when every roll fails.
                final boolean[] gates = new boolean[]{true, false};
                final long elapsed = System.currentTimeMillis() - startMs;
                // Until gateMillis elapses, only pool sizes of at least preferredLevel qualify,
                // and afterwards -1 lowers the bar. Example: with a gate of 3000 ms, at 4000 ms
                // elapsed minLevel is -1.
                int minLevel = elapsed > gateMillis ? -1 : preferredLevel;
                for (final boolean gate : gates) {
                    for (final Candidate unit : candidates) {
                        if (!checkCooldown(prefs, unit.unit, getSessionId(), System.currentTimeMillis())) {
                            continue;
                        }
                        if (unit.unit.getPoolSize() < minLevel) {
                            continue;
                        }
                        final CountedExpiringPreference limiter = createLimiter(getContext(WaterfallLoader.this), unit.unit);
                        if (null != limiter && !limiter.isAllowed()) {
                            continue;
                        }
                        if (gate && unit.unit.getSequence() >= 0 && getRandom().nextInt(100) >= unit.unit.getSequence()) {
                            continue;
                        }
                        final String key = buildKeyOf(getPlacementId(WaterfallLoader.this), unit.level, unit.index, unit.unit);
                        final LifetimeCache.Entry entry = getCache(WaterfallLoader.this).pollActive(key);
                        // A null entry means this candidate has no cached session yet, so the next
                        // candidate is tried.
                        if (null == entry) {
                            continue;
                        }
                        finished = true;
                        Analytics.trackSessionEvent(answerId, unit.unit, SystemClock.elapsedRealtime() - startTime);
                        if (null != callback) {
                            callback.onError(entry.target);
                        }
                        return;
                    }
                }
                // Example: timeoutMs 20000 with 19900 ms elapsed leaves remain 100, so the next
                // check runs after 100 ms rather than 250.
                final long remain = timeoutMs - (System.currentTimeMillis() - startMs);
                if (remain <= 0) {
                    finished = true;
                    Analytics.trackCountEvent(answerId, 100002, SystemClock.elapsedRealtime() - startTime);
                    if (null != callback) {
                        callback.onProgress(null, 100002);
                    }
                    return;
                }
                getHandler().postDelayed(this, Math.min(250, remain));
            }
        };
        mainHandler.post(checker);
    }

    /**
     * Starts a waterfall for the given content type with no completion runnable.
     */
    public void loadForKey(final Context context, final ViewRequest viewRequest, final String mediaType) {
        startWaterfall(context, viewRequest, mediaType, null);
    }

    public void startWaterfall(final Context context, final ViewRequest viewRequest, final String contentType, final Runnable callback) {
        final SessionConfig resources = this.waterfallConfig;
        // Does nothing without a config, with an inactive config, or when the config has no
        // groups.
        if (null == resources || !resources.getActive() || resources.groupCount() <= 0) {
            return;
        }
        final Vector<Vector<ConnectionOptions>> sections = resources.getGroups();
        // The config title holds content-type caps, and an empty map becomes an uncapped
        // GLOBAL_KEY entry of -1. A content type absent from the map starts nothing.
        Map<String, Integer> caps = StringUtils.parseCapMap(resources.getTitle());
        if (caps.size() <= 0) {
            caps.put(AdConstants.GLOBAL_KEY, -1);
        }
        if (!caps.containsKey(contentType)) {
            return;
        }
        final List<Candidate> candidates = buildCandidates(sections);
        final Integer capValue = caps.get(contentType);
        // A non-negative cap stops the start when cached sessions across all candidates already
        // reach it. Example: a cap of 2 with two active cache entries returns here.
        if (null != capValue && capValue >= 0) {
            assignScores(candidates);
            int limit = capValue;
            if (countAll(candidates) >= limit) {
                return;
            }
        }

        //начальное значение степ-ов
        final LoopState state = new LoopState();
        final List<Candidate> units = candidates;
        // Each start gets its own LoopState, so separate waterfalls on this loader track their
        // levels apart while sharing one cache.
        final WaterfallStep step = new WaterfallStep(this, state, sections, callback, units, contentType, resources, context, viewRequest);
        // чтобы потом его выполнить
        mainHandler.post(step);
    }

    /**
     * Total cached sessions over all active candidates, or 0 without a config.
     */
    public int totalCount() {
        SessionConfig resources = this.waterfallConfig;
        if (null == resources) {
            return 0;
        }
        final Vector<Vector<ConnectionOptions>> sections = resources.getGroups();
        final List<Candidate> list = this.buildCandidates(sections);
        assignScores(list);
        return countAll(list);
    }

    /**
     * Counts cached sessions for candidates whose pool size is at least limit.
     */
    public int countCandidatesFrom(final int limit) {
        final SessionConfig resources = this.waterfallConfig;
        if (null == resources) {
            return 0;
        }
        final List<Candidate> units = buildCandidates(resources.getGroups());
        assignScores(units);
        return countAtLeast(units, limit);
    }

    /**
     * Uses the config's own limit as the pool-size threshold.
     */
    public int countAvailable() {
        final SessionConfig resources = this.waterfallConfig;
        if (null == resources) {
            return 0;
        }
        return countCandidatesFrom(resources.getLimit());
    }

    /**
     * Debug listing of candidates that have cached sessions, one "key$poolSize -> count" per line.
     * It gives "[]" when there are none and "null" without a config.
     */
    public String describe() {
        SessionConfig resources = this.waterfallConfig;
        if (null == resources) {
            return "null";
        }
        final Vector<Vector<ConnectionOptions>> sections = resources.getGroups();
        final List<Candidate> units = this.buildCandidates(sections);
        this.assignScores(units);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (Candidate unit : units) {
            if (null != unit && unit.weight > 0) {
                sb.append("\n");
                final String key = buildKey(this.placementId, unit.level, unit.index, unit.unit);
                sb.append(key + '$' + unit.unit.getPoolSize() + " -> " + unit.weight);
            }
        }
        if (sb.length() > 1) {
            sb.append("\n");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Progress of one waterfall run, mutated by WaterfallStep. currentLevel indexes the config
     * groups, pendingCount counts launches on that level, and inFlight holds keys still awaiting a
     * result or timeout.
     */
    public static class LoopState {
        public int currentLevel = 0;
        public int pendingCount = 0;
        final public Map<String, Integer> inFlight = new HashMap<>();

        private LoopState() {
        }
    }

    public static class LoadFlags {
        public boolean hasAppOpen;
        public boolean hasNative;
        public boolean hasBanner;
        public boolean hasInterstitial;
        public boolean hasRewarded;

        private LoadFlags() {
        }
    }

    /**
     * One active unit with its level (group index) and its index within that group. weight stays 0
     * until assignScores fills in the cache count.
     */
    public static class Candidate {
        public final ConnectionOptions unit;
        public final int index;
        public final int level;
        public int weight;

        private Candidate(ConnectionOptions u, int l, int i) {
            this.unit = u;
            this.level = l;
            this.index = i;
        }
    }
}
