/*
 * Loads a CSJ reward video in showAd and plays it in loadAd, reporting every stage through one
 * ListenerDelegate. showAd stores the placement, reads price from placement.getExpiresAt(), and
 * starts the request. On success the load callback stores the ad, wires its interaction callbacks
 * and reports through onError; on failure it reports onProgress with the SDK code. loadAd shows
 * the stored ad once and then clears it, so isReady is true only between a successful load and the
 * next show.
 */
package app.ads.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.CoinReward;
import app.util2.ListenerDelegate;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.NativeSession;
import ads.core.ViewRequest;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

public class RewardVideoAdapter implements NativeSession{

    private final ListenerDelegate<AdSession> listeners=new ListenerDelegate<>();

    private Context appContext;
    private ConnectionOptions placement;
    /**
     * Returned under PRICE_KEY; null until showAd runs.
     */
    private Long price;
    /**
     * Set by the load callback and cleared by loadAd and onDestroy, so each loaded ad can be
     * played once.
     */
    private TTRewardVideoAd rewardVideoAd;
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
        // A null request is allowed here, and the tag then becomes null.
        listeners.setDeepLink(request!=null?request.getTag():null);
        listeners.setSecondaryListener(listener);
        // This branch is taken when loadAd runs before showAd has stored an ad, after the stored
        // ad was shown, or after onDestroy. It reports status 100008 and shows nothing.
        if (this.rewardVideoAd == null) {
            listeners.onStatus(this, 100008);
            return;
        }
        // Only two download events are forwarded: c as onOpen with its id and both strings, and f
        // as onClose with id 0.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void a(long l, long l1, String s, String s1) {

            }

            @Override
            public void b(long l, long l1, String s, String s1) {

            }

            @Override
            public void c(long l, String s, String s1) {
                listeners.onOpen(RewardVideoAdapter.this,new EventListener.Details(l,s,s1));
            }

            @Override
            public void d(long l, long l1, String s, String s1) {

            }

            @Override
            public void e() {

            }

            @Override
            public void f(String s, String s1) {
                listeners.onClose(RewardVideoAdapter.this,new EventListener.Details(0,s,s1));
            }
        };
        this.rewardVideoAd.setDownloadListener(downloadListener);
        // Prefers the activity that AdManager reports as current and falls back to one derived
        // from the app context.
        AdManager sdkManager=AdManager.getInstance(appContext);
        Activity activity=sdkManager.getCurrentActivity();
        if(activity!=null){
            this.rewardVideoAd.showRewardVideoAd(activity);
        }else{
            this.rewardVideoAd.showRewardVideoAd(AdUtils.toActivityCompat(appContext));
        }
        // Cleared right after showing, so a second loadAd takes the 100008 branch instead of
        // replaying the ad.
        this.rewardVideoAd=null;
        listeners.onReady(this);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isReady() {
        return this.rewardVideoAd !=null;
    }

    @Override
    public void onDestroy() {
        this.rewardVideoAd=null;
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
        // onEnd is raised before the manager check, so it fires even when loading cannot start.
        listeners.onEnd(this);

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // A missing SDK manager is reported as status 100001.
        if(ttAdManager==null){
            listeners.onProgress(RewardVideoAdapter.this,100001);
            return;
        }
        String unitId=this.placement.getUserId();

        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // Requests deep link support and a 1080x1920 image size for the given code id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(unitId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void a(int code, String message) {
                listeners.onProgress(RewardVideoAdapter.this,code);
            }

            @Override
            public void b(TTRewardVideoAd ad) {
                // Stored before the interaction listener is set, so isReady is already true inside
                // this callback.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Interaction callbacks map a to onPause2, b to onStop, c to onPlay and d to
                    // onRender; the others are ignored.
                    @Override
                    public void a() {
                        listeners.onPause2(RewardVideoAdapter.this);
                    }

                    @Override
                    public void b() {
                       listeners.onStop(RewardVideoAdapter.this);
                    }

                    @Override
                    public void c() {
                        listeners.onPlay(RewardVideoAdapter.this);
                    }

                    @Override
                    public void d(boolean b, int i, Bundle bundle) {
                        // A fresh CoinReward is sent; the flag, count and bundle passed to d are
                        // not read.
                        CoinReward reward=new CoinReward();
                        listeners.onRender(RewardVideoAdapter.this,reward);
                    }

                    @Override
                    public void e(boolean b, int i, String s, int i1, String s1) {

                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public void g() {

                    }

                    @Override
                    public void h() {

                    }
                });
                // Success is reported only after the listener is attached, so an ad shown from
                // this callback still raises every event.
                listeners.onError(RewardVideoAdapter.this);
            }

            @Override
            public void c() {

            }

            @Override
            public void d(TTRewardVideoAd ad) {

            }
        });
    }
}
