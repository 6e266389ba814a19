/*
 * Loads a single native feed ad and binds it into a layout supplied by the caller. showAd
 * initializes the SDK, reads settings, requests feed ads and keeps only the first; loadAd then
 * builds an item through a ViewHolderFactory, fills its images and texts, registers click and
 * impression tracking, and attaches the item to the request's container. Events from the SDK go
 * through one listener delegate, whose primary listener comes from showAd and secondary from
 * loadAd.
 */
package app.ads.csj;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdParams;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.RewardedSession;
import ads.core.ViewRequest;
import ads.core.res.AdStrings;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.ui.ViewHolder;
import app.ui.ViewHolderFactory;
import app.util2.AdUtils;
import app.util2.CollectionUtils;
import app.util2.ListenerDelegate;
import app.util2.StringUtils;
import app.util2.ViewImageHelper;
import app.util2.ViewUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TtFeedAdHolder implements RewardedSession {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<>();
    private ConnectionOptions settings;
    private boolean mute = false;
    /**
     * Slot list text from settings.getDescription; loadAd splits it and, when it includes
     * ROOT_SLOT_ID, makes the whole item clickable.
     */
    private String slotId;
    private TTFeedAd feedAd;
    private String adId;
    private AdParams adStyle;
    /**
     * Scaled size computed in showAd; when non-null it overrides the created item's layout width
     * and height.
     */
    private Point imageSize;

    @Override
    public Object lookupAd(String adCallback) {
        if (AdConstants.KEY_SETTINGS.equals(adCallback)) {
            return settings;
        }
        if (AdConstants.KEY_AD_ID.equals(adCallback)) {
            return adId;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, final EventListener<AdSession> listener) {
        // Without a container the call returns without notifying any listener.
        ViewGroup rootView = request.getContainer();
        if (rootView == null) {
            return;
        }
        ViewHolderFactory viewHolderFactory;
        // A layout on the request is preferred; otherwise a factory is built from the container's
        // context and adStyle, and a null result ends the call.
        if (request.getLayout() != null) {
            viewHolderFactory = request.getLayout();
        } else {
            viewHolderFactory = ViewRequest.createBuilderFor(rootView.getContext(), adStyle);
        }
        if (viewHolderFactory == null) {
            // no layout to render into
            return;
        }
        listeners.setDeepLink(request != null ? request.getTag() : null);
        listeners.setSecondaryListener(listener);

        ViewHolder viewHolder = viewHolderFactory.createView(rootView);
        ViewGroup viewItem = (ViewGroup) viewHolder.getView();
        // The params are changed in place before the item is added, so addView below uses the new
        // size.
        if (imageSize != null) {
            ViewGroup.LayoutParams params = viewItem.getLayoutParams();
            if (params != null) {
                params.width = imageSize.x;
                params.height = imageSize.y;
            }
        }

        // Each image is loaded in its own try block, so a missing icon or an empty image list,
        // where get(0) throws, does not stop the rest of the binding.
        try {
            ViewImageHelper.loadImageInto(feedAd.getIcon().getImageUrl(), viewHolder.getSubtitleView());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ViewImageHelper.loadImageInto(((TTImage) feedAd.getImageList().get(0)).getImageUrl(), viewHolder.getFooterView());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdUtils.setViewText(viewHolder.getIconView(), feedAd.getTitle());
        AdUtils.setViewText(viewHolder.getTitleView(), feedAd.getDescription());

        // Interaction type 4 with empty button text uses the DOWNLOAD_BUTTON string, otherwise the
        // SDK's text is used; if that is still empty, DEFAULT_BUTTON follows, so type 2 with empty
        // text ends at DEFAULT_BUTTON.
        String actionText = feedAd.getInteractionType() == 4
                && TextUtils.isEmpty(feedAd.getButtonText()) ? rootView.getContext().getString(AdStrings.DOWNLOAD_BUTTON) : feedAd.getButtonText();
        if (TextUtils.isEmpty(actionText)) {
            actionText = rootView.getContext().getString(AdStrings.DEFAULT_BUTTON);
        }
        AdUtils.setViewText(viewHolder.getBodyView(), actionText);


        // A missing slot list falls back to DEFAULT_SLOT_ID alone.
        String[] slotIds = StringUtils.splitOrDefault(slotId, new String[]{AdConstants.DEFAULT_SLOT_ID});
        // Clickable views are the non-null ones among the five bound views; the item itself joins
        // only if ROOT_SLOT_ID appears, compared ignoring case.
        List<View> clickViews = new ArrayList<>(AdUtils.collectNonNullViews(viewHolder.getIconView(), viewHolder.getTitleView(), viewHolder.getSubtitleView(), viewHolder.getFooterView(), viewHolder.getBodyView()));
        if (CollectionUtils.containsIgnoreCase(slotIds, AdConstants.ROOT_SLOT_ID)) {
            clickViews.add(viewItem);
        }

        // Forwards only finished downloads and installs; the installed event carries 0 bytes
        // because that callback has no size.
        final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void c(long totalBytes, String fileName, String appName) {
                listeners.notifyDownloadFinished(TtFeedAdHolder.this, new EventListener.Details(totalBytes, fileName, appName));
            }

            @Override
            public void f(String fileName, String appName) {
                listeners.notifyInstalled(TtFeedAdHolder.this, new EventListener.Details(0L, fileName, appName));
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

        feedAd.setDownloadListener(downloadListener);
        // The body view is passed as the creative view; both click callbacks a and b report a
        // click, and c reports a show.
        feedAd.registerViewForInteraction(viewItem, clickViews, AdUtils.collectNonNullViews(viewHolder.getBodyView()), new TTNativeAd.AdInteractionListener() {
            @Override
            public void a(View view, TTNativeAd feedAd) {
                listeners.notifyClicked(TtFeedAdHolder.this);
            }

            @Override
            public void b(View view, TTNativeAd feedAd) {
                listeners.notifyClicked(TtFeedAdHolder.this);
            }

            @Override
            public void c(TTNativeAd feedAd) {
                listeners.notifyShown(TtFeedAdHolder.this);
            }
        });

        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void d(TTFeedAd feedAd) {
            }

            @Override
            public void c(TTFeedAd feedAd) {
            }

            @Override
            public void e(TTFeedAd feedAd) {
            }

            @Override
            public void g(TTFeedAd feedAd) {
            }

            @Override
            public void b(TTFeedAd feedAd) {
            }

            @Override
            public void a(long i, long i2) {
            }

            @Override
            public void f(int i, int i2) {
            }
        });

        // The bound event fires before attachment, and also when the item is already in the
        // container, since that early return comes after it.
        listeners.notifyViewBound(this);

        if (request.shouldMakeVisible()) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (request.shouldClearContainer()) {
            ViewUtils.removeOtherViews(rootView, viewItem);
        }
        if (viewItem.getParent() == rootView) {
            // already attached to this container
            return;
        }

        // The request's flag wins when present; otherwise the visibility read in showAd is used.
        boolean showFlag = request.getShowFlag() != null ? request.getShowFlag() : mute;
        AdUtils.attachDetachListener(logger, AdSession.MAIN_HANDLER, viewItem, this, listeners, showFlag, null);
        // Detached first because an Android view can have only one parent.
        ViewUtils.removeFromParent(viewItem);
        rootView.addView(viewItem);
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> parameters, final EventListener<AdSession> listener) {
        SyncSettings appsConfig = AdUtils.getLoaderObject(parameters);
        TtSdkInitializer.initSdk(context.getApplicationContext(), appsConfig);

        SessionConfig info = AdUtils.getInfoObject(parameters);
        settings = AdUtils.getSettingsObject(parameters);
        mute = info.getVisible();
        adId = settings.getPath();
        slotId = settings.getDescription();

        listeners.setPrimaryListener(listener);
        listeners.updateFromMap(parameters);

        // Start is reported before the manager check, so a missing manager gives start then
        // failure 100001.
        listeners.notifyLoadStarted(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if (ttAdManager == null) {
            listeners.notifyLoadFailed(this, 100001);
            return;
        }

        String codeId = settings.getUserId();
        Point size = AdUtils.parseSize(AdUtils.getAdIdentifier(parameters));
        // Computed from the same identifier as the express size and applied to the item in loadAd.
        imageSize = AdUtils.getScaledPoint(context, AdUtils.getAdIdentifier(parameters));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(size.x, size.y)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdNative adNative = ttAdManager.createAdNative(context);
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void a(int i, String s) {
                listeners.notifyLoadFailed(TtFeedAdHolder.this, i);
            }

            @Override
            public void b(List<TTFeedAd> list) {
                // Only the first feed ad is kept; a null or empty list is reported as failure code
                // 3.
                if (list != null && list.size() > 0) {
                    setFeedAd(TtFeedAdHolder.this, list.get(0));
                    listeners.notifyLoaded(TtFeedAdHolder.this);
                    return;
                }

                listeners.notifyLoadFailed(TtFeedAdHolder.this, 3);
            }
        });
    }

    /**
     * Ready from a successful load until onDestroy drops the ad.
     */
    @Override
    public boolean isReady() {
        return feedAd != null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Only the reference is dropped; no destroy call is made on the ad object.
     */
    @Override
    public void onDestroy() {
        if (feedAd != null) {
            feedAd = null;
        }

        listeners.reset();
    }

    /**
     * Static setter used from the anonymous load listener; returns the ad it stored.
     */
    private static TTFeedAd setFeedAd(TtFeedAdHolder ad, TTFeedAd feedAd) {
        ad.feedAd = feedAd;
        return feedAd;
    }
}
