/*
 * Reports itself enabled and hands out MRAID sessions. createSession returns a new MraidBanner and
 * createEvent a new MraidInterstitial, ignoring their identifier arguments. The three other
 * creators return null, so callers must handle that format being unavailable. Each call builds a
 * fresh object, so no state is shared between sessions.
 */
package app.mraid;

import ads.core.AppOpenSession;
import ads.core.BannerSession;
import ads.core.InterstitialSession;
import ads.core.MetricsProvider;
import ads.core.NativeSession;
import ads.core.RewardedSession;

/**
 * Creates MRAID banner and interstitial sessions; the other formats are not supported.
 */
public class DefaultAdFactory implements MetricsProvider {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public BannerSession createSession(final String sessionId) {
        // The sessionId is not used; the banner gets its configuration later from the api map in
        // showAd.
        return new MraidBanner();
    }

    @Override
    public InterstitialSession createEvent(final String eventId, final String eventName) {
        return new MraidInterstitial();
    }

    @Override
    public RewardedSession createView(final String viewName) {
        return null;
    }

    @Override
    public AppOpenSession createCounter(final String metricKey, final String counter) {
        return null;
    }

    @Override
    public NativeSession createTiming(final String metricKey, final String timing) {
        return null;
    }
}
