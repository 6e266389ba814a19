/*
 * Wraps one express-ad load from the ad SDK as a banner session. showAd initializes the SDK, reads
 * settings from the parameters map, requests one or more ads and hands each to bindExpressAd,
 * which registers interaction callbacks and calls render; a successful render marks the session
 * ready and reports it loaded. In multi-ad mode each returned ad is rendered into a new
 * sub-session that shares the parent's settings and listener state, and the parent reports once
 * every render has finished. loadAd must follow a successful load: it attaches the rendered view
 * to the request's container and hooks download and dislike callbacks.
 */
package app.ads.csj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.BannerSession;
import ads.core.EventListener;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.ViewUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TtExpressBannerAd implements BannerSession {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_TAG);

    /**
     * Event fan-out shared by load and display: showAd sets the primary listener and map-driven
     * options, loadAd adds the secondary listener, and bindExpressAd copies this state into each
     * sub-ad so sub-ad events reach the same listeners.
     */
    private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<>();
    private ConnectionOptions adData;
    /**
     * Fallback show flag for attachDetachListener, taken from SessionConfig.getVisible in showAd;
     * a non-null show flag on the request takes precedence.
     */
    private boolean mute = false;
    private TTNativeExpressAd expressAd;
    /**
     * Readiness flag returned by isReady: set by a successful render in single mode, or by
     * checkAllLoaded once at least one sub-ad rendered; onDestroy clears it.
     */
    private boolean rendered;
    /**
     * True when the settings token equals BANNER_AD_TYPE ignoring case; it picks both the default
     * size and which SDK load method runs.
     */
    private boolean isBanner = false;
    private Context context;
    private String adId;
    /**
     * Taken from adData.isCompressed in showAd and not copied into sub-ads, so each sub-ad stays
     * in single mode and can attach its own view.
     */
    private boolean isMultiAd = false;
    /**
     * Sub-sessions whose render succeeded, published by checkAllLoaded; stays null in single mode
     * and until every render has reported.
     */
    private List<AdSession> subAds = null;

    /**
     * The constants are compared against the key, so a null or unknown key returns null instead of
     * throwing.
     */
    @Override
    public Object lookupAd(String adCallback) {
        if (AdConstants.KEY_SETTINGS.equals(adCallback)) {
            return adData;
        }
        if (AdConstants.KEY_AD_ID.equals(adCallback)) {
            return adId;
        }
        if (AdConstants.KEY_MULTI_AD.equals(adCallback)) {
            return isMultiAd;
        }
        if (AdConstants.KEY_SUB_ADS.equals(adCallback)) {
            return subAds;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, final EventListener<AdSession> viewCallback) {
        // Without a container the call returns without notifying any listener.
        ViewGroup rootView = request.getRootView();
        if (rootView == null) {
            return;
        }
        if (isMultiAd) {
            // in multi-ad mode the rendered sub-ads are shown instead
            return;
        }
        listeners.setDeepLink(request != null ? request.getTag() : null);
        listeners.setSecondaryListener(viewCallback);
        // expressAd is only set by bindExpressAd, so in single mode this relies on showAd having
        // delivered an ad before loadAd runs.
        View adView = expressAd.getExpressAdView();
        if (request.shouldMakeVisible()) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (request.shouldClearContainer()) {
            ViewUtils.removeOtherViews(rootView, adView);
        }
        if (adView.getParent() == rootView) {
            // already attached to this container
            return;
        }

        // The request's flag wins when present; for example a null request flag with mute true
        // passes true.
        boolean showFlag = request.getShowFlag() != null ? request.getShowFlag() : mute;
        AdUtils.attachDetachListener(logger, AdSession.MAIN_HANDLER, adView, this, listeners, showFlag, null);
        // An Android view can have only one parent, so the ad view is detached from any earlier
        // container before being added here.
        ViewUtils.removeFromParent(adView);
        rootView.addView(adView);

        // Only the finished-download callback c and the installed callback f are forwarded; the
        // installed event carries 0 bytes because that callback has no size.
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void c(long totalBytes, String fileName, String appName) {
                listeners.notifyDownloadFinished(TtExpressBannerAd.this, new EventListener.Details(totalBytes, fileName, appName));
            }

            @Override
            public void f(String fileName, String appName) {
                listeners.notifyInstalled(TtExpressBannerAd.this, new EventListener.Details(0L, fileName, appName));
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
        });

        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        // Only dislike callback a is forwarded, as a close event.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void a() {
                listeners.notifyClosed(TtExpressBannerAd.this);
            }

            @Override
            public void b(int i, String s, boolean b) {
            }

            @Override
            public void c() {
            }
        });
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> parameters, final EventListener<AdSession> listener) {
        // The SDK is initialized first; TtSdkInitializer returns at once on later calls after a
        // successful start.
        SyncSettings appsConfig = AdUtils.getLoaderObject(parameters);
        TtSdkInitializer.initSdk(context.getApplicationContext(), appsConfig);

        // The application context is kept rather than the caller's; loadAd uses it to reach
        // AdManager and sub-ads inherit it.
        this.context = context.getApplicationContext();
        SessionConfig info = AdUtils.getInfoObject(parameters);
        adData = AdUtils.getSettingsObject(parameters);
        mute = info.getVisible();
        adId = adData.getPath();
        isMultiAd = adData.isCompressed();
        listeners.setPrimaryListener(listener);
        listeners.updateFromMap(parameters);

        // Load start is reported before the manager check, so a missing manager yields a start
        // event followed by failure 100001.
        listeners.notifyLoadStarted(this);

        final TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            listeners.notifyLoadFailed(this, 100001);
            return;
        }

        isBanner = AdConstants.BANNER_AD_TYPE.equalsIgnoreCase(adData.getToken());

        String codeId = adData.getUserId();
        // When the identifier does not parse, banner-token ads fall back to 320x250 and all others
        // to 300x50.
        Point adSize = isBanner ? AdUtils.parseSizeOrDefault(AdUtils.getAdIdentifier(parameters), new Point(320, 250)) :
                AdUtils.parseSizeOrDefault(AdUtils.getAdIdentifier(parameters), new Point(300, 50));

        // Ad count is the priority clamped to at least 1 in multi-ad mode (priority 0 gives 1,
        // priority 4 gives 4) and 1 otherwise; the 300x250 size applies only if the size helper
        // returns null.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(isMultiAd ? Math.max(1, adData.getPriority()) : 1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adSize != null ? adSize.x : 300f, adSize != null ? adSize.y : 250f)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdNative adNative = ttAdManager.createAdNative(context);
        TTAdNative.NativeExpressAdListener expressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void a(int i, String s) {
                listeners.notifyLoadFailed(TtExpressBannerAd.this, i);
            }

            public void b(final List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as failure code 3.
                if (ads == null || ads.size() <= 0) {
                    listeners.notifyLoadFailed(TtExpressBannerAd.this, 3);
                    return;
                }

                if (isMultiAd == false) {
                    // Single mode renders only the first ad into this session itself, passing no
                    // parent so no state is copied.
                    renderAd(TtExpressBannerAd.this, null, ads.get(0), new ExpressCallback() {
                        @Override
                        public void onSuccess() {
                            listeners.notifyLoaded(TtExpressBannerAd.this);
                        }

                        @Override
                        public void onFailure() {
                            listeners.notifyLoadFailed(TtExpressBannerAd.this, 0);
                        }
                    });
                } else {
                    // These lists are shared by every callback of the batch; the contains checks
                    // keep a sub-ad from being counted twice if its render result fires again.
                    final List<AdSession> successAds = new ArrayList<>();
                    final List<AdSession> failedAds = new ArrayList<>();

                    for (TTNativeExpressAd ad : ads) {
                        final TtExpressBannerAd sub = new TtExpressBannerAd();
                        renderAd(sub, TtExpressBannerAd.this, ad, new ExpressCallback() {
                            @Override
                            public void onSuccess() {
                                if (successAds.contains(sub) == false) {
                                    successAds.add(sub);
                                }
                                // Each outcome rechecks the totals on the parent; with three ads
                                // nothing is reported until three outcomes are recorded.
                                notifySubAds(TtExpressBannerAd.this, ads.size(), successAds, failedAds);
                            }

                            @Override
                            public void onFailure() {
                                if (failedAds.contains(sub) == false) {
                                    failedAds.add(sub);
                                }
                                notifySubAds(TtExpressBannerAd.this, ads.size(), successAds, failedAds);
                            }
                        });
                    }
                }
            }
        };

        // The flag that chose the 320x250 default sends banner-token ads to loadNativeExpressAd;
        // other tokens go to loadBannerExpressAd.
        if (isBanner != true) {
            adNative.loadBannerExpressAd(adSlot, expressAdListener);
        } else {
            adNative.loadNativeExpressAd(adSlot, expressAdListener);
        }
    }

    @Override
    public boolean isReady() {
        return rendered;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * The field is nulled before destroy(), so anything reached during destroy already sees no ad
     * and a second onDestroy skips it.
     */
    @Override
    public void onDestroy() {
        if (expressAd != null) {
            TTNativeExpressAd ad = expressAd;
            expressAd = null;
            ad.destroy();
        }

        rendered = false;
        listeners.reset();
    }

    /**
     * Binds expressAd into ad; that is the parent whose state is copied, or null when ad is the
     * loading session itself.
     */
    private static void renderAd(final TtExpressBannerAd ad, TtExpressBannerAd that, TTNativeExpressAd expressAd, final ExpressCallback callback) {
        ad.bindExpressAd(that, expressAd, callback);
    }

    private static void notifySubAds(TtExpressBannerAd ad, int total, List<AdSession> successAds, List<AdSession> failedAds) {
        ad.checkAllLoaded(total, successAds, failedAds);
    }

    /**
     * Copies the parent's context, settings, mute flag, id, token flag and listener state when a
     * parent is given, then stores the ad and starts rendering.
     */
    private void bindExpressAd(TtExpressBannerAd that, TTNativeExpressAd expressAd, final ExpressCallback callback) {
        if (that != null) {
            this.context = that.context;
            this.adData = that.adData;
            this.mute = that.mute;
            this.adId = that.adId;
            this.isBanner = that.isBanner;
            listeners.copyFrom(that.listeners);
        }

        this.expressAd = expressAd;

        // Callback c is a render failure and d a render success, which marks this session rendered
        // before the callback runs; b forwards a show and a forwards a click.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void c(View view, String msg, int code) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void d(View view, float width, float height) {
                rendered = true;

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void b(View view, int type) {
                listeners.notifyShown(TtExpressBannerAd.this);
            }

            @Override
            public void a(View view, int type) {
                listeners.notifyClicked(TtExpressBannerAd.this);
            }
        });
        expressAd.render();
    }

    /**
     * Reports the multi-ad outcome once: the rendered guard stops calls after success, and nothing
     * happens until successes plus failures reach total.
     */
    private void checkAllLoaded(int total, List<AdSession> successAds, List<AdSession> failedAds) {
        if (rendered) {
            return;
        }

        if (successAds.size() + failedAds.size() < total) {
            return;
        }

        // For example, 2 successes and 1 failure out of 3 publish the 2 sub-ads as loaded; 0
        // successes out of 3 report failure code 0.
        if (successAds.size() > 0) {
            rendered = true;

            subAds = successAds;
            listeners.notifyLoaded(TtExpressBannerAd.this);
            return;
        }

        listeners.notifyLoadFailed(TtExpressBannerAd.this, 0);
    }

    /**
     * Outcome of rendering one express ad, routed to load events in single mode and to
     * checkAllLoaded in multi-ad mode.
     */
    public interface ExpressCallback {
        void onSuccess();
        void onFailure();
    }
}
