/*
 * Starts the Kuaishou ad SDK when its classes are present and an app id is available. It also
 * offers a runtime presence check and a lenient number parser that the feed session uses for unit
 * ids.
 */
package ads.kuaishou;

import android.content.Context;

import app.ads.model.AdConstants;
import app.ads.model.SyncSettings;
import app.util2.StringUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KuaishouAdInit {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    /**
     * True only after KsAdSDK.init returns. Missing settings, an empty hash value or a thrown
     * error leave it false for a later retry.
     */
    private static boolean initialized = false;

    /* Initialize Adsdk with App ID */
    static public void init(Context context, SyncSettings syncObject) {
        try {
            if (initialized) {
                return;
            }
            if (!isKuaishouAvailable()) {
                return;
            }

            if (syncObject != null && !StringUtils.isEmpty(syncObject.getHashValue())) {
                KsAdSDK.init(context, new SdkConfig.Builder().appId(syncObject.getHashValue()).debug(false).build());

                initialized = true;
            }
        } catch (Throwable ignore) {}
    }

    /* Callers that hold the settings as an Object */
    static public void init(Context context, Object syncObject) {
        // A null argument reaches the typed overload and is ignored there. Any other
        // non-SyncSettings object throws ClassCastException here, outside that overload's catch.
        init(context, (SyncSettings) syncObject);
    }

    /* Returns -1 when the text is not a number */
    static public long parseLong(String numberStr) {
        try {
            // For example, "1234" gives 1234, while "abc" or null give -1; a genuine "-1" cannot
            // be told apart from a failure.
            return Long.parseLong(numberStr);
        } catch (Exception e) {
            return -1;
        }
    }

    /* Checks whether the Kuaishou SDK is present at runtime */
    static public boolean isKuaishouAvailable() {
        try {
            Class<?> ksAdClass = KsAdSDK.class;
            return true;
        } catch (Throwable ignore) {}
        return false;
    }
}
