package app.analytics.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.an.analytics.util.MdidHelper;

import app.sync.model.AccountRecord;
import app.sync.model.DeviceInfo2;
import app.sync.model.Record;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds what EventUploader sends. Nothing here reads the clock, so an unchanged app, user and
 * device give an equal header each time, which is what lets the uploader skip an unchanged config.
 */
public class RequestBuilder {

    /**
     * The header of every upload: app id, user id, where the install came from (referrer, click
     * and install-begin times) and the device.
     */
    public static AccountRecord buildExtendedInfo(Context context, String appId, String userId, String referrer, long clickTime, long installTime) {
        AccountRecord record = new AccountRecord();
        record.setKey(appId);
        record.setUserId(userId);
        record.setSource(referrer);
        record.setStartTime(clickTime);
        record.setCreatedAt(installTime);
        record.setHost(context.getPackageName());
        record.setBuild(getAppVersion(context));
        record.setDeviceId(getDeviceId(context));
        record.setBrand(Build.BRAND);
        record.setModel(Build.MODEL);
        record.setEdition(Build.VERSION.RELEASE);
        record.setLocale(Locale.getDefault().toString());
        return record;
    }

    /** A Record carrying the same header; the uploader adds the label and items. */
    public static Record buildExtendedDeviceInfo(Context context, String appId, String userId, String referrer, long clickTime, long installTime) {
        return new Record(buildExtendedInfo(context, appId, userId, referrer, clickTime, installTime));
    }

    public static DeviceInfo2 buildDeviceInfo(Context context, String userId) {
        return new DeviceInfo2(userId, getDeviceId(context), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE,
                getAppVersion(context), Locale.getDefault().toString());
    }

    /** Top-level keys and values of json; an empty map for null. */
    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** The OAID when the device gave one, else the Android id. */
    public static String getDeviceId(Context context) {
        String oaid = MdidHelper.loadOaid(context);
        if (!StringUtils.isEmpty(oaid)) {
            return oaid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
