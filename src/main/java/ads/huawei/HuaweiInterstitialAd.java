/*
 * Wraps one Huawei interstitial ad behind the InterstitialSession interface. showAd requests the
 * ad: it starts the SDK, reads the ad item from the params, binds the primary listener and begins
 * a load whose SDK callbacks feed the shared ListenerDelegate. loadAd later displays the stored
 * ad, with the caller's listener added as secondary. onDestroy drops the ad and resets the
 * delegate, so showAd must run again before another display.
 */
package ads.huawei;

import android.app.Activity;
import android.content.Context;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.InterstitialSession;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.CoinReward;
import app.util2.ListenerDelegate;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Huawei Interstitial Ad loader */
public class HuaweiInterstitialAd implements InterstitialSession {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> eventDispatcher;

    /**
     * Null until showAd runs and again after onDestroy; loadAd and isReady both check it.
     */
    private InterstitialAd interstitialAd;

    private ConnectionOptions adItem;
    /**
     * Taken from the ad item's getExpiresAt value and returned by lookupAd under KEY_PRICE.
     */
    private Long price;

    private Context context;

    public HuaweiInterstitialAd() {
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
    public void loadAd(ViewRequest request, final EventListener<AdSession> listener) {
        /* Update event callback handler */
        eventDispatcher.setDeepLink(request != null ? request.getTag() : null);
        eventDispatcher.setSecondaryListener(listener);

        /* Fail if no ad has been prepared */
        if (interstitialAd == null) {
            // Returning here also means AdManager is not reached before showAd has set context,
            // since context is set in the same call that creates the ad.
            eventDispatcher.notifyShowFailed(this, 100008);
            return;
        }

        /* Activity reference to display as overlay intent */
        Activity activity = AdManager.getInstance(context).getCurrentActivity();
        // In either branch, the shown event that follows fires as soon as show returns, not from
        // an SDK callback.
        if (activity != null) {
            interstitialAd.show(activity);
        } else {
            interstitialAd.show();
        }

        /* Track when ad is displayed */
        eventDispatcher.notifyShown(this);
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        /* Initialize the SDK from the loader settings */
        HuaweiAdInit.init(context.getApplicationContext(), AdUtils.getLoaderObject(params));

        this.context = context.getApplicationContext();

        AdUtils.getLoaderObject(params);
        this.adItem = AdUtils.getSettingsObject(params);

        // Params must carry a settings object; a null ad item throws here, before any listener is
        // bound.
        this.price = adItem.getExpiresAt();

        /* Bind primary listener */
        eventDispatcher.setPrimaryListener(listener);

        /* Apply request parameters */
        eventDispatcher.updateFromMap(params);

        eventDispatcher.notifyLoadStarted(this);

        this.adItem.getUserId();

        InterstitialAd instance = new InterstitialAd(context);
        instance.setAdId(this.adItem.getUserId());
        // Each SDK callback is forwarded with this session as the source: a as click, f as loaded,
        // c as load failure with the SDK code, d as impression, e as leaving the app and b as
        // close; g is ignored.
        instance.setAdListener(new AdListener() {
            @Override
            public void g() {}

            @Override
            public void a() {
                eventDispatcher.notifyClicked(HuaweiInterstitialAd.this);
            }

            @Override
            public void f() {
                eventDispatcher.notifyLoaded(HuaweiInterstitialAd.this);
            }

            @Override
            public void c(int errorCode) {
                eventDispatcher.notifyLoadFailed(HuaweiInterstitialAd.this, errorCode);
            }

            @Override
            public void b() {
                // For ad items whose path matches REWARD_PATH, ignoring case, a coin reward is
                // sent just before the close event, so listeners get the reward first.
                if (adItem != null && AdConstants.REWARD_PATH.equalsIgnoreCase(adItem.getPath())) {
                    eventDispatcher.notifyRewarded(HuaweiInterstitialAd.this, new CoinReward());
                }
                eventDispatcher.notifyClosed(HuaweiInterstitialAd.this);
            }

            @Override
            public void d() {
                eventDispatcher.notifyImpression(HuaweiInterstitialAd.this);
            }

            @Override
            public void e() {
                eventDispatcher.notifyLeftApplication(HuaweiInterstitialAd.this);
            }
        });

        AdParam adParam = new AdParam.Builder().build();
        instance.loadAd(adParam);

        // The field is set while the SDK may still be loading; isReady stays false until the ad
        // reports itself loaded.
        this.interstitialAd = instance;
    }

    @Override
    public boolean isReady() {
        return this.interstitialAd != null && this.interstitialAd.isLoaded();
    }

    /* Lifecycle of view owner */

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        this.interstitialAd = null;
        this.eventDispatcher.reset();
    }
}
