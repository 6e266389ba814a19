/*
 * Creates the session objects for each ad format: interstitial requests get an InterstitialAd2 and
 * native requests from createTiming get a RewardedAd. Banner, rewarded and app-open requests
 * return null, and every argument is ignored. isEnabled always reports true.
 */
package app.ads;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

public class AdFactory implements MetricsProvider {

    @Override
    public InterstitialSession createEvent(String googlePlayServicesVersionCode, String dynamiteLoaderVersion) {
        return new InterstitialAd2();
    }

    @Override
    public BannerSession createSession(String version) {
        return null;
    }

    @Override
    public NativeSession createTiming(String appVersion, String reason) {
        return new RewardedAd();
    }

    @Override
    public RewardedSession createView(String detailText) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public AppOpenSession createCounter(String appIdPartName, String placementId) {
        return null;
    }
}
