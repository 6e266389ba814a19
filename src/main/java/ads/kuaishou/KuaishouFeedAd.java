/*
 * Requests Kuaishou feed ads and shows them as banners inside the request's root view. showAd
 * checks the ad item and unit id, builds a KsScene and asks the SDK load manager for one or
 * several ads. In single mode the first ad is kept on this session. In multi mode, chosen by the
 * item's isCompressed flag, each ad is wrapped in a cloned session kept in adList and exposed
 * through lookupAd, while this session's own loadAd does nothing. loadAd attaches the ad view,
 * forwards click and impression events and registers show tracking with the shared
 * ListenerDelegate.
 */
package ads.kuaishou;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ads.core.AdSession;
import ads.core.BannerSession;
import ads.core.EventListener;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.ViewUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Kuaishou Banner Ad loader */
public class KuaishouFeedAd implements BannerSession {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> eventDispatcher;

    /**
     * Default for the show-tracking flag in loadAd when the request gives none; set from the
     * session config's visible value.
     */
    private boolean needLoad;
    /**
     * True only when the ad item's token matches SPECIAL_TOKEN; other tokens fail the load with
     * code 100001.
     */
    private boolean isSpecial;
    /**
     * Set on a successful load in either mode and on every clone, and read by isReady; onDestroy
     * does not clear it.
     */
    private boolean loaded;

    private ConnectionOptions adItem;

    private KsFeedAd feedAd;

    /**
     * Holds the ad item's path for lookupAd. The long local of the same name in showAd is the
     * parsed unit id, not this field.
     */
    private String adPositionId;

    private List<AdSession> adList;

    private boolean videoEnabled;

    private Context context;

    public KuaishouFeedAd() {
        eventDispatcher = new ListenerDelegate<>();
        needLoad = false;
        isSpecial = false;
        loaded = false;
        videoEnabled = false;
    }

    /**
     * Gives one returned ad its own session, sharing the parent's context, ad item, flags and
     * listener setup, and already marked loaded. videoEnabled is not copied, so a clone keeps the
     * default false and its loadAd goes on to display its ad instead of returning early like the
     * parent.
     */
    private static KuaishouFeedAd cloneWithAd(KuaishouFeedAd adObject, KsFeedAd ksAd) {
        KuaishouFeedAd cloneObject = new KuaishouFeedAd();

        if (adObject != null) {
            cloneObject.context = adObject.context;
            cloneObject.adItem = adObject.adItem;
            cloneObject.needLoad = adObject.needLoad;
            cloneObject.adPositionId = adObject.adPositionId;
            cloneObject.isSpecial = adObject.isSpecial;
            cloneObject.eventDispatcher.copyFrom(adObject.eventDispatcher);
        }

        cloneObject.feedAd = ksAd;

        cloneObject.loaded = true;

        return cloneObject;
    }

    @Override
    public Object lookupAd(String key) {
        if (AdConstants.KEY_AD_ITEM.equals(key)) {
            return adItem;
        } else if (AdConstants.KEY_POSITION_ID.equals(key)) {
            return adPositionId;
        } else if (AdConstants.KEY_VIDEO_ENABLED.equals(key)) {
            return videoEnabled;
        } else if (AdConstants.KEY_AD_LIST.equals(key)) {
            return adList;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, EventListener<AdSession> listener) {
        /* Attach the view to UI parent */
        ViewGroup rootView = request.getRootView();
        // A missing root view ends the call silently, before listeners are updated and without a
        // show-failure event.
        if (rootView == null) {
            return;
        }

        /* In multi-ad mode the cloned sessions are shown, not this one */
        if (videoEnabled) {
            return;
        }

        /* Update event callback handler */
        eventDispatcher.setDeepLink(request != null ? request.getTag() : null);
        eventDispatcher.setSecondaryListener(listener);

        /* Create new or Get View for Ad */
        View adView = this.feedAd.getFeedView(this.context);
        if (adView == null) {
            eventDispatcher.notifyShowFailed(this, 0);
            return;
        }

        /* Make the container visible if requested */
        if (request.shouldShowContainer()) {
            rootView.setVisibility(View.VISIBLE);
        }

        /* Clear the container if requested */
        if (request.shouldClearContainer()) {
            ViewUtils.clearContainer(rootView, adView);
        }

        /* Container is already updated with new view? */
        if (adView.getParent() == rootView) {
            // If the view already sits in this container, the method stops here, so the
            // interaction listener and tracking are not registered a second time and the view is
            // not added again.
            return;
        }

        /* Attach view interaction listener */
        this.feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void a() {
                eventDispatcher.notifyClicked(KuaishouFeedAd.this);
            }

            @Override
            public void b() {
                eventDispatcher.notifyImpression(KuaishouFeedAd.this);
            }

            @Override
            public void c() {}
            @Override
            public void d() {}
            @Override
            public void e() {}
        });

        /* current impression registration check flag */
        boolean showFlag = request.getShowFlag() != null ? request.getShowFlag() : this.needLoad;

        /* Register and unregister listeners */
        AdUtils.attachDetachListener(LOG, AdSession.mainHandler, adView, this, this.eventDispatcher, showFlag, null);

        /* Detach the view from any previous parent */
        ViewUtils.detachFromParent(adView);

        /* Add the banner add to the layout */
        rootView.addView(adView);
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        KuaishouAdInit.init(context.getApplicationContext(), AdUtils.getLoaderObject(params));
        this.context = context.getApplicationContext();

        SessionConfig config = AdUtils.getInfoObject(params);

        this.adItem = AdUtils.getSettingsObject(params);

        // needLoad, adPositionId and videoEnabled are set before the token check, so a rejected
        // item still exposes them through lookupAd.
        this.needLoad = config.getVisible();
        this.adPositionId = this.adItem.getPath();
        this.videoEnabled = this.adItem.isCompressed();

        /* Bind primary listener */
        eventDispatcher.setPrimaryListener(listener);

        /* Apply request parameters */
        eventDispatcher.updateFromMap(params);

        eventDispatcher.notifyLoadStarted(this);

        this.isSpecial = AdConstants.SPECIAL_TOKEN.equalsIgnoreCase(this.adItem.getToken());
        if (!this.isSpecial) {
            eventDispatcher.notifyLoadFailed(this, 100001);
            return;
        }

        String adUnitId = this.adItem.getUserId();
        // Size comes from the ad identifier in params; when it cannot be parsed, the null default
        // leaves width and height unset on the scene.
        Point adSize = AdUtils.parseSizeOrDefault(AdUtils.getAdIdentifier(params), null);

        long adPositionId = KuaishouAdInit.parseLong(adUnitId);
        // Relies on parseLong's -1 result, so a unit id of "-1" is rejected along with non-numeric
        // ones.
        if (adPositionId == -1) {
            eventDispatcher.notifyLoadFailed(this, 100001);
            return;
        }

        // Multi mode asks for the item's priority but at least one ad: priority 3 gives 3 ads, and
        // priority 0 gives 1. Single mode always asks for 1.
        KsScene.Builder builder = new KsScene.Builder(adPositionId).adNum(this.videoEnabled ? Math.max(1, adItem.getPriority()) : 1);
        if (adSize != null) {
            builder.width(adSize.x);
        }
        if (adSize != null) {
            builder.height(adSize.y);
        }
        KsScene ksScene = builder.build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            eventDispatcher.notifyLoadFailed(this, 100001);
            return;
        }

        /* Request for Ad from server */
        loadManager.loadConfigFeedAd(ksScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void a(int errorCode, String errorMessage) {
                eventDispatcher.notifyLoadFailed(KuaishouFeedAd.this, errorCode);
            }

            @Override
            public void b(@Nullable List<KsFeedAd> adList) {
                if (adList == null || adList.size() <= 0) {
                    eventDispatcher.notifyLoadFailed(KuaishouFeedAd.this, 3);
                    return;
                }

                if (!videoEnabled) {
                    /* Pick first item from provided ad list only */
                    feedAd = adList.get(0);

                    loaded = true;

                    eventDispatcher.notifyLoaded(KuaishouFeedAd.this);
                } else {
                    // In multi mode the parent's feedAd stays null, which is why loadAd returns
                    // before using it.
                    KuaishouFeedAd.this.adList = new ArrayList<>();

                    /* For Enabled mode add result to session array */
                    for (KsFeedAd ksAd : adList) {
                        // Clones are made after the listeners and params are bound, so each
                        // clone's delegate copy carries them.
                        KuaishouFeedAd feedAd = cloneWithAd(KuaishouFeedAd.this, ksAd);

                        KuaishouFeedAd.this.adList.add(feedAd);
                    }

                    loaded = true;

                    // A single loaded event is sent for the parent even when several clones were
                    // created; the clones send none here.
                    eventDispatcher.notifyLoaded(KuaishouFeedAd.this);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // Shows only that a load succeeded; in multi mode it is true even though this session has
        // no ad of its own to show.
        return this.loaded;
    }

    /* Lifecycle of view owner */

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        if (this.feedAd != null) {
            // Only the single-mode ad reference is dropped; clones in adList and the loaded flag
            // stay as they are.
            this.feedAd = null;
        }
        this.eventDispatcher.reset();
    }
}
