/*
 * Loads native ad data through the SDK in showAd. loadAd then inflates a view from the request's
 * layout builder, fills it with the ad's images and texts, binds click, CTA and optional video
 * views, and attaches it inside a NativeAdContainer to the requested container. Settings from the
 * options map (config, placement, ad size, exposure default) are kept in fields that loadAd and
 * copyWithAd read, so showAd must run first. SDK and view events reach listeners through a shared
 * ListenerDelegate. AdManager tracks the session while its container is attached to an Activity's
 * window.
 */
package app.ad.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ViewHolder;
import app.ui.ViewHolderFactory;

import app.util2.AdUtils;
import app.util2.CollectionUtils;
import app.util2.ListenerDelegate;
import app.util2.StringUtils;
import app.util2.ViewImageHelper;
import app.util2.ViewUtils;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;

import ads.core.AdManager;
import ads.core.AdParams;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.RewardedSession;
import ads.core.ViewRequest;
import com.lormeria.scanner.R;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Native session. In single mode, one data item is bound to a view in loadAd. In multi mode
 * (multiAd), each returned item is wrapped in its own NativeAd copy, exposed through the ADS_LOOKUP_KEY
 * lookup, and this instance renders nothing.
 */
public class NativeAd implements RewardedSession {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.ADS_LOGGER_NAME);

    private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

    /**
     * Default exposure flag taken from the info object's visibility; loadAd uses it only when the
     * request carries no show flag of its own.
     */
    private boolean exposeOnShow;
    /**
     * Scaled size computed in showAd from the ad identifier. When it is set, it overrides the
     * width and height of the inflated view's layout params.
     */
    private Point adSize;

    private boolean multiAd;

    private ConnectionOptions config;

    private String adId;
    private String placement;

    private NativeUnifiedADData nativeAd;
    /**
     * Becomes true once data has arrived: set directly in single mode, set by tryDispatch in multi
     * mode, and preset for every copy.
     */
    private boolean loaded;
    /**
     * Per-item sessions built in multi mode. It stays null in single mode and until every returned
     * item has been wrapped.
     */
    private List<AdSession> ads;
    private AdParams adOptions;

    public NativeAd() {
        this.exposeOnShow = false;
        this.multiAd = false;
    }

    /**
     * Builds a session for one data item that shares the base's config, placement, size and
     * options and gets a copy of its listeners. multiAd stays false from the constructor, so the
     * copy renders its item through the normal loadAd path. loaded is preset, so the copy's
     * isReady returns true at once.
     */
    private static NativeAd copyWithAd(NativeAd base, NativeUnifiedADData data) {
        NativeAd temp = new NativeAd();

        if (base != null) {
            temp.config = base.config;

            temp.exposeOnShow = base.exposeOnShow;

            temp.adId = base.adId;
            temp.placement = base.placement;
            temp.adSize = base.adSize;

            temp.adOptions = base.adOptions;
            temp.callbacks.copyFrom(base.callbacks);
        }

        temp.nativeAd = data;
        temp.loaded = true;

        return temp;
    }

    @Override
    public void showAd(final Context activity, final ViewRequest adView, Map<String, Object> options, final EventListener<AdSession> callback) {
        GdtSdkHelper.init(activity.getApplicationContext(), AdUtils.getLoaderObject(options));

        SessionConfig infoObject = AdUtils.getInfoObject(options);

        this.config = AdUtils.getSettingsObject(options);

        this.exposeOnShow = infoObject.getVisible();

        // Here adId is a String from getPath, unlike the Long field in the other sessions.
        // lookupAd returns it for NATIVE_AD_ID_LOOKUP_KEY.
        this.adId = config.getPath();
        this.placement = config.getDescription();

        // isCompressed selects multi mode. The mode decides how many items are requested and how
        // the load callback treats them.
        this.multiAd = config.isCompressed();

        this.callbacks.setPrimaryListener(callback);
        this.callbacks.updateFromMap(options);
        this.callbacks.notifyLoading(this);

        String adUnitId = config.getUserId();
        this.adSize = AdUtils.getScaledPoint(activity, AdUtils.getAdIdentifier(options));

        NativeADUnifiedListener listener = new NativeADUnifiedListener() {

            // State for one load: loadedAds maps each data item to its wrapping copy, and pending
            // counts toward the total together with it; expectedCount is the number of items the
            // SDK returned.
            private final List<NativeUnifiedADData> pending;

            private final WeakHashMap<NativeUnifiedADData, NativeAd> loadedAds;

            private int expectedCount;

            {
                this.pending = new ArrayList<>();

                this.loadedAds = new WeakHashMap<>();
            }

            // Fires at most once per load, because later calls return as soon as loaded is set. It
            // waits until wrapped plus pending items reach expectedCount, then publishes the
            // copies to ads and reports loaded, or reports error 0 if none were wrapped. Example:
            // with 3 items returned, the first two puts give totals 1 and 2 and return early; the
            // third gives 3 and triggers notifyLoaded.
            private void tryDispatch() {
                if (loaded) {
                    return;
                }

                int total = loadedAds.size() + pending.size();

                if (total < expectedCount) {
                    return;
                }

                if (loadedAds.size() > 0) {
                    loaded = true;

                    List<AdSession> parsed = new ArrayList<>(loadedAds.values());

                    ads = parsed;

                    callbacks.notifyLoaded(NativeAd.this);

                    return;
                }

                callbacks.notifyError(NativeAd.this, 0);
            }

            @Override
            public void b(List<NativeUnifiedADData> list) {
                // A list whose sizeOf is zero or less is reported as error 3 before the mode is
                // checked.
                if (CollectionUtils.sizeOf(list) <= 0) {
                    callbacks.notifyError(NativeAd.this, 3);
                    return;
                }

                // Single mode keeps only the first item and ignores the rest.
                if (!multiAd) {
                    NativeUnifiedADData parsed = list.get(0);

                    nativeAd = parsed;
                    loaded = true;

                    callbacks.notifyLoaded(NativeAd.this);
                    return;
                }

                // expectedCount is set before the loop so that tryDispatch, called after each put,
                // can tell when the last item has been wrapped.
                expectedCount = list.size();

                for (NativeUnifiedADData data : list) {
                    if (config != null) {
                        // config is told about each item as it is wrapped.
                        config.onAdDataLoaded();
                    }

                    loadedAds.put(data, copyWithAd(NativeAd.this, data));

                    tryDispatch();
                }
            }

            @Override
            public void c(AdError adError) {
                callbacks.notifyError(NativeAd.this, adError.getErrorCode());
            }

        };

        NativeUnifiedAD controller = new NativeUnifiedAD(activity, adUnitId, listener);

        // Multi mode requests getPriority items with a floor of 1, so a priority of 0 or less asks
        // for 1 and a priority of 5 asks for 5. Single mode always requests 1.
        controller.loadData(multiAd ? Math.max(1, config.getPriority()) : 1);
    }

    /**
     * ADS_LOOKUP_KEY yields the per-item copies only after a multi-mode load completes.
     * MULTI_AD_LOOKUP_KEY returns the flag boxed as a Boolean.
     */
    @Override
    public Object lookupAd(String key) {
        if (AdConstants.CONFIG_LOOKUP_KEY.equals(key)) {
            return config;
        }

        if (AdConstants.NATIVE_AD_ID_LOOKUP_KEY.equals(key)) {
            return adId;
        }

        if (AdConstants.MULTI_AD_LOOKUP_KEY.equals(key)) {
            return multiAd;
        }

        if (AdConstants.ADS_LOOKUP_KEY.equals(key)) {
            return ads;
        }

        return null;
    }

    @Override
    public void loadAd(final ViewRequest view, final EventListener<AdSession> eventListener) {
        // Nothing is rendered, and no listener or tag is stored, when the request has no
        // container, in multi mode, or when no view builder is available.
        ViewGroup target = view.getContainer();

        if (target == null) {
            return;
        }

        if (this.multiAd) {
            return;
        }

        ViewHolderFactory viewBuilder;

        // The request's own layout builder wins; otherwise one is created from the container's
        // context and adOptions.
        if (view.getLayout() != null) {
            viewBuilder = view.getLayout();
        } else {
            viewBuilder = ViewRequest.createBuilderFor(target.getContext(), this.adOptions);
        }

        if (viewBuilder == null) {
            return;
        }

        String tag = view != null ? view.getTag() : null;
        callbacks.setDeepLink(tag);
        callbacks.setSecondaryListener(eventListener);

        ViewHolder holder = viewBuilder.createView(target);

        NativeAdContainer adContainer = new NativeAdContainer(target.getContext());

        View customView = holder.getView();

        // Both dimensions are replaced only when adSize is set and the view already has layout
        // params; a view without them keeps its own size.
        if (adSize != null) {
            ViewGroup.LayoutParams layoutParams = customView.getLayoutParams();

            if (layoutParams != null) {
                layoutParams.width = adSize.x;
                layoutParams.height = adSize.y;
            }
        }

        adContainer.addView(customView);

        // Pattern types 1, 2 and 4 take the large image from getImgUrl, and type 3 takes it from
        // the first entry of getImgList. Each of these types also loads the icon into the subtitle
        // view, and any other type loads no images.
        int adType = nativeAd.getAdPatternType();

        if (adType == 4 || adType == 1 || adType == 2) {
            ViewImageHelper.loadImageInto(nativeAd.getIconUrl(), holder.getSubtitleView());

            ViewImageHelper.loadImageInto(nativeAd.getImgUrl(), holder.getFooterView());
        }

        if (adType == 3) {
            ViewImageHelper.loadImageInto(nativeAd.getIconUrl(), holder.getSubtitleView());

            ViewImageHelper.loadImageInto((String) nativeAd.getImgList().get(0), holder.getFooterView());
        }

        // Text goes to the holder's views as written: the icon view gets getTitle, the title view
        // gets getDesc, and the body view later gets the button label.
        AdUtils.setViewText(holder.getIconView(), nativeAd.getTitle());

        AdUtils.setViewText(holder.getTitleView(), nativeAd.getDesc());

        // An app ad with empty CTA text gets APP_DOWNLOAD; otherwise the CTA text is used, and if
        // that is empty the label falls back to DEFAULT_CTA. Example: a non-app ad with no CTA
        // text ends at DEFAULT_CTA.
        String buttonLabel = null;

        if (nativeAd.isAppAd() && TextUtils.isEmpty(this.nativeAd.getCTAText())) {
            buttonLabel = target.getContext().getString(R.string.APP_DOWNLOAD);
        } else {
            buttonLabel = this.nativeAd.getCTAText();
        }

        if (TextUtils.isEmpty(buttonLabel)) {
            buttonLabel = target.getContext().getString(R.string.DEFAULT_CTA);
        }

        AdUtils.setViewText(holder.getBodyView(), buttonLabel);

        // Only whether this array contains CLICK_ROOT_VIEW is used below.
        String[] attrEventClick = StringUtils.getStringArray(this.placement, new String[]{AdConstants.DEFAULT_CLICK_AREA});

        // The click list starts with the non-null filled views, adds the root view if enabled,
        // then appends further non-null views from getViews that are not already listed, so no
        // view is registered twice.
        List<View> clickableViews = new ArrayList<>(AdUtils.collectNonNullViews(
                holder.getIconView(),
                holder.getTitleView(),
                holder.getSubtitleView(),
                holder.getFooterView(),
                holder.getBodyView()));

        // The root view is clickable only when the placement enables it
        if (CollectionUtils.containsIgnoreCase(attrEventClick, AdConstants.CLICK_ROOT_VIEW)) {
            clickableViews.add(customView);
        }

        List<View> collectedViews = holder.getViews();
        if (collectedViews != null) {
            for (View v : collectedViews) {
                if (v != null) {
                    if (clickableViews.contains(v)) {
                        continue;
                    }

                    clickableViews.add(v);
                }
            }
        }

        // bindAdToView receives the container and the click list. The body view is also bound as a
        // CTA view, but only when the ad has its own CTA text.
        this.nativeAd.bindAdToView(target.getContext(), adContainer, null, clickableViews);

        if (!TextUtils.isEmpty(this.nativeAd.getCTAText())) {
            List<View> clickButtons = AdUtils.collectNonNullViews(
                    holder.getBodyView());

            this.nativeAd.bindCTAViews(clickButtons);
        }

        // Only two of these callbacks reach listeners: a() reports ready and c() reports close.
        this.nativeAd.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void b(AdError adError) {
            }

            @Override
            public void a() {
                callbacks.notifyReady(NativeAd.this);
            }

            @Override
            public void d() {
            }

            @Override
            public void c() {
                callbacks.notifyClose(NativeAd.this);
            }

        });

        // A MediaView is added only for pattern type 2, and only when the holder supplies a group
        // view; all of its player callbacks are ignored.
        final boolean showMedia = adType == 2;

        ViewGroup videoTarget = holder.getGroupView();
        if (showMedia && videoTarget != null) {
            MediaView mediaView = new MediaView(target.getContext());

            videoTarget.addView(mediaView);

            // Muted autoplay follows config.isRetryOnFailure, and the detail page is always
            // unmuted.
            nativeAd.bindMediaView(mediaView,
                    new VideoOption.Builder()
                            .setAutoPlayMuted(config != null && config.isRetryOnFailure())
                            .setDetailPageMuted(false)
                            .build(),
                    new NativeADMediaListener() {

                        @Override
                        public void b() {
                            // Ignore
                        }

                        @Override
                        public void f() {
                            // Ignore
                        }

                        @Override
                        public void k() {
                            // Ignore
                        }

                        @Override
                        public void j() {
                            // Ignore
                        }

                        @Override
                        public void i() {
                            // Ignore
                        }

                        @Override
                        public void a() {
                            // Ignore
                        }

                        @Override
                        public void e(int i) {
                            // Ignore
                        }

                        @Override
                        public void h() {
                            // Ignore
                        }

                        @Override
                        public void c(AdError adError) {
                            // Ignore
                        }

                        @Override
                        public void d() {
                            // Ignore
                        }

                        @Override
                        public void g() {
                            // Ignore
                        }

                    });
        }

        // notifyExposed fires here, before the container is attached to the target or made
        // visible.
        callbacks.notifyExposed(this);

        if (view.isForceVisible()) {
            target.setVisibility(View.VISIBLE);
        }

        if (view.isWrapContainer()) {
            ViewUtils.wrapViewGroup(target, adContainer);
        }

        // If wrapViewGroup already made target the parent, the addView below is skipped. A view
        // with a parent cannot be added again.
        final boolean alreadyParented = adContainer.getParent() == target;

        // A non-null show flag on the request overrides the exposeOnShow default from showAd.
        boolean expose = view.getShowFlag() != null
                ? view.getShowFlag()
                : exposeOnShow;

        // On attach, the listener registers this session with AdManager for the view's Activity,
        // and on detach it removes it; contexts that are not an Activity are skipped. The expose
        // flag goes to attachDetachListener together with the container.
        AdUtils.attachDetachListener(logger, AdSession.mainHandler, adContainer, this, this.callbacks, expose, new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                Context ctx = view.getContext();

                if (ctx instanceof Activity) {
                    AdManager.getInstance(ctx).addListener(((Activity) ctx), NativeAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Context ctx = view.getContext();

                if (ctx instanceof Activity) {
                    AdManager.getInstance(ctx).removeListener(((Activity) ctx), NativeAd.this);
                }
            }
        });

        // prepareView runs only on the path where this method itself adds the container to the
        // target.
        if (!alreadyParented) {
            ViewUtils.prepareView(adContainer);

            target.addView(adContainer);
        }
    }

    @Override
    public boolean isReady() {
        return this.loaded;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Only the bound data item is resumed; onPause does nothing.
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The data item is destroyed and cleared, so a second onDestroy skips it.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

        this.callbacks.reset();
    }
}
