/*
 * Hands out a fresh session object from each create method, ignoring every id and name argument,
 * and reports the provider enabled only when the GDT SDK classes can be referenced at run time.
 */
package app.ad.network;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

public class AdAdapterFactory implements MetricsProvider {

    /**
     * Checked on each call, so the answer follows whatever GdtSdkHelper.isSdkAvailable finds at
     * that moment.
     */
    @Override
    public  boolean isEnabled() {
        return GdtSdkHelper.isSdkAvailable();
    }

    @Override
    public BannerSession createSession(String sessionId) {
        return new BannerAdapter();
    }
    @Override
    public InterstitialSession createEvent(String eventId, String name) {
        return new InterstitialAd2();
    }
    @Override
    public NativeSession createTiming(String sessionId, String profileId) {
        return new RewardVideoAd();
    }
    @Override
    public RewardedSession createView(String viewId) {
        return new NativeAd();
    }
    @Override
    public AppOpenSession createCounter(String counterId, String name) {
        return new SplashAd();
    }
}
