/*
 * Wraps the SDK's reward video ad as a session in two steps. showAd initialises the SDK, reads
 * settings from the options map and starts loading; loadAd later plays the loaded video. An
 * anonymous SDK listener forwards load, show, reward, close, ready and error events to the shared
 * ListenerDelegate and sets loaded when loading finishes. isReady holds only between a finished
 * load and the next show.
 */
package app.ad.network;

import android.app.Activity;
import android.content.Context;

import app.util2.CoinReward;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.NativeSession;
import ads.core.ViewRequest;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAd implements NativeSession {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.ADS_LOGGER_NAME);

    private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

    private RewardVideoAD rewardAd;
    private boolean loaded;

    private Context appContext;
    private ConnectionOptions config;
    private Long adId;

    @Override
    public void showAd(Context activity, final ViewRequest view, Map<String, Object> options, final EventListener<AdSession> callback) {
        GdtSdkHelper.init(activity.getApplicationContext(), AdUtils.getLoaderObject(options));

        this.appContext = activity.getApplicationContext();
        this.config = AdUtils.getSettingsObject(options);

        // adId comes from getExpiresAt and is returned by lookupAd for AD_ID_LOOKUP_KEY. The unit id passed to
        // the SDK is getUserId.
        this.adId = config.getExpiresAt();

        this.callbacks.setPrimaryListener(callback);
        this.callbacks.updateFromMap(options);
        // loaded is cleared before the new load so that isReady stays false until d() runs.
        this.loaded = false;
        this.callbacks.notifyLoading(this);

        Activity activityWrapper = AdUtils.toActivityWrapper(activity);

        // This instanceof test fails only when toActivityWrapper returned null, since the variable
        // is typed Activity.
        if (!(activityWrapper instanceof Activity)) {
            this.callbacks.notifyError(this, 100009);
            return;
        }

        String id = config.getUserId();

        RewardVideoAD unifiedRewardAd = new RewardVideoAD(activityWrapper, id, new RewardVideoADListener() {

            @Override
            public void i() {
            }

            @Override
            public void d() {
                loaded = true;
                callbacks.notifyLoaded(RewardVideoAd.this);
            }

            @Override
            public void h() {
            }

            @Override
            public void g(Map<String, Object> map) {
                // Every reward event sends a CoinReward regardless of config, and the map passed
                // in is not read.
                callbacks.notifyReward(RewardVideoAd.this, new CoinReward());
            }

            @Override
            public void c() {
                callbacks.notifyClose(RewardVideoAd.this);
            }

            @Override
            public void b() {
                callbacks.notifyShow(RewardVideoAd.this);
            }

            @Override
            public void f(AdError adError) {
                callbacks.notifyError(RewardVideoAd.this, adError.getErrorCode());
            }

            @Override
            public void e() {
            }

            @Override
            public void a() {
                callbacks.notifyReady(RewardVideoAd.this);
            }

        });

        // Loading starts before the field is set. The early return above leaves rewardAd
        // unchanged, so on a first call loadAd would report 100008.
        unifiedRewardAd.loadAD();

        this.rewardAd = unifiedRewardAd;
    }

    @Override
    public Object lookupAd(String key) {
        if (AdConstants.CONFIG_LOOKUP_KEY.equals(key)) {
            return config;
        }

        if (AdConstants.AD_ID_LOOKUP_KEY.equals(key)) {
            return adId;
        }

        return null;
    }

    @Override
    public void loadAd(ViewRequest view, EventListener<AdSession> eventListener) {
        String tag = view != null ? view.getTag() : null;
        callbacks.setDeepLink(tag);
        callbacks.setSecondaryListener(eventListener);

        if (rewardAd == null) {
            callbacks.notifyShowError(this, 100008);
            return;
        }

        AdManager am = AdManager.getInstance(appContext);
        Activity activity = am.getCurrentActivity();

        // The video plays on AdManager's current activity when there is one; otherwise the
        // no-argument showAD is used.
        if (activity != null) {
            rewardAd.showAD(activity);
        } else {
            rewardAd.showAD();
        }

        // Cleared after each show, so one load allows one show.
        loaded = false;

        callbacks.notifyPresent(this);
    }

    @Override
    public boolean isReady() {
        return rewardAd != null && loaded;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // After the reference is cleared and the delegate reset, isReady returns false and loadAd
        // reports 100008.
        this.rewardAd = null;
        this.callbacks.reset();
    }

}
