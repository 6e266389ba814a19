/*
 * Gathers device, app and network facts for the ad code through static Android lookups, many of
 * which catch failures and return a fallback such as null, an empty string, 0 or -1. Three results
 * are cached in static fields: the root check, the advertising ID and the user agent. The user
 * agent is computed under a shared lock, and callers off the main thread post that work to the
 * main looper and wait on the lock until notified. The bucket value comes from a file in external
 * storage when present, otherwise from a hash of device identifiers.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;

import org.json.JSONObject;

import app.ads.model.AdConstants;

@SuppressWarnings("deprecation")
public class DeviceInfo {
    // 分桶值文件名（位于外部存储根目录）
    public static final String fileName = AdConstants.DEVICE_FILE_NAME;

    /**
     * Bound to the main looper; getUserAgentSafe posts the user-agent lookup through it when
     * called from another thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 判断网络状况
     */
    public static boolean isNetworkAvailable(Context context) {
        // Starts as true, so if the connectivity lookup throws, the method still reports the
        // network as available.
        boolean netSataus = true;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cwjManager.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                // No active network, or one that is neither connected nor connecting, yields
                // false.
                if (activeNetwork.isConnectedOrConnecting()) {
                    netSataus = true;
                } else {
                    netSataus = false;
                }
            } else {
                netSataus = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netSataus;
    }

    /**
     * 判断是否已ROOT（结果缓存）
     */
    private static Boolean rootedCache;
    /**
     * The first call runs checkRooted and stores the result; later calls return the cached value
     * even if the device state changes.
     */
    public static boolean isRooted(){
        if(rootedCache != null)return rootedCache;
        return (rootedCache = checkRooted());
    }

    /**
     * Returns null when the file is missing, cannot be read, or its text does not parse as a JSON
     * object.
     */
    public static JSONObject readLocalJson(){
        try {
            File valiteF = new File(Environment.getExternalStorageDirectory(),AdConstants.LOCAL_DEVICE_FILE);
            if(!valiteF.exists())return null;
            String string = StringUtils.readFileText(valiteF,AdConstants.LOCAL_FILE_CHARSET);
            JSONObject  jsonObject = new JSONObject(string);
            return jsonObject;
        }catch (Exception inter){
            return null;
        }
    }

    public static String getUserAgent(Context con) {
        return computeUserAgent(con);
    }


    /**
     * When intent is null a new filter is created, so callers must use the returned filter rather
     * than the one they passed.
     */
    public static IntentFilter addActions(IntentFilter intent, String... action) {
        intent = intent != null ? intent : new IntentFilter();
        for (String a : action) {
            intent.addAction(a);
        }
        return intent;
    }

    // 判断是否获取了ROOT权限
    public static boolean checkRooted() {
        // Checks stop at the first hit, in this order: build tags, the binary in each PATH
        // directory, a fixed package file, then a colon-separated list of paths.
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains(AdConstants.TEST_KEYS_TAG)) {
            return true;
        }
        // 在PATH的各个目录中查找指定文件
        String path = System.getenv(AdConstants.PATH_ENV);
        if(path != null){
            // PATH is split on colons and each directory is probed for the binary as a regular
            // file.
            for (String token : path.split(":")) {
                File file = new File(token + File.separator + AdConstants.SU_BINARY);
                if (file.exists() && file.isFile()) {
                    return true;
                }
            }
        }

        if (new File(AdConstants.SUPERUSER_APK).exists()) {
            return true;
        }
        boolean result = anyFileExists( AdConstants.SU_PATHS.split(":"));
        return result;
    }

    /**
     * Returns true on the first path that exists; an exception while probing ends the search with
     * false.
     */
    public static boolean anyFileExists(String[] paths) {
        try {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
    // 获取手机的唯一标志符
    public static String getAndroidId(Context con) {
        try {
            // An exception gives an empty string; a null from the settings lookup is passed
            // through unchanged.
            return Settings.Secure.getString(con.getContentResolver(), "android_id");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context, String pack) {
        // Stays null when the package is not found, its label is null, or any error occurs.
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pack, 0);
            CharSequence csq = info.applicationInfo.loadLabel(pm);
            appName = csq == null ? null : csq.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * A value stored in the external file wins; if the file is missing, unreadable or not an
     * integer, the bucket is derived from the device instead.
     */
    public static int getBucket(Context con) {
        try {

            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (file.exists()) {
                String valueStr = StringUtils.readFileText(file, "utf-8").trim();
                return Integer.parseInt(valueStr);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception io){
                io.printStackTrace();
                return -1;
            }
        }

        try {
            // The first four characters of the digest string, read as hex, give 0..65535, scaled
            // to 0..99: "ffff" gives 65535*100/65536 = 99 and "8000" gives 32768*100/65536 = 50;
            // the product stays well inside int range.
            String androdId = Md5Utils.md5((Build.SERIAL + "_" + getAndroidId(con)).getBytes("utf-8"));
            androdId = androdId.substring(0, 4);
            return Integer.parseInt(androdId, 16) * 100 / 65536;// 0x10000
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 means neither the file nor the hash produced a bucket.
        return -1;

    }

    public static String getDensityName(Context ctx) {
        try {
            float density = ctx.getResources().getDisplayMetrics().density;

            // Only exact float matches get a name; a density such as 2.625 comes back as
            // "density:2.625".
            if (density == 1.0f) {
                return "mdpi";
            } else if (density == 1.5f) {
                return "hdpi";
            } else if (density == 0.75f) {
                return "ldpi";
            } else if (density == 2.0f) {
                return "xhdpi";
            } else if (density == 3.0f) {
                return "xxhdpi";
            } else {
                return "density:" + density;
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getStoredAdId(Context ctx) {
        // Null when no advertising ID has been saved under the key.
        SharedPreferences sh = ctx.getSharedPreferences(AdConstants.AD_ID_PREFS_NAME, Context.MODE_PRIVATE);
        String idValue = sh.getString(AdConstants.ADVERTISING_ID_KEY, null);
        return idValue;
    }

    /** The time ad placements measure their minimum age from: the first install. */
    public static long getReferenceTime(Context con) {
        return getFirstInstallTime(con);
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static long getFirstInstallTime(Context con) {
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getDefaultPrefString(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the default channel when the key is absent.
        return sharedPreferences.getString(AdConstants.CHANNEL_PREF_KEY,AdConstants.DEFAULT_CHANNEL);
    }

    /**
     * Cached advertising ID; a null or empty value makes the next call query Play services again.
     */
    private static volatile String advertisingId;

    public static String getAdvertisingId(Context con) {
        try {
            if (advertisingId == null || advertisingId.isEmpty()) {
                // This call blocks and throws when run on the main thread, so on that thread the
                // result comes from the stored ID instead.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(con);
                advertisingId = info.getId();
            }

        } catch (Throwable e) {
            // Google Play服务不可用时使用本地保存的ID
            advertisingId = getStoredAdId(con);
        }
        // The stored fallback is cached too and may be null if nothing was saved, in which case
        // the next call tries again.
        return advertisingId;
    }

    public static String getInstallerPackage(Context con) {
        try {
            return con.getPackageManager().getInstallerPackageName(con.getPackageName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long getLastUpdateTime(Context con) {
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);

            return info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getNetworkOperatorName3(Context con) {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) con.getSystemService(AdConstants.TELEPHONY_SERVICE_NAME));
            //获取网络运营商的名称
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            return networkOperatorName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getNetworkType(Context con) {

        try {
            ConnectivityManager manager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // No active network gives -1; otherwise the ConnectivityManager type constant of the
            // active network is returned.
            if (networkInfo == null) {
                return -1;
            }
            return networkInfo.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getPackageName(Context con) {
        try {
            return con.getPackageName();
        } catch (Exception e) {

        }
        return "";
    }

    @SuppressLint("NewApi")
    public static void getScreenSize(Context ctx, Point out) {
        // Display.getSize is only used from API 14 on; earlier versions read the resource display
        // metrics.
        if (Build.VERSION.SDK_INT < 14) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            out.set(dm.widthPixels, dm.heightPixels);
        } else {
            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(out);
        }
    }

    public static String getSimOperator3(Context con) {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) con.getSystemService(AdConstants.TELEPHONY_SERVICE_NAME));
            //获取SIM卡运营商的代号
            String networkOperatorName = telephonyManager.getSimOperator();
            // A null operator code becomes an empty string, matching the error fallback.
            return networkOperatorName == null ? "" : networkOperatorName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Written only inside computeUserAgent while userAgentLock is held; volatile so
     * getUserAgentSafe can test it without the lock.
     */
    private static volatile String userAgent;
    private static final Object userAgentLock = new Object();
    /**
     * Computes the user agent at most once under the lock, then notifies every waiting thread,
     * even when the value was already cached.
     */
    private static String computeUserAgent(Context con) {
        synchronized (userAgentLock) {
            if (userAgent == null) {
                try {
                    // Below API 17 a WebView is built to read the string; if either path throws, a
                    // fallback is formatted from the release, model and build ID.
                    if (Build.VERSION.SDK_INT < 17) {
                        userAgent = (new WebView(con)).getSettings().getUserAgentString();
                    } else {
                        userAgent = WebSettings.getDefaultUserAgent(con);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    userAgent = String.format(AdConstants.USER_AGENT_FORMAT, Build.VERSION.RELEASE, Build.MODEL, Build.ID);
                }
            }

            // Wakes threads blocked in getUserAgentSafe once the value is set.
            userAgentLock.notifyAll();
            return userAgent;
        }
    }

    /**
     * On the main thread the user agent is computed directly; elsewhere the lookup is posted to
     * the main looper and this thread waits for it.
     */
    public static String getUserAgentSafe(final Context con)throws RuntimeException {
        if(userAgent != null)return userAgent;

        if(isMainThread()){
            return computeUserAgent(con);
        }
        synchronized (userAgentLock){
            if(userAgent != null)return userAgent;
            // The post happens while holding the lock and wait releases it, so the main-thread
            // task cannot notify before this thread is waiting.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUserAgent(con);
                }
            });
            try {
                userAgentLock.wait();
                return userAgent;
            } catch (InterruptedException e) {
                // An interrupt during the wait is rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
    /**
     * -1 if the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getVersionCodeFor(Context context, String pkNNme) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(pkNNme, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getVersionName(Context con) {
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo(con.getPackageName(), 0);

            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * getPackageInfo throws for a missing package, which lands in the catch and gives false.
     */
    public static boolean isPackageInstalled(Context con,String packagename) {
        try {
            if (con.getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

}
