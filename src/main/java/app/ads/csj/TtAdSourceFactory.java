/*
 * Creates a fresh ad session object on every call, ignoring the placement, type and layout
 * arguments it receives, and reports this ad source as enabled only when the SDK classes resolve.
 */
package app.ads.csj;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

public class TtAdSourceFactory implements MetricsProvider {

    @Override
    public BannerSession createSession(String placementId) {
        return new TtExpressBannerAd();
    }

    @Override
    public InterstitialSession createEvent(String placementId, String adType) {
        return new TtFullScreenAd();
    }

    @Override
    public RewardedSession createView(String adSpecId) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // The enabled state rests only on the class check in TtSdkInitializer, not on whether the
        // SDK has been initialized.
        return TtSdkInitializer.isSdkAvailable();
    }

    @Override
    public NativeSession createTiming(String adContainer, String adLayoutMode) {
        return new RewardVideoAdapter();
    }

    @Override
    public AppOpenSession createCounter(String placementId, String adSpecId) {
        return new SplashAdapter();
    }
}
