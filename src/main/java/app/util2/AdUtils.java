/*
 * Static helpers that ad adapters share: they store and read typed entries in a Map<String,
 * Object> keyed by AdConstants, turn size strings such as "320x50" into Points or AdParams, pick
 * an ad format from a tag list, and wrap a plain Context as an Activity. Each put helper ignores a
 * null map, and each get helper returns null, -1, false or a new default object when the key is
 * absent or holds another type. postCallback and attachDetachListener deliver the ready callback
 * on a Handler's thread and tie an AdSession's destruction to its view leaving the window. The
 * only shared state is two lookup tables, each filled on its first lookup, and one Random.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import ads.core.AdParams;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.format.AdFormatTypes;
import org.slf4j.Logger;

public class AdUtils {

    /**
     * Empty until the first mapSizeKey call fills it; nothing else in this class writes to it.
     */
    private static final Map<String, String> sizeKeyMap = new HashMap<String, String>();
    /**
     * Empty until the first mapAltSizeKey call fills it; nothing else in this class writes to it.
     */
    private static final Map<String, String> altSizeKeyMap = new HashMap<String, String>();
    /**
     * Used by parseFormatFlags to choose among several matched formats.
     */
    public static final Random random = new Random();

    /**
     * Posting instead of calling directly runs onReady on the handler's looper thread, whatever
     * thread calls this; a null listener returns before anything is posted.
     */
    public static <T> void postCallback(Handler handler, final EventListener listener, final AdSession ad) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReady(ad);
            }
        });
    }

    /**
     * Each put helper writes one AdConstants key, does nothing when the map is null, and pairs
     * with the get helper of the same name.
     */
    public static void putNetworkName(Map<String, Object> info, String networkName) {
        if (info != null) {
            info.put(AdConstants.KEY_NETWORK_NAME, networkName);
        }
    }

    public static void putAdUnitId(Map<String, Object> info, String adUnitId) {
        if (info != null) {
            info.put(AdConstants.KEY_AD_UNIT_ID, adUnitId);
        }
    }

    /**
     * Stored boxed as Integer, which is the only type getWidth accepts; any other type under this
     * key reads back as -1.
     */
    public static void putWidth(Map<String, Object> info, int width) {
        if (info != null) {
            info.put(AdConstants.KEY_WIDTH, width);
        }
    }

    public static void putHeight(Map<String, Object> info, int height) {
        if (info != null) {
            info.put(AdConstants.KEY_HEIGHT, height);
        }
    }

    /**
     * Stored boxed as Boolean; getFlag reads any other type as false.
     */
    public static void putFlag(Map<String, Object> info, boolean flag) {
        if (info != null) {
            info.put(AdConstants.KEY_FLAG, flag);
        }
    }

    public static void putInfoObject(Map<String, Object> info, SessionConfig infoObj) {
        if (info != null) {
            info.put(AdConstants.KEY_INFO_OBJECT, infoObj);
        }
    }

    public static void putRequestId(Map<String, Object> info, String requestId) {
        if (info != null) {
            info.put(AdConstants.KEY_REQUEST_ID, requestId);
        }
    }

    public static void putPlacementId(Map<String, Object> info, String placementId) {
        if (info != null) {
            info.put(AdConstants.KEY_PLACEMENT_ID, placementId);
        }
    }

    public static void putLoaderObject(Map<String, Object> info, SyncSettings loaderObj) {
        if (info != null) {
            info.put(AdConstants.KEY_LOADER_OBJECT, loaderObj);
        }
    }

    public static void putAdString(Map<String, Object> info, String adString) {
        if (info != null) {
            info.put(AdConstants.KEY_AD_STRING, adString);
        }
    }

    /**
     * A view that is not a TextView, including null since instanceof is then false, is left
     * unchanged.
     */
    public static void setViewText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void putSettingsObject(Map<String, Object> info, ConnectionOptions settingsObj) {
        if (info != null) {
            info.put(AdConstants.KEY_SETTINGS_OBJECT, settingsObj);
        }
    }

    // Picks one of the format types named in a '|'-separated string, at random when several match.
    public static int parseFormatFlags(String formatStr) {
        if (StringUtils.isEmpty(formatStr)) {
            return 0;
        }
        String[] tokens = (formatStr != null && !formatStr.isEmpty()) ? formatStr.split("\\|") : null;
        if (tokens == null) {
            return 0;
        }

        List<Integer> types = new ArrayList<Integer>();
        // Matching ignores case and unknown tokens are skipped; a repeated tag adds a second entry
        // and so weights the pick. For example, with the banner tag twice and the interstitial tag
        // once the list is [BANNER, INTERSTITIAL, BANNER], and banner wins with odds 2 in 3.
        for (String token : tokens) {
            if (AdConstants.FORMAT_TAG_BANNER.equalsIgnoreCase(token)) {
                types.add(AdFormatTypes.TYPE_BANNER);
            }
            if (AdConstants.FORMAT_TAG_INTERSTITIAL.equalsIgnoreCase(token)) {
                types.add(AdFormatTypes.TYPE_INTERSTITIAL);
            }
        }
        // When no token is recognised, the result defaults to banner.
        if (types.size() <= 0) {
            types.add(AdFormatTypes.TYPE_BANNER);
        }
        int loc;
        // With a single entry the Random is not consulted, so the result is deterministic.
        if (types.size() == 1) {
            loc = 0;
        } else {
            loc = random.nextInt(types.size());
        }
        return(types.get(loc));
    }

    // Wraps a plain context in an Activity that forwards services and activity starts to it.
    public static Activity toActivity(final Context ctx) {
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            // The anonymous Activity is never started by the framework; only the three overridden
            // methods forward to ctx, and the other Activity methods work only as far as the
            // attached base context lets them.
            return new Activity() {
                {
                    // attachBaseContext in the instance initializer makes the inherited
                    // ContextWrapper methods, such as resources and package name, delegate to ctx.
                    attachBaseContext(ctx);
                }

                @Override
                public Object getSystemService(String name) {
                    // Activity's own getSystemService answers some services from fields the
                    // framework sets only when it launches an activity, so every lookup is passed
                    // to ctx.
                    return ctx.getSystemService(name);
                }

                @Override
                public WindowManager getWindowManager() {
                    return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                }

                @Override
                public void startActivity(Intent intent) {
                    // Starting from a non-Activity context goes through ctx, so the platform's
                    // rules for starting activities outside an activity, such as needing
                    // FLAG_ACTIVITY_NEW_TASK, apply to the caller's intent.
                    ctx.startActivity(intent);
                }
            };
        }
    }

    /**
     * Behaves exactly like toActivity: an Activity passes through unchanged, and any other context
     * gets the same forwarding wrapper.
     */
    public static Activity toActivityCompat(final Context ctx) {
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            return new Activity() {
                {
                    attachBaseContext(ctx);
                }

                @Override
                public Object getSystemService(String name) {
                    return ctx.getSystemService(name);
                }

                @Override
                public WindowManager getWindowManager() {
                    return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                }

                @Override
                public void startActivity(Intent intent) {
                    ctx.startActivity(intent);
                }
            };
        }
    }

    /**
     * Same behaviour as toActivity.
     */
    public static Activity toActivityWrapper(final Context ctx) {
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            return new Activity() {
                {
                    attachBaseContext(ctx);
                }

                @Override
                public Object getSystemService(String name) {
                    return ctx.getSystemService(name);
                }

                @Override
                public WindowManager getWindowManager() {
                    return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                }

                @Override
                public void startActivity(Intent intent) {
                    ctx.startActivity(intent);
                }
            };
        }
    }

    /**
     * Same behaviour as toActivity.
     */
    public static Activity toActivityFallback(final Context ctx) {
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else {
            return new Activity() {
                {
                    attachBaseContext(ctx);
                }

                @Override
                public Object getSystemService(String name) {
                    return ctx.getSystemService(name);
                }

                @Override
                public WindowManager getWindowManager() {
                    return (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                }

                @Override
                public void startActivity(Intent intent) {
                    ctx.startActivity(intent);
                }
            };
        }
    }

    /**
     * A null input returns fallback. Named sizes match exactly and case-sensitively first.
     * Anything else goes through parseSize, so "300x250" becomes new AdParams(300, 250), and
     * "320x50" without its suffix becomes a new AdParams(320, 50) rather than the BANNER_320X50
     * constant.
     */
    public static AdParams parseAdSize(String input, AdParams fallback) {
        if (input == null) {
            return fallback;
        }

        if (input.equals("320x50_mb")) {
            return AdParams.BANNER_320X50;
        } else if (input.equals("468x60_as")) {
            return AdParams.BANNER_468X60;
        } else if (input.equals("320x100_as")) {
            return AdParams.BANNER_320X100;
        } else if (input.equals("728x90_as")) {
            return AdParams.LEADERBOARD_728X90;
        } else if (input.equals("300x250_as")) {
            return AdParams.MEDIUM_RECTANGLE_300X250;
        } else if (input.equals("160x600_as")) {
            return AdParams.WIDE_SKYSCRAPER_160X600;
        } else if (input.equals("smart_banner")) {
            return AdParams.SMART_BANNER;
        } else if (input.equals("fluid")) {
            return AdParams.FLUID;
        } else if (input.equals("search_v2")) {
            return AdParams.SEARCH_V2;
        }

        Point point = parseSize(input);
        if (point == null) {
            return fallback;
        }

        // Any exception from the AdParams constructor, for values it rejects, yields fallback
        // instead of propagating.
        try {
            return new AdParams(point.x, point.y);
        } catch (Exception ex) {
            return fallback;
        }
    }

    /**
     * Keeps the argument order and drops null entries; an empty result is possible.
     */
    public static List<View> collectNonNullViews(View... views) {
        List<View> list = new ArrayList<View>();
        for (View view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        return list;
    }

    /**
     * Each attach posts onReady again, so a view re-added to a window triggers another ready
     * callback. On detach the session is destroyed first when destroyOnDetach is set, and only
     * then is extraListener told.
     */
    public static <T> void attachDetachListener(Logger m_logger, final Handler handler, View view, final AdSession adSession,
                                                final EventListener eventListener, final boolean destroyOnDetach,
                                                final View.OnAttachStateChangeListener extraListener) {
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                postCallback(handler, eventListener, adSession);
                if (extraListener != null) {
                    extraListener.onViewAttachedToWindow(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (destroyOnDetach) {
                    adSession.onDestroy();
                }
                if (extraListener != null) {
                    extraListener.onViewDetachedFromWindow(v);
                }
            }
        };

        // A non-null window token means the view is already attached; the framework would not
        // report that attach to a listener added now, so the listener is called by hand before it
        // is registered.
        boolean attached = view.getWindowToken() != null;
        if (attached) {
            listener.onViewAttachedToWindow(view);
        }
        view.addOnAttachStateChangeListener(listener);
    }

    public static void sendRefreshBroadcast(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(AdConstants.ACTION_REFRESH_ADS);
        // setPackage limits delivery to receivers in the calling app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastWithExtra(Context ctx, String token) {
        if (ctx == null) {
            return;
        }

        Intent intent = new Intent(AdConstants.ACTION_BROADCAST_EXTRA);
        intent.setPackage(ctx.getPackageName());
        // The token travels under AdConstants.EXTRA_KEY; a null token is put as a null extra.
        intent.putExtra(AdConstants.EXTRA_KEY, token);
        ctx.sendBroadcast(intent);
    }

    /**
     * Prefers the endpoint of the stored ConnectionOptions and falls back to the ad string when
     * that endpoint is null or empty; with neither present the result is null.
     */
    public static String getAdIdentifier(Map<String, Object> metaData) {
        String settingsText = getSettingsText(metaData);
        if (!TextUtils.isEmpty(settingsText)) {
            return settingsText;
        }
        return getAdString(metaData);
    }

    public static String getNetworkName(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_NETWORK_NAME) : null;
        return (value instanceof String) ? (String) value : null;
    }

    public static String getAdUnitId(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_AD_UNIT_ID) : null;
        return (value instanceof String) ? (String) value : null;
    }

    /**
     * -1 marks a missing width, so callers can tell it apart from a stored 0.
     */
    public static int getWidth(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_WIDTH) : null;
        return (value instanceof Integer) ? (Integer) value : -1;
    }

    public static int getHeight(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_HEIGHT) : null;
        return (value instanceof Integer) ? (Integer) value : -1;
    }

    /**
     * A missing or non-Boolean value reads as false, the same as a stored false.
     */
    public static boolean getFlag(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_FLAG) : null;
        return (value instanceof Boolean) ? (Boolean) value : false;
    }

    /**
     * Returns the binary class name, e.g. "Outer$Inner" for a nested class; a null obj throws
     * NullPointerException.
     */
    public static String getClassName(Object obj) {
        return obj.getClass().getName();
    }

    public static SessionConfig getInfoObject(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_INFO_OBJECT) : null;
        // The default SessionConfig is new on each call and is not put back into the map, so
        // changes made to it are not seen by later reads.
        return (value instanceof SessionConfig) ? (SessionConfig) value : new SessionConfig();
    }

    public static String getRequestId(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_REQUEST_ID) : null;
        return (value instanceof String) ? (String) value : null;
    }

    // The lookup table is filled on first use.
    public static String mapSizeKey(String key) {
        // Fills the table only while it is empty, so the entries are inserted once; the order of
        // the puts does not affect HashMap lookups.
        if (sizeKeyMap.size() <= 0) {
            sizeKeyMap.put(AdConstants.SIZE_KEY_1, AdConstants.SIZE_VALUE_1);
            sizeKeyMap.put(AdConstants.SIZE_KEY_2, AdConstants.SIZE_VALUE_2);
            sizeKeyMap.put(AdConstants.SIZE_KEY_3, AdConstants.SIZE_VALUE_3);
            sizeKeyMap.put(AdConstants.SIZE_KEY_4, AdConstants.SIZE_VALUE_4);
            sizeKeyMap.put(AdConstants.SIZE_KEY_5, AdConstants.SIZE_VALUE_5);
            sizeKeyMap.put(AdConstants.SIZE_KEY_6, AdConstants.SIZE_VALUE_6);
            sizeKeyMap.put(AdConstants.SIZE_KEY_7, AdConstants.SIZE_VALUE_7);
            sizeKeyMap.put(AdConstants.SIZE_KEY_8, AdConstants.SIZE_VALUE_8);
            sizeKeyMap.put(AdConstants.SIZE_KEY_9, AdConstants.SIZE_VALUE_9);
            sizeKeyMap.put(AdConstants.SIZE_KEY_10, AdConstants.SIZE_VALUE_10);
            sizeKeyMap.put(AdConstants.SIZE_KEY_11, AdConstants.SIZE_VALUE_11);
            sizeKeyMap.put(AdConstants.SIZE_KEY_12, AdConstants.SIZE_VALUE_12);
            sizeKeyMap.put(AdConstants.SIZE_KEY_13, AdConstants.SIZE_VALUE_13);
            sizeKeyMap.put(AdConstants.SIZE_KEY_14, AdConstants.SIZE_VALUE_14);
            sizeKeyMap.put(AdConstants.SIZE_KEY_15, AdConstants.SIZE_VALUE_15);
            sizeKeyMap.put(AdConstants.SIZE_KEY_16, AdConstants.SIZE_VALUE_16);
            sizeKeyMap.put(AdConstants.SIZE_KEY_17, AdConstants.SIZE_VALUE_17);
            sizeKeyMap.put(AdConstants.SIZE_KEY_18, AdConstants.SIZE_VALUE_18);
            sizeKeyMap.put(AdConstants.SIZE_KEY_19, AdConstants.SIZE_VALUE_19);
            sizeKeyMap.put(AdConstants.SIZE_KEY_20, AdConstants.SIZE_VALUE_20);
            sizeKeyMap.put(AdConstants.SIZE_KEY_21, AdConstants.SIZE_VALUE_21);
            sizeKeyMap.put(AdConstants.SIZE_KEY_22, AdConstants.SIZE_VALUE_22);
            sizeKeyMap.put(AdConstants.SIZE_KEY_23, AdConstants.SIZE_VALUE_23);
            sizeKeyMap.put(AdConstants.SIZE_KEY_24, AdConstants.SIZE_VALUE_24);
            sizeKeyMap.put(AdConstants.SIZE_KEY_26, AdConstants.SIZE_VALUE_26);
            sizeKeyMap.put(AdConstants.SIZE_KEY_25, AdConstants.SIZE_VALUE_25);
            sizeKeyMap.put(AdConstants.SIZE_KEY_27, AdConstants.SIZE_VALUE_27);
            sizeKeyMap.put(AdConstants.SIZE_KEY_28, AdConstants.SIZE_VALUE_28);
            sizeKeyMap.put(AdConstants.SIZE_KEY_29, AdConstants.SIZE_VALUE_29);
            sizeKeyMap.put(AdConstants.SIZE_KEY_30, AdConstants.SIZE_VALUE_30);
            sizeKeyMap.put(AdConstants.SIZE_KEY_31, AdConstants.SIZE_VALUE_31);
            sizeKeyMap.put(AdConstants.SIZE_KEY_32, AdConstants.SIZE_VALUE_32);
            sizeKeyMap.put(AdConstants.SIZE_KEY_33, AdConstants.SIZE_VALUE_33);
            sizeKeyMap.put(AdConstants.SIZE_KEY_34, AdConstants.SIZE_VALUE_34);
            sizeKeyMap.put(AdConstants.SIZE_KEY_35, AdConstants.SIZE_VALUE_35);
        }

        // Returns null for any key that is not in the table.
        return sizeKeyMap.get(key);
    }

    public static String getPlacementId(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_PLACEMENT_ID) : null;
        return (value instanceof String) ? (String) value : null;
    }

    public static SyncSettings getLoaderObject(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_LOADER_OBJECT) : null;
        // Like getInfoObject, a missing entry gives a fresh SyncSettings that is not stored in the
        // map.
        return (value instanceof SyncSettings) ? (SyncSettings) value : new SyncSettings();
    }

    public static String getAdString(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_AD_STRING) : null;
        return (value instanceof String) ? (String) value : null;
    }

    // The lookup table is filled on first use.
    public static String mapAltSizeKey(String key) {
        // Filled once on first use, in the same way as sizeKeyMap.
        if (altSizeKeyMap.size() <= 0) {
            altSizeKeyMap.put(AdConstants.ALT_SIZE_KEY_1, AdConstants.ALT_SIZE_VALUE_1);
            altSizeKeyMap.put(AdConstants.ALT_SIZE_KEY_2, AdConstants.ALT_SIZE_VALUE_2);
            altSizeKeyMap.put(AdConstants.ALT_SIZE_KEY_3, AdConstants.ALT_SIZE_VALUE_3);
            altSizeKeyMap.put(AdConstants.ALT_SIZE_KEY_4, AdConstants.ALT_SIZE_VALUE_4);
            altSizeKeyMap.put(AdConstants.ALT_SIZE_KEY_5, AdConstants.ALT_SIZE_VALUE_5);
        }

        // Returns null for keys not in the table.
        return altSizeKeyMap.get(key);
    }

    public static ConnectionOptions getSettingsObject(Map<String, Object> info) {
        Object value = info != null ? info.get(AdConstants.KEY_SETTINGS_OBJECT) : null;
        // A missing entry gives a fresh ConnectionOptions, which is not stored, so getSettingsText
        // always has an object to call.
        return (value instanceof ConnectionOptions) ? (ConnectionOptions) value : new ConnectionOptions();
    }

    public static String getSettingsText(Map<String, Object> metaData) {
        ConnectionOptions options = getSettingsObject(metaData);
        // Returns whatever getEndpoint gives, which may be null or empty when no options were
        // stored.
        return options.getEndpoint();
    }

    /**
     * The reverse of parseSize for whole numbers: formatSize(320, 50) gives "320x50".
     */
    public static String formatSize(int w, int h) {
        return w + "x" + h;
    }

    // Copies every value that is not set on target over from source.
    public static void copyMissingSettings(ConnectionOptions source, ConnectionOptions target) {
        // A null on either side makes this a no-op.
        if (source == null || target == null) {
            return;
        }

        // Each field is checked and copied on its own, so values set on target are kept and the
        // order of these blocks does not matter.
        if (!target.isActiveSet()) {
            target.setActive(source.isActive());
        }
        if (!target.hasLabel()) {
            target.setLabel(source.getLabel());
        }
        if (!target.hasRegion()) {
            target.setRegion(source.getRegion());
        }
        if (!target.hasToken()) {
            target.setToken(source.getToken());
        }
        if (!target.hasUserId()) {
            target.setUserId(source.getUserId());
        }
        if (!target.hasEndpoint()) {
            target.setEndpoint(source.getEndpoint());
        }
        if (!target.hasPath()) {
            target.setPath(source.getPath());
        }
        if (!target.isPrioritySet()) {
            target.setPriority(source.getPriority());
        }
        if (!target.hasDescription()) {
            target.setDescription(source.getDescription());
        }
        if (!target.isRetryOnFailureSet()) {
            target.setRetryOnFailure(source.isRetryOnFailure());
        }
        if (!target.isKeepAliveSet()) {
            target.setKeepAlive(source.isKeepAlive());
        }
        if (!target.hasLanguage()) {
            target.setLanguage(source.getLanguage());
        }
        if (!target.isVerboseSet()) {
            target.setVerbose(source.isVerbose());
        }
        if (!target.isCompressedSet()) {
            target.setCompressed(source.isCompressed());
        }
        if (!target.isSecureSet()) {
            target.setSecure(source.isSecure());
        }
        if (!target.isTimeoutMillisSet()) {
            target.setTimeoutMillis(source.getTimeoutMillis());
        }
        if (!target.isMaxRetriesSet()) {
            target.setMaxRetries(source.getMaxRetries());
        }
        if (!target.isMaxConnectionsSet()) {
            target.setMaxConnections(source.getMaxConnections());
        }
        if (!target.hasProxyHost()) {
            target.setProxyHost(source.getProxyHost());
        }
        if (!target.isPoolSizeSet()) {
            target.setPoolSize(source.getPoolSize());
        }
        if (!target.isExpiresAtSet()) {
            target.setExpiresAt(source.getExpiresAt());
        }
        if (!target.hasCallbackUrl()) {
            target.setCallbackUrl(source.getCallbackUrl());
        }
        if (!target.isSequenceSet()) {
            target.setSequence(source.getSequence());
        }
        if (!target.hasCookie()) {
            target.setCookie(source.getCookie());
        }
        if (!target.isPortSet()) {
            target.setPort(source.getPort());
        }
        if (!target.isLastModifiedSet()) {
            target.setLastModified(source.getLastModified());
        }
        if (!target.isModeSet()) {
            target.setMode(source.getMode());
        }
        if (!target.hasAccept()) {
            target.setAccept(source.getAccept());
        }
        if (!target.hasContentType()) {
            target.setContentType(source.getContentType());
        }
    }

    // Negative sizes are kept as they are; others are converted from dp to pixels.
    public static Point getScaledPoint(Context ctx, String sizeStr) {
        // An unparseable string returns null rather than a zero Point.
        Point point = parseSize(sizeStr);
        if (point == null) {
            return null;
        }

        Point result = new Point();
        // Only values of zero or more pass through ViewUtils.dpToPx; for "50x-1" x is converted
        // and y stays -1, keeping a negative marker intact.
        result.x = (point.x >= 0) ? ViewUtils.dpToPx(ctx, point.x) : point.x;
        result.y = (point.y >= 0) ? ViewUtils.dpToPx(ctx, point.y) : point.y;
        return result;
    }

    public static Point parseSize(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            // Splits on lowercase 'x' only. "320X50" stays one part, parseFloat fails, and null is
            // returned; "1x2x3" reads as 1 by 2 and ignores the rest.
            String[] parts = text.split("x");
            // Float parsing accepts decimals, and the cast truncates toward zero, so "12.7x3"
            // gives width 12.
            int width = (int) Float.parseFloat(parts[0]);
            // Everything after the first '_' is dropped, so "320x50_mb" gives height 50; with no
            // 'x', parts[1] throws, and the catch returns null.
            int height = (int) Float.parseFloat(parts[1].split("_")[0]);
            return new Point(width, height);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Same parsing as parseSize, but an empty or unparseable value returns the given fallback, the
     * same instance, instead of null.
     */
    public static Point parseSizeOrDefault(String value, Point fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }

        try {
            String[] chunks = value.split("x");
            int w = (int) Float.parseFloat(chunks[0]);
            // Height drops any '_' suffix as in parseSize; a missing 'x' makes chunks[1] throw,
            // which leads to fallback.
            int h = (int) Float.parseFloat(chunks[1].split("_")[0]);
            return new Point(w, h);
        } catch (Exception ex) {
            return fallback;
        }
    }
}
