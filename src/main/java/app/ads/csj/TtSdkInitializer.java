/*
 * Initializes the ad SDK once per process while it succeeds, guarded by a volatile static flag.
 * initSdk does nothing when already initialized, when the SDK classes are absent or when no app id
 * is given; otherwise it builds the config, calls init and then start, and resets the flag on any
 * thrown error or start failure so a later call retries.
 */
package app.ads.csj;

import android.content.Context;

import app.ads.model.AdConstants;
import app.ads.model.SyncSettings;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtSdkInitializer {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_TAG);

    /**
     * Shared by all sessions; volatile so a reset from the SDK callback is visible to the next
     * initSdk on any thread.
     */
    private static volatile boolean initialized = false;

    public static void initSdk(Context context, SyncSettings syncState) {
        try {
            if (initialized) {
                return;
            }
            if (!isSdkAvailable()) {
                return;
            }
            // Without an app id nothing is initialized and the flag stays false, so a later call
            // with settings can still succeed.
            if (syncState == null || StringUtils.isEmpty(syncState.getAppId())) {
                return;
            }

            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(syncState.getAppId())
                    .appName(DeviceInfo.getAppName(context, context.getPackageName()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(false)
                    .directDownloadNetworkType(new int[]{4, 3, 5, 6})
                    .supportMultiProcess(false)
                    .build();

            TTAdSdk.init(context, config);

            // The flag is set before start, so a failure reported from within start is not
            // overwritten. An exception or a reported failure clears it and the next call retries.
            initialized = true;

            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void b() {
                }

                @Override
                public void a(int i, String s) {
                    initialized = false;
                }
            });
        } catch (Throwable ex) {
            // ignore
            initialized = false;
        }
    }

    /**
     * Referencing the class literal throws a linkage error when the SDK is not packaged; that
     * error is caught and reported as false.
     */
    public static boolean isSdkAvailable() {
        try {
            Class<TTAdSdk> cls = TTAdSdk.class;
            return true;
        } catch (Throwable ex) {
            // ignore
            return false;
        }
    }
}
