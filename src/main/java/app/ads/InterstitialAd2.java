package app.ads;

import ads.core.InterstitialSession;

/**
 * This class provides an interstitial ad
 */
public class InterstitialAd2 extends AdController implements InterstitialSession {
}
