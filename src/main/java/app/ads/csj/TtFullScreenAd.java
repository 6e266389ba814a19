/*
 * Loads one full-screen video ad and shows it once. showAd initializes the SDK, reads settings and
 * the expiry value, requests the ad and, on success, stores it with an interaction listener that
 * forwards shown, clicked, closed and possibly rewarded events. loadAd shows the stored ad over
 * the current activity and then drops the reference, so each successful load is shown at most
 * once.
 */
package app.ads.csj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.InterstitialSession;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.CoinReward;
import app.util2.ListenerDelegate;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

public class TtFullScreenAd implements InterstitialSession {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<>();

    private ConnectionOptions settings;
    /**
     * Expiry value from settings, returned for KEY_EXPIRES_AT.
     */
    private Long timestamp;
    /**
     * Pending ad, typed Object so loadAd can handle either SDK type, though showAd stores only
     * TTFullScreenVideoAd; null before a load succeeds and after each show or onDestroy.
     */
    private Object ad;
    private Context context;
    private String adType;
    @Override
    public Object lookupAd(String adCallback) {
        if (AdConstants.KEY_SETTINGS.equals(adCallback)) {
            return settings;
        }
        if (AdConstants.KEY_EXPIRES_AT.equals(adCallback)) {
            return timestamp;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, EventListener<AdSession> viewCallback) {
        // Listeners are set before the null check, so a show failure also reaches viewCallback.
        listeners.setDeepLink(request != null ? request.getTag() : null);
        listeners.setSecondaryListener(viewCallback);

        // 100008 is reported when display is asked for before a load succeeds, after the ad was
        // shown or after onDestroy.
        if (ad == null) {
            listeners.notifyShowFailed(this, 100008);
            return;
        }

        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void c(long totalBytes, String fileName, String appName) {
                listeners.notifyDownloadFinished(TtFullScreenAd.this, new EventListener.Details(totalBytes, fileName, appName));
            }

            @Override
            public void f(String fileName, String appName) {
                listeners.notifyInstalled(TtFullScreenAd.this, new EventListener.Details(0L, fileName, appName));
            }

            @Override
            public void e() {
            }

            @Override
            public void a(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void b(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void d(long totalBytes, long currBytes, String fileName, String appName) {
            }
        };

        // When no current activity is known, the stored application context is converted with
        // toActivityCompat instead.
        Activity activity = AdManager.getInstance(context).getCurrentActivity();

        if (ad instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) ad).setDownloadListener(downloadListener);
            if (activity != null) {
                ((TTFullScreenVideoAd) ad).showFullScreenVideoAd(activity);
            } else {
                ((TTFullScreenVideoAd) ad).showFullScreenVideoAd(AdUtils.toActivityCompat(context));
            }
            // Show start is reported right after the show call, separately from the SDK's shown
            // callback.
            listeners.notifyShowStarted(this);
        }

        if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).setDownloadListener(downloadListener);
            if (activity != null) {
                ((TTNativeExpressAd) ad).showInteractionExpressAd(activity);
            } else {
                ((TTNativeExpressAd) ad).showInteractionExpressAd(AdUtils.toActivityCompat(context));
            }
            listeners.notifyShowStarted(this);
        }
        // Cleared after either branch, so isReady turns false until the next load succeeds.
        ad = null;
    }

    @Override
    public void showAd(Context context, ViewRequest renderIntent, Map<String, Object> parameters, final EventListener<AdSession> listener) {
        SyncSettings appsConfig = AdUtils.getLoaderObject(parameters);
        TtSdkInitializer.initSdk(context.getApplicationContext(), appsConfig);

        // Kept for loadAd, which resolves the current activity through it.
        this.context = context.getApplicationContext();
        settings = AdUtils.getSettingsObject(parameters);
        timestamp = settings.getExpiresAt();
        listeners.setPrimaryListener(listener);
        listeners.updateFromMap(parameters);

        // Start is reported before the manager check, so a missing manager yields start then
        // failure 100001.
        listeners.notifyLoadStarted(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            listeners.notifyLoadFailed(this, 100001);
            return;
        }

        String codeId = settings.getUserId();
        adType = settings.getToken();
        // An empty token or the text null in any case becomes DEFAULT_AD_TYPE; for example NULL is
        // replaced.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = AdConstants.DEFAULT_AD_TYPE;
        }

        // Falls back to 320x480 when the endpoint does not parse as a size.
        Point adSize = AdUtils.parseSizeOrDefault(settings.getEndpoint(), new Point(320, 480));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(adSize.x, adSize.y)
                .build();

        TTAdNative adNative = ttAdManager.createAdNative(context);
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void a(int i, String s) {
                // The SDK's error code is forwarded unchanged.
                listeners.notifyLoadFailed(TtFullScreenAd.this, i);
            }

            @Override
            public void b(TTFullScreenVideoAd ad) {
                setAd(TtFullScreenAd.this, ad);
                // The listener is attached before the loaded event, so a show started from that
                // event already reports interactions.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void a() {
                        // Callback a reports closing; a reward is sent first, only when the
                        // settings path equals REWARD_AD_ID ignoring case, so rewarded precedes
                        // closed.
                        if ((getSettings(TtFullScreenAd.this) != null) && (AdConstants.REWARD_AD_ID.equalsIgnoreCase(getSettings(TtFullScreenAd.this).getPath()))) {
                            listeners.notifyRewarded(TtFullScreenAd.this, new CoinReward());
                        }
                        listeners.notifyClosed(TtFullScreenAd.this);
                    }

                    @Override
                    public void d() {
                    }

                    @Override
                    public void e() {
                    }

                    @Override
                    public void c() {
                        listeners.notifyClicked(TtFullScreenAd.this);
                    }

                    @Override
                    public void b() {
                        listeners.notifyShown(TtFullScreenAd.this);
                    }
                });
                listeners.notifyLoaded(TtFullScreenAd.this);
            }

            @Override
            public void d(TTFullScreenVideoAd ad) {
            }

            @Override
            public void c() {
            }
        });
    }

    @Override
    public boolean isReady() {
        return ad != null;
    }

    @Override
    public void onDestroy() {
        ad = null;
        listeners.reset();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Static accessors used by the anonymous listeners to write and read this session's fields.
     */
    private static Object setAd(TtFullScreenAd ad, Object object) {
        ad.ad = object;
        return object;
    }

    private static ConnectionOptions getSettings(TtFullScreenAd ad) {
        return ad.settings;
    }
}
