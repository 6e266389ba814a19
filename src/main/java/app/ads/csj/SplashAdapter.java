/*
 * Loads a CSJ splash ad in showAd and puts its view into a container in loadAd, reporting each
 * stage through one ListenerDelegate. showAd stores placement data and starts the request with a
 * timeout. On success the ad is stored, its lifecycle callbacks are wired and the result is
 * reported through onError; failures report onProgress with the SDK code. Unlike the reward
 * adapter, loadAd keeps the stored ad, so isReady stays true after showing and the view can be
 * moved to another container.
 */
package app.ads.csj;

import android.content.Context;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.ViewUtils;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.AppOpenSession;
import ads.core.EventListener;
import ads.core.ViewRequest;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import java.util.Map;

public class SplashAdapter implements AppOpenSession{

    private final ListenerDelegate<AdSession> listeners=new ListenerDelegate<>();

    private Context appContext;
    private ConnectionOptions placement;
    /**
     * Set from the placement token in showAd.
     */
    private String sourceId;
    private Long price;
    /**
     * Typed Object; the load callback stores only a CSJSplashAd here, and loadAd acts only on that
     * type.
     */
    private Object splashAd;
    private static final org.slf4j.Logger LOG= org.slf4j.LoggerFactory.getLogger(AdConstants.LOG_NAME);

    @Override
    public Object lookupAd(String propertyKey) {
        if(AdConstants.PLACEMENT_KEY.equals(propertyKey)){
            return this.placement;
        }
        if(AdConstants.PRICE_KEY.equals(propertyKey)){
            return this.price;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest request, EventListener<AdSession> listener) {
        listeners.setDeepLink(request!=null?request.getTag():null);

        listeners.setSecondaryListener(listener);
        // Before a load succeeds, or after onDestroy, loadAd reports status 100008 and attaches
        // nothing.
        if(this.splashAd ==null){
            listeners.onStatus(this, 100008);
            return;
        }
        if(this.splashAd instanceof CSJSplashAd) {
            // Download events c and f become onOpen and onClose, the latter with id 0; the rest
            // are ignored.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                @Override
                public void a(long l, long l1, String s, String s1) {

                }

                @Override
                public void b(long l, long l1, String s, String s1) {

                }

                @Override
                public void c(long l, String s, String s1) {
                    listeners.onOpen(SplashAdapter.this, new EventListener.Details(l, s, s1));
                }

                @Override
                public void d(long l, long l1, String s, String s1) {

                }

                @Override
                public void e() {

                }

                @Override
                public void f(String s, String s1) {
                    listeners.onClose(SplashAdapter.this, new EventListener.Details(0, s, s1));
                }
            };
            ((CSJSplashAd) this.splashAd).setDownloadListener(downloadListener);
            // This step requires a non-null request with a container. A view shown before is taken
            // out of its old parent first.
            ViewUtils.removeFromParent(((CSJSplashAd) this.splashAd).getSplashView());
            request.getContainer().addView(((CSJSplashAd) this.splashAd).getSplashView());
            // onReady follows the attach, so listeners see the view already in place.
            listeners.onReady(this);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isReady() {
        return this.splashAd !=null;
    }

    @Override
    public void onDestroy() {
        this.splashAd =null;
        this.listeners.reset();
    }

    @Override
    public void showAd(Context context, ViewRequest request, Map<String, Object> params, EventListener<AdSession> listener) {
        TtSdkInitializer.initSdk(context.getApplicationContext(), AdUtils.getLoaderObject(params));
        this.appContext=context.getApplicationContext();
        this.placement= AdUtils.getSettingsObject(params);
        this.price=this.placement.getExpiresAt();

        listeners.setPrimaryListener(listener);
        listeners.updateFromMap(params);
        // onEnd fires before the manager check, so it also comes before a 100001 failure.
        listeners.onEnd(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        if(ttAdManager==null){
            listeners.onProgress(SplashAdapter.this,100001);
            return;
        }
        String unitId=this.placement.getUserId();
        this.sourceId=this.placement.getToken();

        Boolean gdpr = AdManager.getInstance(context).getConsentGiven();
        if(gdpr != null){
            gdpr.booleanValue();
        }else{
            this.placement.isSecure();
        }

        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // Same slot setup as the reward adapter: the code id, deep link support and a 1080x1920
        // image size.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(unitId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        // The timeout is the placement's value when positive, else 3000, cast from long to int;
        // for example, 0 gives 3000 and 5000 stays 5000.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Both failure callbacks, a and c, report the CSJ error code through onProgress.
            @Override
            public void a(CSJAdError error) {
                listeners.onProgress(SplashAdapter.this,error.getCode());

            }

            @Override
            public void b(CSJSplashAd splashAd) {
                // Stored before the splash listener is set, so isReady is already true when
                // success is reported.
                SplashAdapter.this.splashAd=splashAd;
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    // Each loaded ad gets a new listener, so the first-time flag starts false for
                    // every ad.
                    public boolean handled=false;
                    // Callbacks map a to onPlay, b to onPause2 and c to onStop.
                    @Override
                    public void a(CSJSplashAd splashAd) {
                        listeners.onPlay(SplashAdapter.this);
                    }

                    @Override
                    public void b(CSJSplashAd splashAd, int extraCode) {
                        // report only the first time
                        if(!this.handled) {
                            this.handled = true;
                            listeners.onPause2(SplashAdapter.this);
                        }
                    }

                    @Override
                    public void c(CSJSplashAd splashAd) {
                        listeners.onStop(SplashAdapter.this);
                    }
                });
                listeners.onError(SplashAdapter.this);
            }

            @Override
            public void c(CSJSplashAd ad, CSJAdError error) {
                listeners.onProgress(SplashAdapter.this,error.getCode());
            }

            @Override
            public void d(CSJSplashAd splashAd) {

            }

        }, (int) (placement.getTimeoutMillis() > 0 ? placement.getTimeoutMillis() : 3000));
    }
}
