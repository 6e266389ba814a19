/*
 * Starts the Huawei Ads SDK from a value in the sync settings and reports whether the SDK classes
 * exist at runtime. Each Huawei ad session calls init before requesting an ad, and the provider
 * uses the availability check to decide whether it is enabled.
 */
package ads.huawei;

import android.content.Context;

import app.ads.model.AdConstants;
import app.ads.model.SyncSettings;
import app.util2.StringUtils;

import com.huawei.hms.ads.HwAds;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Huawei Ads SDK initialization */
public class HuaweiAdInit {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    /**
     * Becomes true only after HwAds.init returns. Null settings, an empty value or an error thrown
     * by the SDK leave it false, so a later call tries again.
     */
    private static boolean initialized = false;

    /* Initialize Huawei Ads SDK with App ID */
    static public void init(Context context, SyncSettings syncObject) {
        try {
            if (initialized) {
                return;
            }
            if (!isHuaweiAvailable()) {
                return;
            }

            if (syncObject != null && !StringUtils.isEmpty(syncObject.getTimeoutValue())) {
                HwAds.init(context, syncObject.getTimeoutValue());
                initialized = true;
            }
        } catch (Throwable ex) {
            /* Ignore exceptions */
        }
    }

    /* Checks whether the Huawei Ads SDK is present at runtime */
    static public boolean isHuaweiAvailable() {
        try {
            // Evaluating the class literal throws an error when the SDK is absent at runtime, and
            // the catch turns that into false.
            Class<?> hwAdsClass = HwAds.class;
            return true;
        } catch (Throwable ignore) {}
        return false;
    }
}
