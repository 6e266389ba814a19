/*
 * Wraps one Huawei rewarded ad behind the NativeSession interface. showAd starts the SDK, binds
 * the primary listener and starts loading a RewardAd, reporting load success or failure through
 * the shared ListenerDelegate. loadAd shows the ad only once the SDK reports it loaded. With a
 * current activity, status callbacks drive the shown, impression, reward, close and show-failure
 * events; without one, only a shown event is sent.
 */
package ads.huawei;

import android.app.Activity;
import android.content.Context;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.NativeSession;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.CoinReward;
import app.util2.ListenerDelegate;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/* Huawei Rewarded Ad loader */
public class HuaweiRewardAd implements NativeSession {

    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOG_TAG);

    private final ListenerDelegate<AdSession> eventDispatcher;

    private RewardAd rewardAd;

    private ConnectionOptions adItem;
    /**
     * Taken from the ad item's getExpiresAt value and returned by lookupAd under KEY_PRICE.
     */
    private Long price;

    private Context context;

    public HuaweiRewardAd() {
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
        if (this.rewardAd == null) {
            eventDispatcher.notifyShowFailed(this, 100008);
            return;
        }
        // An ad that is still loading or failed to load is refused with the same code as one never
        // prepared.
        if (!this.rewardAd.isLoaded()) {
            eventDispatcher.notifyShowFailed(this, 100008);
            return;
        }

        /* Activity reference to display as overlay intent */
        Activity activity = AdManager.getInstance(this.context).getCurrentActivity();
        if (activity != null) {
            // a reports close, b a show failure with the SDK code, c sends shown and impression
            // together, and d pays a fresh CoinReward without using the SDK's Reward contents.
            this.rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void a() {
                    eventDispatcher.notifyClosed(HuaweiRewardAd.this);
                }

                @Override
                public void b(int errorCode) {
                    eventDispatcher.notifyShowFailed(HuaweiRewardAd.this, errorCode);
                }

                @Override
                public void c() {
                    eventDispatcher.notifyShown(HuaweiRewardAd.this);
                    eventDispatcher.notifyImpression(HuaweiRewardAd.this);
                }

                @Override
                public void d(Reward reward) {
                    eventDispatcher.notifyRewarded(HuaweiRewardAd.this, new CoinReward());
                }
            });
        } else {
            // This branch attaches no status listener, so close, reward and impression events are
            // not forwarded; shown is sent as soon as show returns.
            this.rewardAd.show();

            /* Track when ad is displayed */
            eventDispatcher.notifyShown(this);
        }
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        /* Initialize the SDK from the loader settings */
        HuaweiAdInit.init(context.getApplicationContext(), AdUtils.getLoaderObject(params));

        this.context = context.getApplicationContext();

        // A missing settings object makes the getExpiresAt call below throw before listeners are
        // bound.
        this.adItem = AdUtils.getSettingsObject(params);

        this.price = adItem.getExpiresAt();

        /* Bind primary listener */
        eventDispatcher.setPrimaryListener(listener);

        /* Apply request parameters */
        eventDispatcher.updateFromMap(params);

        eventDispatcher.notifyLoadStarted(this);

        String adUnit = this.adItem.getUserId();

        // Built with the caller's context rather than the stored application context; the ad
        // item's user id is the ad unit.
        RewardAd rewardAd = new RewardAd(context, adUnit);
        AdParam adParam = new AdParam.Builder().build();
        // a reports a load failure with the SDK error code; b reports loaded, after which isReady
        // turns true.
        rewardAd.loadAd(adParam, new RewardAdLoadListener() {
            @Override
            public void a(int errorCode) {
                eventDispatcher.notifyLoadFailed(HuaweiRewardAd.this, errorCode);
            }

            @Override
            public void b() {
                eventDispatcher.notifyLoaded(HuaweiRewardAd.this);
            }
        });

        // Assigned after the load starts, replacing any earlier RewardAd reference.
        this.rewardAd = rewardAd;
    }

    @Override
    public boolean isReady() {
        return this.rewardAd != null && this.rewardAd.isLoaded();
    }

    /* Lifecycle of view owner */

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {
        // Afterwards isReady is false and loadAd refuses to show.
        this.rewardAd = null;
        this.eventDispatcher.reset();
    }
}
