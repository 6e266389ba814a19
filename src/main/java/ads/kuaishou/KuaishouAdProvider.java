/*
 * Gives the ad core its Kuaishou sessions. Each of the five create methods ignores its arguments
 * and returns a new session object, so no instance is shared between requests.
 */
package ads.kuaishou;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

public class KuaishouAdProvider implements MetricsProvider {

    @Override
    public boolean isEnabled() {
        // Reports enabled whenever the SDK classes load at runtime, even before
        // KuaishouAdInit.init has succeeded.
        return KuaishouAdInit.isKuaishouAvailable();
    }

    @Override
    public BannerSession createSession(String format) {
        return new KuaishouFeedAd();
    }

    @Override
    public InterstitialSession createEvent(String category, String adUnitId) {
        return new FullScreenAd();
    }

    @Override
    public RewardedSession createView(String format) {
        return new NativeAdLoader();
    }

    @Override
    public NativeSession createTiming(String category, String adUnitId) {
        return new RewardAdLoader();
    }

    @Override
    public AppOpenSession createCounter(String category, String adUnitId) {
        return new SplashAdLoader();
    }
}
