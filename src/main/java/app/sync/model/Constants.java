/*
 * Holds only compile-time string constants. Because they are static final String literals, Java
 * copies their values into every class that reads them, so a changed value reaches a caller only
 * once that caller is recompiled.
 */
package app.sync.model;

/**
 * Names shared by the analytics uploader, its store and the install referrer: preference files and
 * keys, the server endpoints (appended to AppConfig.getServerUrl()) and charsets.
 */
public final class Constants {
    public static final String LOGGER_TAG = "Analytics";
    public static final String PREFS_NAME = "analytics";
    public static final String USER_ID_KEY_PREFIX = "user_id";
    public static final String STORED_ACCOUNT_KEY = "account";
    public static final String CONFIG_KEY = "app_config";
    public static final String QUEUE_SUFFIX = "analytics.db";
    public static final String SYNC_ACTION = "sync";
    public static final String CONFIG_ENDPOINT = "/api/v1/analytics/config";
    public static final String EVENTS_ENDPOINT = "/api/v1/analytics/events";
    public static final String PROFILES_ENDPOINT = "/api/v1/analytics/profiles";
    public static final String METRICS_ENDPOINT = "/api/v1/analytics/metrics";
    public static final String USER_PROFILE_ENDPOINT = "/api/v1/analytics/user_profile";
    public static final String BROADCAST_ACTION_SUFFIX = ".ANALYTICS_ACCOUNT";
    /**
     * CHARSET and UTF_8 hold the same charset name, so either works wherever a charset name is
     * taken, such as String.getBytes or new String.
     */
    public static final String CHARSET = "UTF-8";
    public static final String UTF_8 = "UTF-8";
    public static final String REFERRER_PREFS = "install_referrer";
    /**
     * Shares its value with REFERRER_PREFS, but the two are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final String REFERRER_KEY = "install_referrer";
    public static final String CLICK_TIME_KEY = "referrer_click_time";
    public static final String INSTALL_TIME_KEY = "install_begin_time";
    /**
     * APP_OPS_SERVICE holds the same string as Android's Context.APP_OPS_SERVICE, and
     * OP_GET_USAGE_STATS the same as AppOpsManager.OPSTR_GET_USAGE_STATS.
     */
    public static final String APP_OPS_SERVICE = "appops";
    public static final String OP_GET_USAGE_STATS = "android:get_usage_stats";

    /**
     * The private constructor keeps the class from being created, and because the class is final
     * it cannot be subclassed either.
     */
    private Constants() {
    }
}
