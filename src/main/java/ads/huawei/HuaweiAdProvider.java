/*
 * Hands out Huawei ad sessions to the ad core. Interstitial, reward and splash requests each get a
 * new session object per call, while banner and rewarded-view requests get null.
 */
package ads.huawei;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

public class HuaweiAdProvider implements MetricsProvider {

    @Override
    public boolean isEnabled() {
        // Enabled when the Huawei Ads SDK classes can be loaded at runtime, whether or not init
        // has run yet.
        return HuaweiAdInit.isHuaweiAvailable();
    }

    @Override
    public BannerSession createSession(String format) {
        /* Huawei does not provide banner session */
        return null;
    }

    @Override
    public InterstitialSession createEvent(String category, String adUnitId) {
        return new HuaweiInterstitialAd();
    }

    @Override
    public RewardedSession createView(String format) {
        /* Huawei does not provide rewarded view */
        return null;
    }

    @Override
    public NativeSession createTiming(String category, String adUnitId) {
        return new HuaweiRewardAd();
    }

    @Override
    public AppOpenSession createCounter(String category, String adUnitId) {
        return new HuaweiSplashAd();
    }
}
