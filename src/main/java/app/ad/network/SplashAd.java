/*
 * Wraps the SDK's splash ad as an AppOpenSession. showAd initialises the SDK and fetches an ad
 * without displaying it, and loadAd later shows the fetched ad inside the request's container. The
 * SDK listener forwards show, error, loaded, ready and close events to the shared ListenerDelegate
 * and sets loaded when the fetch completes. isReady holds only between a completed fetch and the
 * next show, and onDestroy drops the SDK object and resets the delegate.
 */
package app.ad.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ad.network.listener.DownloadConfirmListeners;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.AppOpenSession;
import ads.core.EventListener;
import ads.core.ViewRequest;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAd implements AppOpenSession {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AdConstants.ADS_LOGGER_NAME);

    private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

    private String adType;

    /**
     * Typed Object, but showAd only ever stores a SplashAD here; loadAd checks the type before
     * using it.
     */
    private Object splashAd;
    private boolean loaded;

    private Context appContext;

    private ConnectionOptions config;
    private Long adId;

    @Override
    public void showAd(Context activity, ViewRequest adView, Map<String, Object> options, EventListener<AdSession> callback) {
        GdtSdkHelper.init(activity.getApplicationContext(), AdUtils.getLoaderObject(options));

        this.appContext = activity.getApplicationContext();
        this.config = AdUtils.getSettingsObject(options);

        // adId comes from getExpiresAt and is returned by lookupAd for AD_ID_LOOKUP_KEY. The SDK receives
        // getUserId.
        this.adId = config.getExpiresAt();

        this.callbacks.setPrimaryListener(callback);
        this.callbacks.updateFromMap(options);
        this.loaded = false;
        this.callbacks.notifyLoading(this);

        Activity activityWrapper = AdUtils.toActivityWrapper(activity);

        // Since activityWrapper is typed Activity, this test fails only when toActivityWrapper
        // returned null.
        if (!(activityWrapper instanceof Activity)) {
            this.callbacks.notifyError(this, 100009);
            return;
        }

        String adId = config.getUserId();

        this.adType = config.getToken();
        // An empty token or "null" becomes AD_MODE_FULL. No value is rejected here, and adType is not read
        // again in this class.
        if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType)) {
            adType = AdConstants.AD_MODE_FULL;
        }

        // Only fetched here; the ad is shown later in loadAd
        SplashAD splashController = new SplashAD(activityWrapper, adId, new SplashADListener() {

            @Override
            public void b() {
                callbacks.notifyShow(SplashAd.this);
            }

            @Override
            public void g(AdError adError) {
                callbacks.notifyError(SplashAd.this, adError.getErrorCode());
            }

            @Override
            public void d(long expireTime) {
                // The expiry time passed in is not kept; only loaded and the listeners are
                // updated.
                loaded = true;
                callbacks.notifyLoaded(SplashAd.this);
            }

            @Override
            public void f(long millisUntilFinished) {
                // Ignore
            }

            @Override
            public void e() {
                // Ignore
            }

            @Override
            public void a() {
                callbacks.notifyReady(SplashAd.this);
            }

            @Override
            public void c() {
                callbacks.notifyClose(SplashAd.this);
            }

        }, config.getTimeoutMillis() > 0L ? (int) config.getTimeoutMillis() : 0);

        // The constructor's last argument is the fetch timeout: a positive getTimeoutMillis is
        // cast to int, and zero or less passes 0. For example, 3000 stays 3000 and -1 becomes 0.
        splashController.fetchAdOnly();

        // Stored only after the fetch starts, so after the early return on a first call loadAd
        // reports 100008.
        this.splashAd = splashController;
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

        Object object = this.splashAd;

        if (object == null) {
            callbacks.notifyShowError(this, 100008);
            return;
        }

        if (object instanceof SplashAD) {
            SplashAD ad = (SplashAD) object;

            AdManager am = AdManager.getInstance(appContext);

            // AdManager's consent value wins when it is set, and config.isSecure decides when it
            // is null. Example: consent null with isSecure true installs the download confirm
            // listener, while consent false skips it whatever isSecure says.
            Boolean tp = am.getConsentGiven();

            boolean tpv = tp != null ? tp : config.isSecure();

            if (tpv) {
                ad.setDownloadConfirmListener(DownloadConfirmListeners.DOWNLOAD_CONFIRM_LISTENER);
            }

            // The ad is drawn into the request's container; after this call loaded is cleared and
            // present is reported, so one fetch allows one show.
            ad.showAd(view.getContainer());

            loaded = false;

            callbacks.notifyPresent(this);
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null && loaded;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Once the reference is cleared, isReady returns false and loadAd reports 100008 until
        // showAd runs again.
        this.splashAd = null;
        this.callbacks.reset();
    }
}
