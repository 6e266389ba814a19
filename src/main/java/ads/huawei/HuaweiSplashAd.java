/*
 * Loads a Huawei splash ad into a SplashView and later places that view inside the container from
 * the show request. showAd starts the SDK, binds the primary listener and starts loading with an
 * orientation value, forwarding close, load-failure and loaded callbacks to the ListenerDelegate.
 * loadAd adds the secondary listener, moves the view into the container and reports it shown. A
 * new showAd call, and onDestroy, destroy the previous view.
 */
package ads.huawei;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import ads.core.AdSession;
import ads.core.AppOpenSession;
import ads.core.EventListener;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Huawei Splash Ad loader */
public class HuaweiSplashAd implements AppOpenSession {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> eventDispatcher;

    /**
     * Owned by this session: destroyed when replaced in showAd or in onDestroy.
     */
    private SplashView splashView;

    private ConnectionOptions adItem;
    private Long price;

    public HuaweiSplashAd() {
        eventDispatcher = new ListenerDelegate<>();
    }

    @Override
    public Object lookupAd(String key) {
        if (AdConstants.KEY_AD_ITEM.equals(key)) {
            return adItem;
        } else if (AdConstants.KEY_PRICE.equals(key)) {
            return price;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, EventListener<AdSession> listener) {
        /* Update event callback handler */
        eventDispatcher.setDeepLink(request != null ? request.getTag() : null);
        eventDispatcher.setSecondaryListener(listener);

        // With no container, the call returns without any show-failure event, although the
        // secondary listener and deep link are already updated.
        ViewGroup parent = request.getContainer();
        if (parent == null) {
            return;
        }

        /* Fail if no ad has been prepared */
        if (this.splashView == null) {
            eventDispatcher.notifyShowFailed(this, 100008);
            return;
        }

        // addView throws IllegalStateException if the view already has a parent, so a view shown
        // before is taken out of its old parent first.
        if (this.splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.splashView.getParent()).removeView(this.splashView);
        }
        // Shown is reported as soon as the view is attached to the container.
        parent.addView(this.splashView);

        /* Track when ad is displayed */
        eventDispatcher.notifyShown(this);
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        /* Initialize the SDK from the loader settings */
        HuaweiAdInit.init(context.getApplicationContext(), AdUtils.getLoaderObject(params));

        AdUtils.getLoaderObject(params);
        this.adItem = AdUtils.getSettingsObject(params);

        // Price for lookupAd comes from the ad item's getExpiresAt value; a null item throws here.
        this.price = adItem.getExpiresAt();

        /* Bind primary listener */
        eventDispatcher.setPrimaryListener(listener);

        /* Apply request parameters */
        eventDispatcher.updateFromMap(params);

        eventDispatcher.notifyLoadStarted(this);

        // The ad item's user id is the splash ad unit.
        String adUnit = this.adItem.getUserId();

        // Only landscape maps to 0; portrait and undefined orientation both map to 1. The value is
        // read from the context at load time.
        int scale = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
        SplashView splashView = new SplashView(context);
        // a reports close, b a load failure with the SDK code and c loaded; isReady then follows
        // the view's own isLoaded.
        splashView.load(adUnit, scale, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void a() {
                eventDispatcher.notifyClosed(HuaweiSplashAd.this);
            }

            @Override
            public void b(int errorCode) {
                eventDispatcher.notifyLoadFailed(HuaweiSplashAd.this, errorCode);
            }

            @Override
            public void c() {
                eventDispatcher.notifyLoaded(HuaweiSplashAd.this);
            }
        });

        // The old view is destroyed only after the new load has started, and the field is then
        // pointed at the new view.
        if (this.splashView != null) {
            this.splashView.destroyView();
        }
        this.splashView = splashView;
    }

    @Override
    public boolean isReady() {
        return this.splashView != null && this.splashView.isLoaded();
    }

    /* Lifecycle of view owner */

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        // Destroys the view before dropping it; loadAd then reports a show failure until showAd
        // runs again.
        if (this.splashView != null) {
            this.splashView.destroyView();
        }
        this.splashView = null;
        this.eventDispatcher.reset();
    }
}
