/*
 * Turns ad lifecycle calls into named analytics events and hands each one, with a parameter map,
 * to AdManager's dispatchEvent. Each public method builds a name from a prefix, a key, scope parts
 * and a suffix constant. It pairs the name with a map from buildParams, buildBaseParams, a small
 * map built in place, or null, and passes both to send. init must run first, because send and the
 * failure path's timestamp store both read the static context.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.LOGGER_NAME);

    /**
     * Holds the application context rather than the one passed in, so a short-lived component is
     * not kept alive; it stays null until init runs.
     */
    private static Context context;
    
    public static void init(Context context) {
        Analytics.context = context.getApplicationContext();
    }

    /**
     * Sends a global-scope event ending in SUFFIX_CODE whose map holds only the code under
     * KEY_VALUE, so no options are needed.
     */
    public static void trackCode(String eventName, int code) {
        Map<String, Object> params = new HashMap<>();
        params.put(AdConstants.KEY_VALUE, code);
        send(buildSimpleName(eventName, AdConstants.SUFFIX_CODE), params);
    }

    public static void trackSuccess(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        // A non-blank suffix replaces eventName in the event name, while eventName still goes into
        // the params; e.g. eventName "load" with suffix "retry" gives a name built from "retry"
        // and params with KEY_NAME "load" and KEY_ALT_NAME "retry".
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_SUCCESS), buildParams(eventName, options, type, sequence, width, size, suffix));
    }    

    /**
     * Same name key and params as trackSuccess, plus the code under KEY_VALUE, with the name
     * ending in SUFFIX_CODE instead of SUFFIX_SUCCESS.
     */
    public static void trackSuccessWithCode(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix, int code) {
        Map<String, Object> params = buildParams(eventName, options, type, sequence, width, size, suffix);
        params.put(AdConstants.KEY_VALUE, code);
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_CODE), params);
    }    

    public static void trackFailure(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        // Timestamps are keyed by the same suffix-or-eventName choice used for the event name
        // below, and are written before the event is sent.
        if (!StringUtils.isBlank(suffix)) {
            recordTimestamps(suffix, options);
        } else {
            recordTimestamps(eventName, options);
        }
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_FAILURE), buildParams(eventName, options, type, sequence, width, size, suffix));
    }    

    // Stores the current time under region, label and name keys, once for the region and once for the wildcard.
    private static void recordTimestamps(String eventName, ConnectionOptions options) {
        // Without options there is no region or label to key by, so nothing is stored.
        if (options == null) {
            return;
        }
        boolean hasEventType = AdConstants.TYPE_EVENT.equals(options.getRegion());
        boolean hasTimingType = AdConstants.TYPE_TIMING.equals(options.getRegion());
        // Only the event and timing regions get timestamps; any other region, null included,
        // writes nothing.
        if (!hasEventType && !hasTimingType) {
            return;
        }
        // One reading of the clock is taken so that all six keys carry the identical value.
        long timestamp = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (hasEventType || hasTimingType) {
            String typeKey = String.format(AdConstants.TIMESTAMP_KEY_TYPE, options.getRegion());
            String labelTypeKey = String.format(AdConstants.TIMESTAMP_KEY_TYPE_LABEL, options.getLabel(), options.getRegion());
            String nameKey = String.format(AdConstants.TIMESTAMP_KEY_NAME, eventName, options.getRegion());

            // The wildcard keys leave out the region, so event and timing failures overwrite the
            // same three keys, which then hold the latest failure of either region.
            String typeWildcardKey = String.format(AdConstants.TIMESTAMP_KEY_TYPE, AdConstants.WILDCARD);
            String labelTypeWildcardKey = String.format(AdConstants.TIMESTAMP_KEY_TYPE_LABEL, options.getLabel(), AdConstants.WILDCARD);
            String nameWildcardKey = String.format(AdConstants.TIMESTAMP_KEY_NAME, eventName, AdConstants.WILDCARD);
            editor.putLong(typeKey, timestamp);
            editor.putLong(labelTypeKey, timestamp);
            editor.putLong(nameKey, timestamp);
            editor.putLong(typeWildcardKey, timestamp);
            editor.putLong(labelTypeWildcardKey, timestamp);
            editor.putLong(nameWildcardKey, timestamp);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller is not blocked.
        editor.apply();
    }

    /**
     * Every event funnels through here. params may be null, as the single-argument track methods
     * pass, and the context must already be set by init.
     */
    private static void send(String eventName, Map<String, Object> params) {
        AdManager.getInstance(context).dispatchEvent(eventName, params);
    }
    
    /**
     * Joins EVENT_PREFIX, eventName, the mapped label, the mapped region and suffix with
     * underscores; options must be non-null because its getters are called directly.
     */
    private static String buildEventName(String eventName, ConnectionOptions options, String suffix) {
        return AdConstants.EVENT_PREFIX + "_" + eventName + "_" + AdUtils.mapSizeKey(options.getLabel()) + "_" + AdUtils.mapAltSizeKey(options.getRegion()) + "_" + suffix;
    }    

    /**
     * Produces the same underscore-joined form as buildEventName; callers pass the
     * suffix-or-eventName key as eventName.
     */
    private static String buildName(String eventName, ConnectionOptions options, String suffix) {
        return AdConstants.EVENT_PREFIX + "_" + eventName + "_" + AdUtils.mapSizeKey(options.getLabel()) + "_" + AdUtils.mapAltSizeKey(options.getRegion()) + "_" + suffix;
    }    

    /**
     * Puts SCOPE_GLOBAL where the label and region parts would go, for events that carry no
     * options.
     */
    private static String buildSimpleName(String eventName, String suffix) {
        return AdConstants.EVENT_PREFIX + "_" + eventName + "_" + AdConstants.SCOPE_GLOBAL + "_" + suffix;
    }      

    /**
     * Returns null for an empty eventName or null options. Otherwise sequence goes under KEY_FIRST
     * and width under KEY_SECOND, label, region, user id and pool size come from options, and
     * KEY_ALT_NAME is added only for a non-empty suffix.
     */
    private static Map<String, Object> buildParams(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        if (TextUtils.isEmpty(eventName) || options == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(AdConstants.KEY_NAME, eventName);
        if (!TextUtils.isEmpty(suffix)) {
            params.put(AdConstants.KEY_ALT_NAME, suffix);
        }
        params.put(AdConstants.KEY_LABEL, options.getLabel());
        params.put(AdConstants.KEY_REGION, options.getRegion());
        params.put(AdConstants.KEY_USER_ID, options.getUserId());
        params.put(AdConstants.KEY_CATEGORY, type);
        params.put(AdConstants.KEY_FIRST, sequence);
        params.put(AdConstants.KEY_SECOND, width);
        params.put(AdConstants.KEY_POOL_SIZE, options.getPoolSize());
        return params;
    }

    /**
     * Reduced map for session events: the name plus label, region and user id, with no category,
     * counters or pool size.
     */
    private static Map<String, Object> buildBaseParams(String eventName, ConnectionOptions options) {
        if (TextUtils.isEmpty(eventName) || options == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(AdConstants.KEY_NAME, eventName);
        params.put(AdConstants.KEY_LABEL, options.getLabel());
        params.put(AdConstants.KEY_REGION, options.getRegion());
        params.put(AdConstants.KEY_USER_ID, options.getUserId());
        return params;
    }

    public static void trackTimedEvent(
            String eventName, ConnectionOptions options, String type, int sequence, int width, int code, long timestamp
    ) {
        Map<String, Object> params = buildParams(eventName, options, type, sequence, width, null, null);
        params.put(AdConstants.KEY_VALUE, code);
        // A negative timestamp is left out rather than sent; e.g. -1 omits KEY_DURATION while 0 is
        // included.
        if (timestamp >= 0) {
            params.put(AdConstants.KEY_DURATION, timestamp);
        }
        // The name is always keyed by eventName, because this method has no suffix argument.
        send(buildEventName(eventName, options, AdConstants.SUFFIX_COUNT), params);
    }

    /**
     * Warning, notice, state, phase and step events follow trackSuccess exactly and change only
     * the suffix constant that ends the name.
     */
    public static void trackWarningEvent(
            String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix
    ) {
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_WARNING), buildParams(eventName, options, type, sequence, width, size, suffix));
    }

    public static void trackNoticeEvent(
            String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix
    ) {
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_NOTICE), buildParams(eventName, options, type, sequence, width, size, suffix));
    }

    public static void trackBasicEvent(
            String eventName, ConnectionOptions options, String type, int sequence, int width
    ) {
        send(buildEventName(eventName, options, AdConstants.SUFFIX_BASIC), buildParams(eventName, options, type, sequence, width, null, null));
    }

    public static void trackDurationEvent(
            String eventName, ConnectionOptions options, String type, int sequence, int width, long timestamp
    ) {
        Map<String, Object> params = buildParams(eventName, options, type, sequence, width, null, null);
        if (timestamp >= 0) {
            params.put(AdConstants.KEY_DURATION, timestamp);
        }
        send(buildEventName(eventName, options, AdConstants.SUFFIX_DURATION), params);
    }

    public static void trackCountEvent(
            String eventName, int code, long timestamp
    ) {
        // A global count event with no options, so the map is built here rather than by
        // buildParams.
        Map<String, Object> params = new HashMap<>();
        params.put(AdConstants.KEY_VALUE, code);
        if (timestamp >= 0) {
            params.put(AdConstants.KEY_DURATION, timestamp);
        }
        send(buildSimpleName(eventName, AdConstants.SUFFIX_COUNT), params);
    }

    public static void trackSessionEvent(
            String eventName, ConnectionOptions options, long timestamp
    ) {
        // Session events use the base map and the global name, so label and region travel only in
        // the params, not in the name.
        Map<String, Object> params = buildBaseParams(eventName, options);
        if (timestamp >= 0) {
            params.put(AdConstants.KEY_DURATION, timestamp);
        }
        send(buildSimpleName(eventName, AdConstants.SUFFIX_DURATION), params);
    }

    public static void trackStateEvent(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_STATE), buildParams(eventName, options, type, sequence, width, size, suffix));
    }

    public static void trackPhaseEvent(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_PHASE), buildParams(eventName, options, type, sequence, width, size, suffix));
    }

    public static void trackStepEvent(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix) {
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_STEP), buildParams(eventName, options, type, sequence, width, size, suffix));
    }

    public static void trackExtraEvent(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix, String extra) {
        Map<String, Object> params = buildParams(eventName, options, type, sequence, width, size, suffix);
        // The extra string goes under KEY_EXTRA_VALUE; trackAltExtraEvent stores its authority
        // under the same key and differs only in ending the name with SUFFIX_ALT_EXTRA.
        params.put(AdConstants.KEY_EXTRA_VALUE, extra);
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_EXTRA), params);
    }

    public static void trackAltExtraEvent(String eventName, ConnectionOptions options, String type, int sequence, int width, String size, String suffix, String authority) {
        Map<String, Object> params = buildParams(eventName, options, type, sequence, width, size, suffix);
        params.put(AdConstants.KEY_EXTRA_VALUE, authority);
        String key = StringUtils.isBlank(suffix) ? eventName : suffix;
        send(buildName(key, options, AdConstants.SUFFIX_ALT_EXTRA), params);
    }

    /**
     * The argument fills the event-name part of a global name and no params are sent; each
     * single-argument method below pairs with one fixed suffix, here SUFFIX_STEP.
     */
    public static void trackClose(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_STEP), null);
    }

    public static void trackStart(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_WARNING), null);
    }

    public static void trackNone(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_BASIC), null);
    }

    public static void trackStop(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_NOTICE), null);
    }
    
    /**
     * Ends the name with SUFFIX_FAILURE but, unlike trackFailure, records no timestamps.
     */
    public static void trackError(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_FAILURE), null);
    }  

    public static void trackPause(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_STATE), null);
    }

    public static void trackResume(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_PHASE), null);
    }

    public static void trackReset(String suffix) {
        send(buildSimpleName(suffix, AdConstants.SUFFIX_SUCCESS), null);
    }

    /**
     * Alias of trackCode, giving the same name and map.
     */
    public static void trackIntEvent(String eventName, int code) {
        trackCode(eventName, code);
    }

    /**
     * Alias of trackNone, so the name ends in SUFFIX_BASIC and no params are sent.
     */
    public static void trackEvent(String suffix) {
        trackNone(suffix);
    }
}
