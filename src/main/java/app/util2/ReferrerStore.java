/*
 * Looks up stored referrer values with layered fallbacks: a local JSON document from DeviceInfo
 * first, then this class's private SharedPreferences file, and, for the referrer itself, the
 * AppsFlyer SDK last. Any failure returns null instead of throwing.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerProperties;

import org.json.JSONObject;

import app.ads.model.AdConstants;

public class ReferrerStore {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ReferrerStore.class.getSimpleName());

    private static final String PREFS_NAME = AdConstants.REFERRER_PREFS_NAME;

    private static final String KEY_CACHED_VALUE = AdConstants.REFERRER_CACHE_KEY;

    private static final String KEY_ALTERNATE = AdConstants.REFERRER_ALT_KEY;

    private static final String KEY_SPARE = AdConstants.REFERRER_SPARE_KEY;

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCachedValue(Context context) {
        try{
            JSONObject data = DeviceInfo.readLocalJson();
            // KEY_CACHED_VALUE is the same constant, so the JSON document and the preferences are
            // searched under one key.
            String id = JsonUtils.getString(data,AdConstants.REFERRER_CACHE_KEY);
            // An empty JSON value falls through to the preferences; optString gives "" for a
            // missing key.
            if(!StringUtils.isEmpty(id)){
                return id;
            }
            return getPrefs(context).getString(KEY_CACHED_VALUE, null);
        }catch (Throwable thr){
            return null;
        }
    }

    public static String getReferrer2(Context context) {
        try{
            JSONObject data = DeviceInfo.readLocalJson();
            String referrer = JsonUtils.getString(data,AdConstants.REFERRER_KEY);
            if(!StringUtils.isEmpty(referrer)){
                return referrer;
            }
            String stored = getPrefs(context).getString(AdConstants.REFERRER_KEY, null);
            if(!StringUtils.isEmpty(stored)){
                return stored;
            }
            // Reached only when neither source holds a non-empty value. Its result is returned
            // as-is, null included.
            return AppsFlyerProperties.getInstance().getReferrer(context);
        }catch (Throwable thr){
            return null;
        }
    }
}
