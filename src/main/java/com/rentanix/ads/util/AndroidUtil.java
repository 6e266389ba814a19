/*
 * Collects device, network, app and advertising-identifier details on Android for an ads layer,
 * each getter returning a fallback value instead of throwing so callers can read fields
 * unconditionally. Most identifiers follow a query/get pair: the query method asks the system
 * (often trying several telephony calls in turn) and the get method caches the answer in a static
 * field, for the telephony ones re-querying only when the permission state changes. The user agent
 * is built once under a shared lock, with calls off the main thread posting the work to the main
 * looper and waiting on that lock. initMdid starts the identifier SDK, whose callback or failure
 * path fills the in-memory OAID/AAID/VAID, persists changed values and a done flag in private
 * shared preferences, and runs the caller's onEnd. The load* methods and isMdidFinished later read
 * those fields, then the preferences, then elapsed time.
 */
package com.rentanix.ads.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import sdk.base.core.config.Constants;
import sdk.base.core.util.HashUtil;
import sdk.base.core.util.ObjectUtil;
import sdk.base.core.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All state is static and shared process-wide; apart from the user agent and the two volatile
 * advertising IDs, the cached fields are read and written without locking.
 */
public class AndroidUtil {
    public static final Logger logger = LoggerFactory.getLogger(AndroidUtil.class.getSimpleName());

    /**
     * Return codes of getNetworkGeneration, 0 to 6; NETWORK_NONE is also returned when no
     * connectivity service or no usable active network exists.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_OTHER = 6;

    /**
     * Null until isRooted first runs, after which the first root check's answer is reused for the
     * life of the process.
     */
    private static Boolean rootedCache;
    private static String imei = null;
    /**
     * Each cached identifier is paired with the READ_PHONE_STATE result seen when it was queried,
     * so a grant or revoke forces a fresh query on the next get call.
     */
    private static Integer imeiPermissionState = null;
    private static String imei2 = null;
    private static Integer imei2PermissionState = null;
    private static String meid = null;
    private static Integer meidPermissionState = null;
    private static String imsi = null;
    private static Integer imsiPermissionState = null;
    private static String androidId = null;
    private static String macAddress = null;
    /**
     * Only a non-null address is cached; a failed or zero-coordinate lookup leaves this null and
     * is retried on the next call.
     */
    private static Address lastKnownAddress = null;
    private static Integer locationPermissionState = null;
    /**
     * Elapsed-realtime millis when initMdid started, or -1 if it never ran; isMdidFinished uses it
     * for its 10s and 30s windows.
     */
    private static long mdidInitTime = -1;
    /**
     * Set true by the SDK callback, by markMdidDone on init failure, or via
     * setMdidCallbackReceived; once true, isMdidFinished answers true without touching
     * preferences.
     */
    private static boolean mdidCallbackReceived = false;
    private static String oaid = null;
    private static String aaid = null;
    private static String vaid = null;
    /**
     * Volatile so a value cached on one thread is visible to others; an empty string means the
     * lookup already failed and is not retried.
     */
    private static volatile String googleAdvertisingId;
    private static volatile String huaweiAdvertisingId;

    private static final String prefsName = Constants.PREFS_NAME;
    /**
     * Bound to the main looper so work posted from background threads runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only inside the lock; volatile so getUserAgent's unlocked fast path sees a finished
     * value.
     */
    private static volatile String userAgent;
    private static final Object lock = new Object();

    /**
     * Compares the calling thread to the main looper's thread; getUserAgent uses this to decide
     * between querying directly and posting to the main thread.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Public entry used by the runnable posted from getUserAgent; it goes through the same locked
     * query so the waiting thread is notified.
     */
    public static String queryUserAgentDirect(Context context) {
        return AndroidUtil.queryUserAgent(context);
    }

    /**
     * Builds the user agent once under the lock: below API 17 it reads it from a throwaway
     * WebView's settings, otherwise from the static default-user-agent call. Any exception falls
     * back to Constants.USER_AGENT_FORMAT filled with the OS release, device model and build ID,
     * so a non-null value is stored either way.
     */
    private static String queryUserAgent(Context context) {
        synchronized (lock) {
            if (userAgent == null)
                try {
                    if (Build.VERSION.SDK_INT < 17) {
                        WebView webView = new WebView(context);
                        WebSettings webSettings = webView.getSettings();
                        userAgent = webSettings.getUserAgentString();
                    } else {
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    userAgent = String.format(Constants.USER_AGENT_FORMAT, Build.VERSION.RELEASE, Build.MODEL, Build.ID);
                }
            // Wakes any background caller blocked in getUserAgent; it runs even when the value was
            // already set, so a waiter is released whichever path filled it.
            lock.notifyAll();
        }
        return userAgent;
    }

    // Off the main thread the user agent is queried on the main thread and awaited.
    public static String getUserAgent(final Context context) throws RuntimeException {
        if (AndroidUtil.userAgent != null) return AndroidUtil.userAgent;
        if (AndroidUtil.isMainThread()) return AndroidUtil.queryUserAgent(context);
        // Re-checks under the lock because another thread may have filled the value between the
        // unlocked check and acquiring the lock.
        synchronized (AndroidUtil.lock) {
            if (AndroidUtil.userAgent != null) return AndroidUtil.userAgent;
            // Posting while holding the lock means the runnable cannot enter queryUserAgent and
            // call notifyAll before this thread reaches wait(), which releases the lock; otherwise
            // the notification could be missed.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queryUserAgentDirect(context);
                }
            });
            try {
                // Returns whatever the field holds once woken; an interrupt while waiting is
                // rethrown as a RuntimeException.
                AndroidUtil.lock.wait();
                return AndroidUtil.userAgent;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns the context's package name, or an empty string if reading it throws.
     */
    public static String getPackageName(Context context) {
        try {
            String packageName = context.getPackageName();
            return packageName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Reads density from the application context's display metrics, for example 2.0 on a screen
     * whose resources report xhdpi.
     */
    public static float getDensity(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Tries up to four ways to read the primary IMEI, stopping at the first that does not throw.
     * On API 26+ the public getImei call's result is returned even if null (as ""); only an
     * exception moves on to two reflective method names from Constants and finally getDeviceId.
     * All failures give "".
     */
    public static String queryImei(Context context) {
        String imei = null;
        try {
            // Below API 26 this block is skipped without an exception, so older devices go
            // straight to the reflective attempts.
            if (Build.VERSION.SDK_INT >= 26) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
                imei = telephonyManager.getImei();
                return imei != null ? imei : "";
            }
        } catch (Exception e) {
            logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            Method method_getImei = telephonyManager.getClass().getMethod(Constants.IMEI_METHOD);
            imei = (String) method_getImei.invoke(telephonyManager);
            return imei != null ? imei : "";
        } catch (Exception e) {
            logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            Method method_getImei = telephonyManager.getClass().getMethod(Constants.FALLBACK_IMEI_METHOD);
            imei = (String) method_getImei.invoke(telephonyManager);
            return imei != null ? imei : "";
        } catch (Exception e) {
            logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            // Unlike the earlier attempts, a null here falls through to the final empty-string
            // return rather than being turned into "" inline.
            if (imei != null) return imei;
        } catch (Exception e) {
            logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Same fallback chain as queryImei but for slot index 1. It returns null below API 23, which
     * getImei2 stores; because the cache only hits on non-null values, such devices re-query on
     * every call.
     */
    public static String queryImei2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        String imei = null;
        // The public slot-indexed getImei call is only tried on API 26+; older versions start with
        // the reflective attempts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
                imei = telephonyManager.getImei(1);
                return imei != null ? imei : "";
            } catch (Exception e) {
                logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
            }
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            Method method_getImei = telephonyManager.getClass().getMethod(Constants.IMEI_METHOD, int.class);
            imei = (String) method_getImei.invoke(telephonyManager, 1);
            return imei != null ? imei : "";
        } catch (Exception e) {
            logger.warn("getImei exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            Method method_getImei = telephonyManager.getClass().getMethod(Constants.FALLBACK_IMEI_METHOD, int.class);
            imei = (String) method_getImei.invoke(telephonyManager, 1);
            return imei != null ? imei : "";
        } catch (Exception e) {
            logger.warn("getImei2 exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId(1);
            if (imei != null) return imei;
        } catch (Exception e) {
            logger.warn("getImei2 exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    // Cached values are refreshed when the permission state changes.
    public static String getImei3(Context context) {
        // For example, a first call while READ_PHONE_STATE is denied (-1) caches "" with state -1;
        // after the user grants it (0) the states differ, so the IMEI is queried again and the new
        // state stored.
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (imei != null && ObjectUtil.equal(imeiPermissionState, permissionState))
            return imei;
        imei = queryImei(context);
        imeiPermissionState = permissionState;
        return imei;
    }

    public static String getImei2(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (imei2 != null && ObjectUtil.equal(imei2PermissionState, permissionState))
            return imei2;
        imei2 = queryImei2(context);
        imei2PermissionState = permissionState;
        return imei2;
    }

    /**
     * Returns the subscriber ID from TelephonyManager, or "" if it is null or the call throws, for
     * instance without READ_PHONE_STATE.
     */
    public static String queryImsi(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            String subscriberId = telephonyManager.getSubscriberId();
            if (subscriberId != null) return subscriberId;
        } catch (Exception e) {
            logger.warn("getImsi exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Caches the subscriber ID keyed by the READ_PHONE_STATE result, re-querying when that result
     * changes.
     */
    public static String getImsi(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (imsi != null && ObjectUtil.equal(imsiPermissionState, permissionState))
            return imsi;
        imsi = queryImsi(context);
        imsiPermissionState = permissionState;
        return imsi;
    }

    @SuppressLint("NewApi")
    public static void fillScreenSize(Context context, Point point) {
        context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            point.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(point);
        }
    }

    /**
     * Reads the MAC address from the current Wi-Fi connection info, returning "" if it is null or
     * any call throws.
     */
    public static String queryMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress = wifiInfo.getMacAddress();
            if (macAddress != null) return macAddress;
        } catch (Exception e) {
            logger.warn("getMacAddress exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Caches the first result with no permission key, so an empty string from an early failure is
     * returned for the rest of the process.
     */
    public static String getMacAddress2(Context context) {
        if (macAddress != null) return macAddress;
        macAddress = queryMacAddress(context);
        return macAddress;
    }

    /**
     * On API 26+ returns the public getMeid result (null as ""); before that, or if that call
     * throws, it tries a reflective method named by Constants, and returns "" when both fail.
     */
    public static String queryMeid(Context context) {
        String meid = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
                meid = telephonyManager.getMeid();
                return meid != null ? meid : "";
            }
        } catch (Exception e) {
            logger.warn("getMeid exception:" + e.getClass() + " message:" + e.getMessage());
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            Method method_getMeid = telephonyManager.getClass().getMethod(Constants.MEID_METHOD);
            meid = (String) method_getMeid.invoke(telephonyManager);
            return meid != null ? meid : "";
        } catch (Exception e) {
            logger.warn("getMeid exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Caches the MEID keyed by the READ_PHONE_STATE result, like the IMEI getters.
     */
    public static String getMeid2(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (meid != null && ObjectUtil.equal(meidPermissionState, permissionState)) {
            return meid;
        }
        meid = queryMeid(context);
        meidPermissionState = permissionState;
        return meid;
    }

    /**
     * Returns TelephonyManager's network operator string as given, or "" only when the lookup
     * throws.
     */
    public static String getNetworkOperator2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager.getNetworkOperator();
            return networkOperator;
        } catch (Exception e) {
            logger.warn("getNetworkOperator exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Returns the network operator's display name as given by TelephonyManager, or "" only when
     * the lookup throws.
     */
    public static String getNetworkOperatorName2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            return networkOperatorName;
        } catch (Exception e) {
            logger.warn("getNetworkOperatorName exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Classifies the current connection into the NETWORK_* codes: nothing is reported unless an
     * active network exists and is available. Network type 1 is checked first and, if connected or
     * connecting, wins as NETWORK_WIFI; otherwise type 0 is inspected and the active network's
     * subtype picks the generation.
     */
    public static int getNetworkGeneration(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return NETWORK_NONE;
        NetworkInfo ai = cm.getActiveNetworkInfo();
        if (ai != null && ai.isAvailable()) {
            NetworkInfo ni = cm.getNetworkInfo(1);
            if (ni != null) {
                NetworkInfo.State state = ni.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return NETWORK_WIFI;
                }
            }
            ni = cm.getNetworkInfo(0);
            if (ni != null) {
                NetworkInfo.State state = ni.getState();
                String type = ni.getSubtypeName();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    // The subtype comes from the active network, not from ni. For example subtype
                    // 13 gives NETWORK_4G, 3 gives NETWORK_3G, 20 gives NETWORK_5G, and an
                    // unlisted subtype such as 19 falls to the subtype-name check.
                    switch (ai.getSubtype()) {
                        case 13:
                        case 18:
                            return NETWORK_4G;
                        case 5:
                        case 6:
                        case 8:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 9:
                        case 17:
                        case 3:
                            return NETWORK_3G;
                        case 2:
                        case 4:
                        case 1:
                        case 7:
                        case 11:
                        case 16:
                            return NETWORK_2G;
                        case 20:
                            return NETWORK_5G;
                        default:
                            // Unlisted subtypes whose name matches one of these three strings
                            // (ignoring case) still count as 3G; any other name gives
                            // NETWORK_OTHER.
                            if (type.equalsIgnoreCase("TD-SCDMA")
                                    || type.equalsIgnoreCase("WCDMA")
                                    || type.equalsIgnoreCase("CDMA2000")) {
                                return NETWORK_3G;
                            } else {
                                return NETWORK_OTHER;
                            }
                    }
                }
            }
        }
        return NETWORK_NONE;
    }

    /**
     * Returns the active network's ConnectivityManager type code, or -1 when there is no active
     * network or the lookup throws.
     */
    public static int getNetworkType2(Context context) {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = conMan.getActiveNetworkInfo();
            if (active == null) return -1;
            return active.getType();
        } catch (Exception e) {
            logger.warn("getNetworkType exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return -1;
    }

    /**
     * Maps TelephonyManager's numeric network type to a lowercase label; codes not in the switch,
     * including 13 and 0, return the literal "unkown" exactly as spelled here, which callers must
     * match as is.
     */
    public static String getNetworkTypeName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
        switch (tm.getNetworkType()) {
            case 1:
                return "gprs";
            case 2:
                return "edge";
            case 3:
                return "umts";
            case 4:
                return "cdma";
            case 5:
                return "evdo_0";
            case 6:
                return "evdo_a";
            case 7:
                return "1xrtt";
            case 8:
                return "hsdpa";
            case 9:
                return "hsupa";
            case 10:
                return "hspa";
            case 11:
                return "iden";
            case 12:
                return "evdo_b";
            case 14:
                return "ehrpd";
            default:
                return "unkown";
        }
    }

    /**
     * Returns this app's versionCode, or -1 if its own package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Same as getVersionCode but for any named package, giving -1 when that package is not
     * installed.
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * True when the package manager returns info for the name; a missing package throws and any
     * exception is reported as false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return (context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns this app's versionName, or "" on any exception.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the SIM operator code from TelephonyManager, or "" when it is null or the call
     * throws.
     */
    public static String getSimOperator2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Constants.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) return simOperator;
        } catch (Exception e) {
            logger.warn("getSimOperator exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Maps the display density by exact float equality to a bucket name; any other value is
     * reported raw, for example 2.625 gives "density:2.625". "unknown" is returned only when
     * reading the metrics throws.
     */
    public static String getDensityName(Context context) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            if (density == 0.75f)
                return "ldpi";
            if (density == 1.0f)
                return "mdpi";
            if (density == 1.5f)
                return "hdpi";
            if (density == 2.0f)
                return "xhdpi";
            if (density == 3.0f)
                return "xxhdpi";
            return "density:" + density;
        } catch (Exception e) {
        }
        return "unknown";
    }

    /**
     * Reports the default display's state as 0 off, 1 on, 2 doze, 3 doze-suspend or 4 VR. Before
     * API 20 it falls back to getScreenOnState's 0/1, and any other state or exception gives -1.
     */
    public static int getDisplayState(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                return getScreenOnState(context);
            }
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int state = display.getState();
            if (state == Display.STATE_OFF)
                return 0;
            if (state == Display.STATE_ON)
                return 1;
            if (state == Display.STATE_DOZE)
                return 2;
            if (state == Display.STATE_DOZE_SUSPEND)
                return 3;
            if (state == Display.STATE_VR)
                return 4;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns 1 if PowerManager says the screen is on, 0 if not, -1 on any exception.
     */
    public static int getScreenOnState(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn() ? 1 : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns 1 when the keyguard is restricting input, 0 when not, -1 on any exception.
     */
    public static int getKeyguardRestricted(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.inKeyguardRestrictedInputMode() ? 1 : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns this app's first-install time in epoch millis from PackageInfo, or 0 after logging a
     * failure.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.firstInstallTime;

        } catch (Exception e) {
            logger.warn("getFirstInstallTime exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return 0;
    }


    /**
     * Returns this app's last-update time in epoch millis from PackageInfo, or 0 after logging a
     * failure.
     */
    public static long getLastUpdateTime(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.lastUpdateTime;

        } catch (Exception e) {
            logger.warn("getLastUpdateTime exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Reads one string meta-data entry from this app's manifest. A missing metaData bundle throws
     * inside the try and gives ""; a missing key gives whatever Bundle.getString returns for it.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle value = applicationInfo.metaData;
            return value.getString(key);
        } catch (Exception n) {
            return "";
        }
    }

    /**
     * Returns the package that installed this app, or null when there is none or the lookup
     * throws; Throwable is caught, so errors are swallowed too.
     */
    public static String getInstallerPackageName2(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            String installer = packageManager.getInstallerPackageName(packageName);
            if (installer != null) return installer;
        } catch (Throwable e) {
            logger.warn("getInstaller exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return null;
    }

    /**
     * Resolves the default handler for a HOME intent and returns its package, or "" when nothing
     * resolves or the lookup fails.
     */
    public static String getLauncherPackageName(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo == null) return "";
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName != null) return packageName;
        } catch (Exception e) {
            logger.warn("getLauncherPackageName exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return "";
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, returning "" only when the read throws.
     */
    public static String queryAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Caches the first non-null result for the process with no permission key.
     */
    public static String getAndroidId(Context context) {
        if (androidId != null) return androidId;
        androidId = queryAndroidId(context);
        return androidId;
    }

    /**
     * Loads this app's label through the package manager and converts it with StringUtil.asString;
     * "" on any exception.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return StringUtil.asString(packageManager
                    .getApplicationInfo(context.getPackageName(), 0)
                    .loadLabel(packageManager));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Uses the first enabled provider matching an empty Criteria and builds an Address holding
     * only its last known latitude and longitude in the default locale.
     */
    public static Address loadLastKnownAddress(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            List<String> providers = locationManager.getProviders(criteria, true);
            double latitude = 0.0d;
            double longitude = 0.0d;
            if (providers != null && providers.size() > 0) {
                Location location = locationManager.getLastKnownLocation(providers.get(0));
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
            // A fix of exactly 0,0 cannot be told apart from having no fix here, so it is reported
            // as null.
            if (latitude == 0 && longitude == 0) return null;
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        } catch (Exception e) {
            logger.warn("loadAddress exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return null;
    }

    /**
     * Requires ACCESS_COARSE_LOCATION; without it, returns null and leaves the cache untouched.
     * With it, a cached non-null address is reused while the permission state stays the same.
     */
    public static Address getLastKnownAddress(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) return null;
        if (lastKnownAddress != null && ObjectUtil.equal(locationPermissionState, permissionState))
            return lastKnownAddress;
        lastKnownAddress = loadLastKnownAddress(context);
        locationPermissionState = permissionState;
        return lastKnownAddress;
    }

    /**
     * Hashes the bytes of the first signing signature with HashUtil.hash; null if the package
     * info, signature array or hashing fails.
     */
    public static String getSignatureHash(Context context) {
        try {
            Context appContext = context;
            PackageManager pm = appContext.getPackageManager();
            String name = appContext.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(name, PackageManager.GET_SIGNATURES);
            byte[] digest = packageInfo.signatures[0].toByteArray();
            return HashUtil.hash(digest);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Computes the diagonal in inches from pixel size and per-axis dpi and calls 7 inches or more
     * large. For example 1080x1920 at 401 dpi gives about 2.69 and 4.79 inches, a 5.49-inch
     * diagonal, so false.
     */
    public static boolean isLargeScreen(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }

    /**
     * True at the first path that exists; an exception during the scan is logged and reported as
     * false.
     */
    public static boolean anyFileExists(String[] filePaths) {
        try {
            for (String file : filePaths) {
                File candidate = new File(file);
                if (candidate.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            logger.warn("existOneFileIn exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return false;
    }

    /**
     * Runs the root checks in order, returning at the first hit: a tag in Build.TAGS, a file named
     * by Constants.ROOT_BINARY_NAME in any PATH directory, the single path
     * Constants.ROOT_FILE_PATH, then the colon-separated list Constants.ROOT_FILE_PATHS.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(Constants.ROOT_BUILD_TAG)) {
            return true;
        }
        String env = System.getenv(Constants.PATH_ENV_NAME);
        if (env != null) {
            String[] paths = env.split(":");
            for (String path : paths) {
                // isFile excludes a directory that happens to carry the binary's name.
                File superUserApkFile = new File(path + File.separator + Constants.ROOT_BINARY_NAME);
                if (superUserApkFile.exists() && superUserApkFile.isFile()) {
                    return true;
                }
            }
        }
        String rootExec = Constants.ROOT_FILE_PATH;
        if (new File(rootExec).exists()) {
            return true;
        }
        if (anyFileExists(Constants.ROOT_FILE_PATHS.split(":"))) {
            return true;
        }
        return false;
    }

    /**
     * Runs isDeviceRooted once and caches the Boolean; the ternary's assignment stores and returns
     * it in one step.
     */
    public static boolean isRooted() {
        return rootedCache != null ? rootedCache : (rootedCache = isDeviceRooted());
    }

    /**
     * True when the active network is connected or connecting, false when there is none; if the
     * lookup throws, it reports true.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            logger.warn("isNetworkAvailable exception:" + e.getClass() + " message:" + e.getMessage());
        }
        return true;
    }

    /**
     * Overwrites the in-memory callback flag and returns the value written; initMdid's callback
     * sets it before comparing against the stored done flag.
     */
    public static boolean setMdidCallbackReceived(boolean state) {
        return mdidCallbackReceived = state;
    }

    public static boolean isMdidCallbackReceived() {
        return mdidCallbackReceived;
    }

    /**
     * Turns an InitSdk result into "code:NAME" for logging; unknown codes are logged as the bare
     * number.
     */
    private static String describeInitCode(int result) {
        switch (result) {
            case 1008610:
                return result + ":" + "INIT_INFO_RESULT_OK";
            case 1008611:
                return result + ":" + "INIT_ERROR_MANUFACTURER_NOSUPPORT";
            case 1008612:
                return result + ":" + "INIT_ERROR_DEVICE_NOSUPPORT";
            case 1008613:
                return result + ":" + "INIT_ERROR_LOAD_CONFIGFILE";
            case 1008614:
                return result + ":" + "INIT_INFO_RESULT_DELAY";
            case 1008615:
                return result + ":" + "INIT_ERROR_SDK_CALL_ERROR";
            case 1008616:
                return result + ":" + "INIT_ERROR_CERT_ERROR";
            default:
                return "" + result;
        }
    }

    /**
     * Loads the native library, initialises the certificate from the asset "<package>.cert.pem",
     * sets a 15s global timeout and calls InitSdk with a listener. The listener stores the
     * supplied IDs and persists changes; failure codes and thrown errors instead mark the done
     * flag. In each case onEnd runs when the SDK reports back or fails, whether the callback
     * arrives on this thread or later.
     */
    public static void initMdid(final Context context, final Runnable onEnd) {
        // Fetched before the try so the listener closure can use the same preferences instance.
        SharedPreferences sp = getPrefs(context);
        try {
            // Recorded first so isMdidFinished's timeouts count from the start of initialisation
            // even if later steps throw.
            mdidInitTime = SystemClock.elapsedRealtime();
            try {
                // A load failure is only logged; initialisation continues and InitSdk itself
                // decides whether it can proceed.
                System.loadLibrary("msaoaidsec");
            } catch (Throwable e) {
                logger.error("checkMdid loadLibrary exception", e);
            }

            boolean initCertResult = false;
            try {
                // 读取证书文件的内容
                String fileName = String.format("%s.cert.pem", context.getPackageName());
                InputStream is = context.getAssets().open(fileName);
                String cert = StringUtil.readStream(is, "UTF-8");
                initCertResult = MdidSdkHelper.InitCert(context, cert);
            } catch (Exception e) {
                logger.error("MdidSdkHelper.InitCert exception", e);
            }

            MdidSdkHelper.setGlobalTimeout(15 * 1000);
            // Wall-clock start used only to log how long the callback took.
            final long start = System.currentTimeMillis();
            int result = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    try {
                        boolean isSupported = idSupplier != null && idSupplier.isSupported();
                        boolean isLimited = idSupplier != null && idSupplier.isLimited();
                        logger.info("MdidSdkHelper.OnSupport" +
                                " isSupported:" + isSupported +
                                " isLimited:" + isLimited +
                                " idSupplier:" + idSupplier +
                                " oaid:" + (idSupplier != null ? idSupplier.getOAID() : null) +
                                " aaid:" + (idSupplier != null ? idSupplier.getAAID() : null) +
                                " vaid:" + (idSupplier != null ? idSupplier.getVAID() : null) +
                                " used:" + (System.currentTimeMillis() - start) + "ms"

                        );
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Stored values are read before the new IDs are written so each can be
                    // compared with what was saved last time.
                    boolean supportState = sp.getBoolean(Constants.MDID_DONE_KEY, false);
                    String prevOaid = sp.getString(Constants.OAID_KEY, null);
                    String prevVaid = sp.getString(Constants.VAID_KEY, null);
                    String prevAaid = sp.getString(Constants.AAID_KEY, null);

                    // Marked received before comparing, so the support-state test below amounts to
                    // "the stored done flag was still false".
                    setMdidCallbackReceived(true);
                    try {
                        // Each getter is wrapped separately so one failing ID still lets the
                        // others be stored; a null supplier stores null for all three.
                        setOaid(idSupplier != null ? idSupplier.getOAID() : null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        setAaid(idSupplier != null ? idSupplier.getAAID() : null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    try {
                        setVaid(idSupplier != null ? idSupplier.getVAID() : null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    boolean needUpdate = false;
                    boolean needUpdateSupportState = false;
                    boolean needUpdateOaid = false;
                    boolean needUpdateVaid = false;
                    boolean needUpdateAaid = false;

                    if (supportState != isMdidCallbackReceived()) {
                        needUpdate = true;
                        needUpdateSupportState = true;
                    }

                    // Only non-empty IDs that differ from the stored copy are written; an empty
                    // new ID never erases a previously saved one, so loadOaid can still fall back
                    // to it.
                    if (!TextUtils.isEmpty(getOaid()) && !getOaid().equals(prevOaid)) {
                        needUpdateOaid = true;
                        needUpdate = true;
                    }
                    if (!TextUtils.isEmpty(getVaid()) && !getVaid().equals(prevVaid)) {
                        needUpdateVaid = true;
                        needUpdate = true;
                    }
                    if (!TextUtils.isEmpty(getAaid()) && !getAaid().equals(prevAaid)) {
                        needUpdateAaid = true;
                        needUpdate = true;
                    }

                    if (needUpdate) {
                        SharedPreferences.Editor edit = sp.edit();
                        if (needUpdateSupportState) {
                            edit.putBoolean(Constants.MDID_DONE_KEY, true);
                        }
                        if (needUpdateOaid) {
                            edit.putString(Constants.OAID_KEY, getOaid());
                        }
                        if (needUpdateVaid) {
                            edit.putString(Constants.VAID_KEY, getVaid());
                        }
                        if (needUpdateAaid) {
                            edit.putString(Constants.AAID_KEY, getAaid());
                        }
                        // commit writes synchronously, so the new values are on disk before onEnd
                        // runs.
                        edit.commit();
                    }
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            });
            // These codes are the failures named in describeInitCode (manufacturer or device
            // unsupported, config, SDK call and cert errors); OK and DELAY are left to the
            // listener to complete.
            if (result == 1008611
                    || result == 1008612
                    || result == 1008613
                    || result == 1008615
                    || result == 1008616
                    ) {
                markMdidDone(context);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
            logger.info("MdidSdkHelper.Init result:" + describeInitCode(result) +
                    " initCert:" + initCertResult +
                    " version:" + MdidSdkHelper.SDK_VERSION_CODE
            );
        } catch (Throwable e) {
            markMdidDone(context);
            logger.error("MdidSdkHelper.InitSdk exception:", e);
            if (onEnd != null) {
                onEnd.run();
            }
        }
    }

    /**
     * Sets the in-memory flag and persists the done key with a synchronous commit; if the flag was
     * already true it returns true without writing.
     */
    private static boolean markMdidDone(Context context) {
        if (mdidCallbackReceived) return true;
        mdidCallbackReceived = true;
        return getPrefs(context).edit().putBoolean(Constants.MDID_DONE_KEY, true).commit();
    }

    // Treated as finished 10s after init; after 30s the done flag is persisted.
    public static boolean isMdidFinished(Context context) {
        if (mdidCallbackReceived) return true;
        if (getPrefs(context).getBoolean(Constants.MDID_DONE_KEY, false)) return true;
        // Without a recorded init time there is no clock to time out against, so an uninitialised
        // SDK is never considered finished.
        if (mdidInitTime < 0) return false;
        long now = SystemClock.elapsedRealtime();
        if (now > mdidInitTime + 30 * 1000) {
            markMdidDone(context);
        }
        // For example, 12s after initMdid with no callback this returns true without persisting;
        // 31s after, the done flag is also written so later process starts treat it as finished.
        return now > mdidInitTime + 10 * 1000;
    }

    /**
     * Looks up the first meta-data value under Constants.FIRST_META_KEY, falling back to its
     * alternate key.
     */
    public static String getMetaValueFirst(Context context) {
        return AndroidUtil.getMetaDataValue(context, Constants.FIRST_META_KEY, Constants.FIRST_META_KEY_ALT);
    }

    /**
     * Looks up the second meta-data value under Constants.SECOND_META_KEY, falling back to its
     * alternate key.
     */
    public static String getMetaValueSecond(Context context) {
        return AndroidUtil.getMetaDataValue(context, Constants.SECOND_META_KEY, Constants.SECOND_META_KEY_ALT);
    }

    /**
     * Returns the first key whose value is present and non-empty after toString, so a numeric
     * entry such as 123 comes back as "123". Keys are tried in the order given; no keys, a missing
     * bundle or any exception give null.
     */
    public static String getMetaDataValue(Context context, String... names) {
        try {
            if (names == null || names.length <= 0) return null;
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String name : names) {
                Object value = bundle.get(name);
                String strValue = value != null ? value.toString() : null;
                if (strValue != null && !strValue.isEmpty()) return strValue;
            }
        } catch (Exception n) {
        }
        return null;
    }

    /**
     * Adds each action name to the filter, creating a new one when null, and returns the filter so
     * calls can be chained.
     */
    public static IntentFilter addActions(IntentFilter actions, String... names) {
        if (actions == null) {
            actions = new IntentFilter();
        }
        for (String name : names) {
            actions.addAction(name);
        }
        return actions;
    }

    /**
     * Caches the Huawei identifier client's ID; any throwable, such as the library being absent at
     * runtime, caches "" so the lookup is not tried again.
     */
    public static String getHuaweiAdvertisingId(Context context) {
        try {
            if (huaweiAdvertisingId != null) return huaweiAdvertisingId;
            huaweiAdvertisingId = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return huaweiAdvertisingId;
        } catch (Throwable e) {
            huaweiAdvertisingId = "";
            return huaweiAdvertisingId;
        }
    }

    /**
     * Caches the Google advertising ID from AdvertisingIdClient; any throwable caches ""
     * permanently, and a null ID from a successful call is not cached and is looked up again next
     * time.
     */
    public static String getGoogleAdvertisingId(Context context) {
        try {
            if (googleAdvertisingId != null) return googleAdvertisingId;
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            googleAdvertisingId = idInfo.getId();
            return googleAdvertisingId;
        } catch (Throwable e) {
            googleAdvertisingId = "";
            return googleAdvertisingId;
        }
    }

    /**
     * Prefers the in-memory VAID, then the copy initMdid persisted; if both are empty it returns
     * the in-memory value, which may be null or "".
     */
    public static String loadVaid(Context context) {
        if (!StringUtil.isEmpty(vaid)) return vaid;
        // try reading from prefs
        String value = getPrefs(context).getString(Constants.VAID_KEY, null);
        if (!StringUtil.isEmpty(value)) return value;
        return vaid;
    }

    /**
     * Same lookup order as loadVaid for the AAID: memory, then preferences, then the empty
     * in-memory value.
     */
    public static String loadAaid(Context context) {
        if (!StringUtil.isEmpty(aaid)) return aaid;
        // try reading from prefs
        String value = getPrefs(context).getString(Constants.AAID_KEY, null);
        if (!StringUtil.isEmpty(value)) return value;
        return aaid;
    }

    /**
     * Same lookup order as loadVaid for the OAID, so an ID saved in an earlier run is available
     * before this run's SDK callback arrives.
     */
    public static String loadOaid(Context context) {
        if (!StringUtil.isEmpty(oaid)) return oaid;
        // try reading from prefs
        String value = getPrefs(context).getString(Constants.OAID_KEY, null);
        if (!StringUtil.isEmpty(value)) return value;
        return oaid;
    }

    /**
     * In-memory values only, set by initMdid's callback or the setters; they do not fall back to
     * preferences.
     */
    public static String getOaid() {
        return oaid;
    }

    public static String getAaid() {
        return aaid;
    }

    public static String getVaid() {
        return vaid;
    }

    /**
     * The setters only change memory and return the value stored; persisting is done by initMdid's
     * callback.
     */
    public static String setOaid(String oaid) {
        AndroidUtil.oaid = oaid;
        return oaid;
    }

    public static String setAaid(String aaid) {
        AndroidUtil.aaid = aaid;
        return aaid;
    }

    public static String setVaid(String vaid) {
        AndroidUtil.vaid = vaid;
        return vaid;
    }

    /**
     * Every preference read and write in this class goes through this single private file named by
     * Constants.PREFS_NAME.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
