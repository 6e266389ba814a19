/*
 * Wraps the SDK's unified interstitial ad as an InterstitialSession in two steps. showAd
 * initialises the SDK, reads the settings from the options map, picks full-screen or half mode
 * from the token and starts a load; loadAd later displays the loaded ad. An anonymous SDK listener
 * turns SDK events into calls on the shared ListenerDelegate and sets the loaded flag when loading
 * finishes. loadAd must follow a successful showAd, and it clears loaded after showing, so isReady
 * is true only between a finished load and the next show.
 */
package app.ad.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util2.CoinReward;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.InterstitialSession;
import ads.core.ViewRequest;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class InterstitialAd2 implements InterstitialSession {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.ADS_LOGGER_NAME);

    /**
     * Holds the primary listener from showAd and the secondary listener and deep-link tag from
     * loadAd, and passes events on to them; onDestroy resets it.
     */
    private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

    private String adMode;

    private UnifiedInterstitialAD interstitialAd;
    /**
     * Set by the load-finished callback f() and cleared at the start of showAd and after each
     * show; isReady reads it.
     */
    private boolean loaded;

    private Context appContext;
    private ConnectionOptions config;
    private Long adId;

    public InterstitialAd2() {
    }

    @Override
    public void showAd(Context activity, ViewRequest adView, Map<String, Object> options, EventListener<AdSession> callback) {
        GdtSdkHelper.init(activity.getApplicationContext(), AdUtils.getLoaderObject(options));

        this.appContext = activity.getApplicationContext();
        this.config = AdUtils.getSettingsObject(options);

        // The field adId comes from getExpiresAt, while the local adId below comes from getUserId.
        // lookupAd returns the field for the AD_ID_LOOKUP_KEY key.
        this.adId = config.getExpiresAt();

        this.callbacks.setPrimaryListener(callback);
        this.callbacks.updateFromMap(options);
        // Clearing loaded before the new load keeps isReady false while an ad is fetched, even if
        // an earlier ad had finished loading.
        this.loaded = false;
        // notifyLoading comes before the Activity check, so a listener may see loading followed
        // directly by error 100009.
        this.callbacks.notifyLoading(this);

        Activity activityWrapper = AdUtils.toActivityWrapper(activity);

        // activityWrapper is typed Activity, so this instanceof test fails only when
        // toActivityWrapper returned null.
        if (!(activityWrapper instanceof Activity)) {
            this.callbacks.notifyError(this, 100009);
            return;
        }

        String adId = config.getUserId();

        this.adMode = config.getToken();
        // An empty token, or the literal text "null" in any case, falls back to AD_MODE_FULL.
        if (TextUtils.isEmpty(adMode) || "null".equalsIgnoreCase(adMode)) {
            adMode = AdConstants.AD_MODE_FULL;
        }
        // Any mode other than AD_MODE_FULL or AD_MODE_HALF reports 100001 and no ad object is created.
        if (!AdConstants.AD_MODE_FULL.equalsIgnoreCase(adMode) && !AdConstants.AD_MODE_HALF.equalsIgnoreCase(adMode)) {
            this.callbacks.notifyError(this, 100001);
            return;
        }

        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(
                activityWrapper, adId, new UnifiedInterstitialADListener() {

            @Override
            public void j() {
            }

            @Override
            public void b() {
                // A reward is sent only when the config path equals REWARD_CONFIG_PATH, and it is sent before
                // notifyShow.
                if (config != null && AdConstants.REWARD_CONFIG_PATH.equalsIgnoreCase(config.getPath())) {
                    callbacks.notifyReward(InterstitialAd2.this, new CoinReward());
                }

                callbacks.notifyShow(InterstitialAd2.this);
            }

            @Override
            public void e() {
            }

            @Override
            public void g(AdError adError) {
                // The SDK's error code is forwarded to the listeners unchanged.
                callbacks.notifyError(InterstitialAd2.this, adError.getErrorCode());
            }

            @Override
            public void d() {
                callbacks.notifyEnd(InterstitialAd2.this);
            }

            @Override
            public void c() {
                callbacks.notifyClose(InterstitialAd2.this);
            }

            @Override
            public void a() {
                callbacks.notifyReady(InterstitialAd2.this);
            }

            @Override
            public void f() {
                // loaded is set before notifyLoaded, so a listener that calls isReady from that
                // callback sees true.
                loaded = true;
                callbacks.notifyLoaded(InterstitialAd2.this);
            }

            @Override
            public void h() {
            }

            @Override
            public void i() {
            }
        });

        // Muted autoplay is on only when config is non-null and isRetryOnFailure returns true.
        unifiedInterstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(config != null && config.isRetryOnFailure())
                .build());

        if (AdConstants.AD_MODE_FULL.equalsIgnoreCase(adMode)) {
            unifiedInterstitialAD.loadFullScreenAD(); // 加载全屏视频广告
        } else {
            unifiedInterstitialAD.loadAD(); // 加载插屏广告
        }

        // The SDK object is stored only after a load has started. Either early return above leaves
        // the field as it was (null on a first call), so loadAd then reports 100008.
        this.interstitialAd = unifiedInterstitialAD;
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

        // This is reached when showAd returned early or never ran; the secondary listener is
        // already set, so it receives this show error.
        if (interstitialAd == null) {
            callbacks.notifyShowError(this, 100008);
            return;
        }

        AdManager am = AdManager.getInstance(appContext);
        Activity activity = am.getCurrentActivity();

        UnifiedInterstitialAD ad = this.interstitialAd;
        // AdManager's current activity is preferred. Without one, full-screen mode falls back to
        // an activity wrapper built from the application context, and half mode calls the
        // no-argument show.
        if (activity != null) {
            if (AdConstants.AD_MODE_FULL.equalsIgnoreCase(adMode)) {
                ad.showFullScreenAD(activity);
            } else {
                ad.show(activity);
            }
        } else {
            if (AdConstants.AD_MODE_FULL.equalsIgnoreCase(adMode)) {
                ad.showFullScreenAD(AdUtils.toActivityWrapper(appContext));
            } else {
                ad.show();
            }
        }

        // Each load allows one show: after showing, isReady returns false until another showAd
        // finishes a load.
        loaded = false;

        callbacks.notifyPresent(this);
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && loaded;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // The SDK object is destroyed before the reference is dropped. After that, isReady is
        // false and loadAd reports 100008.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = null;
        this.callbacks.reset();
    }

}
