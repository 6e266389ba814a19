/*
 * Obtains the OAID, AAID and VAID identifiers through MdidSdkHelper and keeps them both in static
 * fields and in the app's private SharedPreferences. initSdk loads the native library, installs a
 * certificate read from assets and starts the SDK. Its listener stores the ids, writes any changed
 * ones to preferences and then runs the caller's onEnd. On a listed init error code, or on any
 * throwable during setup, the fetched flag is set and onEnd runs at once. The load methods read
 * memory first and then preferences, and shouldRetryInit combines the fetched flag with the time
 * initSdk started.
 */
package com.an.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.InputStream;

import app.core.base.data.prefs.PrefKeys;
import app.analytics.util.StringUtils;
import app.analytics.util.log.Logger;
import app.analytics.util.log.LoggerFactory;

public class MdidHelper {

    public static final Logger log = LoggerFactory.getLogger(MdidHelper.class.getSimpleName());

    /**
     * Elapsed-realtime millis at which initSdk last began; -1 means initSdk has not run in this
     * process, which makes shouldRetryInit return false unless the ids were already fetched.
     */
    private static long initStartTime = -1;
    /**
     * Set by the SDK callback or by markIdFetched, and mirrored in preferences under
     * KEY_ID_FETCHED so a later process sees it.
     */
    private static boolean idFetched = false;
    /**
     * Filled only by the SDK callback; stays null if the supplier is null, and keeps its old value
     * if its getter throws.
     */
    private static String oaid = null;
    private static String aaid = null;
    private static String vaid = null;
    private static final String prefsName = PrefKeys.PREFS_NAME;

    public static boolean isIdFetched() {
        return idFetched;
    }

    /**
     * Each setter returns the value it just assigned.
     */
    public static boolean setIdFetched(boolean idFetched) {
        return MdidHelper.idFetched = idFetched;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String setOaid(String oaid) {
        return MdidHelper.oaid = oaid;
    }

    public static String getAaid() {
        return aaid;
    }

    public static String setAaid(String aaid) {
        return MdidHelper.aaid = aaid;
    }

    public static String getVaid() {
        return vaid;
    }

    public static String setVaid(String vaid) {
        return MdidHelper.vaid = vaid;
    }

    /**
     * onEnd may be null. It is run from the SDK listener, after a listed error result code, or
     * after any throwable in the setup below.
     */
    public static void initSdk(Context context, final Runnable onEnd) {
        final SharedPreferences sp = getPrefs(context);
        try {
            // Recorded before any SDK work, so shouldRetryInit can measure elapsed time even if a
            // later step throws.
            initStartTime = SystemClock.elapsedRealtime();
            try {
                // A load failure is only logged; setup goes on, and any resulting failure shows up
                // in the InitSdk result or in the outer catch.
                System.loadLibrary("msaoaidsec");
            } catch (Throwable t) {
                log.error("checkMdid loadLibrary exception", t);
            }

            boolean initCert = false;
            try {
                // The asset name is the package name plus ".cert.pem", e.g.
                // "com.example.app.cert.pem" for package com.example.app. Any read or InitCert
                // failure leaves initCert false and is only logged.
                final InputStream is = context.getAssets().open(String.format("%s.cert.pem", context.getPackageName()));
                final String cert = StringUtils.readStream(is, "UTF-8");
                initCert = MdidSdkHelper.InitCert(context, cert);
            } catch (Exception ex) {
                log.error("MdidSdkHelper.InitCert exception", ex);
            }

            MdidSdkHelper.setGlobalTimeout(15000);
            // Wall-clock start, used only for the "used: Nms" figure in the callback log.
            final long start = System.currentTimeMillis();
            final int res = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    try {
                        // Logging is guarded on its own, so a throwing supplier getter here cannot
                        // stop the ids from being stored below.
                        log.info("MdidSdkHelper.OnSupport isSupported:"
                                + ((idSupplier == null) ? false : idSupplier.isSupported())
                                + " isLimited:"
                                + ((idSupplier == null) ? false : idSupplier.isLimited())
                                + " idSupplier:" + idSupplier
                                + " oaid:" + ((idSupplier == null) ? null : idSupplier.getOAID())
                                + " aaid:" + ((idSupplier == null) ? null : idSupplier.getAAID())
                                + " vaid:" + ((idSupplier == null) ? null : idSupplier.getVAID())
                                + " used:" + (System.currentTimeMillis() - start) + "ms");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    // The persisted values are read before the fields are overwritten, so they can
                    // be compared against the new ones.
                    boolean idFetchedBak = sp.getBoolean(PrefKeys.KEY_ID_FETCHED, false);
                    String oaidBak = sp.getString(PrefKeys.KEY_OAID, null);
                    String aaidBak = sp.getString(PrefKeys.KEY_AAID, null);
                    String vaidBak = sp.getString(PrefKeys.KEY_VAID, null);

                    // The flag is set even when idSupplier is null, so a callback without ids
                    // still counts as fetched.
                    setIdFetched(true);
                    // Each getter is guarded separately, so one failing id does not block the
                    // other two.
                    try {
                        setOaid((idSupplier == null) ? null : idSupplier.getOAID());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    try {
                        setAaid((idSupplier == null) ? null : idSupplier.getAAID());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    try {
                        setVaid((idSupplier == null) ? null : idSupplier.getVAID());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    // An empty new id never replaces a stored one. For example, stored oaid "abc"
                    // with new oaid "" keeps "abc" in preferences while the field holds "". The
                    // flag is written only if it was stored as false, and nothing is written when
                    // nothing changed.
                    boolean needMarkIdFetchedBak = (idFetchedBak != isIdFetched());
                    boolean needUpdateOaid = (!TextUtils.isEmpty(getOaid()) && !getOaid().equals(oaidBak));
                    boolean needUpdateVaid = (!TextUtils.isEmpty(getVaid()) && !getVaid().equals(vaidBak));
                    boolean needUpdateAaid = (!TextUtils.isEmpty(getAaid()) && !getAaid().equals(aaidBak));
                    if (needMarkIdFetchedBak
                            || needUpdateOaid
                            || needUpdateVaid
                            || needUpdateAaid
                    ) {
                        SharedPreferences.Editor edit = sp.edit();
                        if (needMarkIdFetchedBak) {
                            edit.putBoolean(PrefKeys.KEY_ID_FETCHED, true);
                        }
                        if (needUpdateOaid) {
                            edit.putString(PrefKeys.KEY_OAID, getOaid());
                        }
                        if (needUpdateVaid) {
                            edit.putString(PrefKeys.KEY_VAID, getVaid());
                        }
                        if (needUpdateAaid) {
                            edit.putString(PrefKeys.KEY_AAID, getAaid());
                        }
                        // commit writes synchronously, so the saved values are in preferences
                        // before onEnd runs.
                        edit.commit();
                    }

                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            });

            // describeResultCode names these codes as device, manufacturer, config-file,
            // certificate and SDK-call errors. They are treated as final: the flag is set and
            // onEnd runs here. Any other code, such as 1008610 (OK) or 1008614 (delay), leaves
            // onEnd to the listener.
            if (res == 1008612 //不支持的设备
                    || res == 1008611 //不支持的手机厂商
                    || res == 1008613 //加载配置文件出错
                    || res == 1008616 //证书未初始化或证书无效
                    || res == 1008615 //sdk调用出错
            ) {
                markIdFetched(context);
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            log.info("MdidSdkHelper.Init result:" + describeResultCode(res) + " initCert:" + initCert + " version:" + MdidSdkHelper.SDK_VERSION_CODE);
        } catch (Throwable t) {
            // A throwable anywhere in setup, including from InitSdk itself, is handled like a
            // failure result code.
            markIdFetched(context);
            log.error("MdidSdkHelper.InitSdk exception:", t);
            if (onEnd != null) {
                onEnd.run();
            }
        }
    }

    /**
     * Checks memory first, then the preferences copy. When both are empty, it returns the field,
     * which is then null or empty. The local aaid shadows the field, so the last line names the
     * field explicitly.
     */
    public static String loadAaid(Context context) {
        if (!StringUtils.isEmpty(aaid)) {
            return aaid;
        }
        SharedPreferences sp = getPrefs(context);
        String aaid = sp.getString(PrefKeys.KEY_AAID, null);
        if (!StringUtils.isEmpty(aaid)) {
            return aaid;
        }
        return MdidHelper.aaid;
    }

    /**
     * Same lookup order as loadAaid, for the OAID key.
     */
    public static String loadOaid(Context context) {
        if (!StringUtils.isEmpty(oaid)) {
            return oaid;
        }
        SharedPreferences sp = getPrefs(context);
        String oaid = sp.getString(PrefKeys.KEY_OAID, null);
        if (!StringUtils.isEmpty(oaid)) {
            return oaid;
        }
        return MdidHelper.oaid;
    }

    /**
     * Same lookup order as loadAaid, for the VAID key.
     */
    public static String loadVaid(Context context) {
        if (!StringUtils.isEmpty(vaid)) {
            return vaid;
        }
        SharedPreferences sp = getPrefs(context);
        String vaid = sp.getString(PrefKeys.KEY_VAID, null);
        if (!StringUtils.isEmpty(vaid)) {
            return vaid;
        }
        return MdidHelper.vaid;
    }

    /**
     * Used only for logging. A known code gets its name appended, e.g. 1008610 becomes
     * "1008610:INIT_INFO_RESULT_OK"; any other code is returned as the bare number.
     */
    private static String describeResultCode(int res) {
        switch (res) {
            case 1008610:
                return res + ":" + "INIT_INFO_RESULT_OK";
            case 1008616:
                return res + ":" + "INIT_ERROR_CERT_ERROR";
            case 1008612:
                return res + ":" + "INIT_ERROR_DEVICE_NOSUPPORT";
            case 1008613:
                return res + ":" + "INIT_ERROR_LOAD_CONFIGFILE";
            case 1008611:
                return res + ":" + "INIT_ERROR_MANUFACTURER_NOSUPPORT";
            case 1008615:
                return res + ":" + "INIT_ERROR_SDK_CALL_ERROR";
            case 1008614:
                return res + ":" + "INIT_INFO_RESULT_DELAY";
            default:
                return "" + res;
        }
    }

    /**
     * Returns true once the ids count as fetched, in memory or in preferences, or once more than
     * 10 s have passed since initSdk started. Returns false before initSdk has run, or within
     * those first 10 s.
     */
    public static boolean shouldRetryInit(Context context) {
        if (isIdFetched()) {
            return true;
        }
        final SharedPreferences sp = getPrefs(context);
        boolean idFetchedBak = sp.getBoolean(PrefKeys.KEY_ID_FETCHED, false);
        if (idFetchedBak) {
            return true;
        }
        if (MdidHelper.initStartTime < 0) {
            return false;
        }

        long current = SystemClock.elapsedRealtime();
        // Past 30 s the flag is also set, so later calls return from the first check. Trace: start
        // 5000, now 20000 returns true without marking; now 40000 marks the flag and returns true.
        if (current > MdidHelper.initStartTime + 30000) {
            markIdFetched(context);
        }

        if (current > MdidHelper.initStartTime + 10000) {
            return true;
        }
        return false;
    }

    /**
     * Returns true without writing if the flag is already set in memory; otherwise it sets the
     * flag and returns the result of a synchronous commit. The stored ids are left untouched.
     */
    private static boolean markIdFetched(Context context) {
        if (isIdFetched()) {
            return true;
        }
        MdidHelper.idFetched = true;
        final SharedPreferences sp = getPrefs(context);
        SharedPreferences.Editor edit = sp.edit();
        return edit.putBoolean(PrefKeys.KEY_ID_FETCHED, true).commit();
    }

    /**
     * Every read and write in this class goes through this one private preferences file, named by
     * PrefKeys.PREFS_NAME.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
