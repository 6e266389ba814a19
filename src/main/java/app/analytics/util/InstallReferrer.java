/*
 * Fetches the install referrer once through InstallReferrerClient and stores it in private shared
 * preferences, with the click and install times in milliseconds. fetchReferrer skips the fetch
 * when the com.android.vending version code is below MIN_VERSION or when a referrer is already
 * stored. getStoredReferrer, getClickTime and getInstallTime read the stored values back, and
 * decodeParams turns a referrer string into a parameter map. Once the connection result arrives,
 * an upload is scheduled through EventUploader.
 */
package app.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.EventUploader;
import app.analytics.util.log.Logger;
import app.analytics.util.log.LoggerFactory;
import app.sync.model.Constants;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URLDecoder;
import java.util.Map;

public class InstallReferrer {
    public static final Logger LOG = LoggerFactory.getLogger(
        InstallReferrer.class.getSimpleName());

    private static final int MIN_VERSION = 80837300;
    private static final String PREFS_NAME = Constants.REFERRER_PREFS;
    private static final String REFERRER_KEY = Constants.REFERRER_KEY;
    private static final String CLICK_TIME_KEY = Constants.CLICK_TIME_KEY;
    private static final String INSTALL_TIME_KEY = Constants.INSTALL_TIME_KEY;

    /**
     * Static, and overwritten only by a successful lookup, so a failed lookup keeps the previous
     * value. Before any success that value is 0, which makes fetchReferrer return early.
     */
    private static Integer versionCache = 0;

    public static void fetchReferrer(final Context context) {
        try {
            versionCache = context.getPackageManager().getPackageInfo("com.android.vending", 0).versionCode;
        } catch (Throwable e) {
        }
        if (versionCache < MIN_VERSION) {
            return;
        }
        // A referrer from app metadata also counts as stored, so it stops the fetch as well.
        if (!StringUtils.isEmpty(getStoredReferrer(context))) {
            return;
        }
        try {
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
            // The listener runs later, so fetchReferrer returns before any referrer is saved.
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int i) {
                    // 0 is InstallReferrerResponse.OK. The connection is ended for every result.
                    if (i == 0) {
                        try {
                            ReferrerDetails referrer = client.getInstallReferrer();
                            if (referrer != null) {
                                saveReferrer(context, referrer);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    try {
                        client.endConnection();
                    } catch (Throwable e) {
                    }
                    // Runs for every setup result, failures included, so the upload is scheduled
                    // whether or not a referrer was saved.
                    EventUploader.scheduleNow(context, Constants.REFERRER_KEY);
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Throwable e) {
        }
    }

    public static String getStoredReferrer(Context context) {
        try {
            // A non-empty metadata value under the same key takes precedence over the saved
            // preference. This lookup goes through AppUtils.getAppContext, not the given context.
            String referrer = MetaDataReader.read(AppUtils.getAppContext(), Constants.REFERRER_KEY);
            if (!StringUtils.isEmpty(referrer)) {
                return referrer;
            }
            return getPrefs(context).getString(REFERRER_KEY, null);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns 0 when nothing was saved or reading fails, so 0 means unknown rather than a real
     * time.
     */
    public static long getInstallTime(Context context) {
        try {
            return getPrefs(context).getLong(INSTALL_TIME_KEY, 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static long getClickTime(Context context) {
        try {
            return getPrefs(context).getLong(CLICK_TIME_KEY, 0);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * The whole string is URL-decoded before it is split, and parseQuery then decodes keys and
     * values again. For example, "a%3D1%26b%3D2" becomes "a=1&b=2" and then the map {a=1, b=2}. If
     * this decoding fails, the raw string is parsed instead.
     */
    public static Map<String, String> decodeParams(String referrer) {
        try {
            referrer = URLDecoder.decode(referrer, Constants.UTF_8);
        } catch (Throwable e) {
        }
        return StringUtils.parseQuery(referrer);
    }

    public static void saveReferrer(Context context, ReferrerDetails referrer) {
        if (referrer == null) {
            return;
        }
        // apply writes asynchronously. The second counts from ReferrerDetails are multiplied by
        // 1000, so 1234 s is stored as 1234000 ms.
        getPrefs(context).edit()
            .putString(REFERRER_KEY, referrer.getInstallReferrer())
            .putLong(CLICK_TIME_KEY, referrer.getReferrerClickTimestampSeconds() * 1000)
            .putLong(INSTALL_TIME_KEY, referrer.getInstallBeginTimestampSeconds() * 1000)
            .apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
