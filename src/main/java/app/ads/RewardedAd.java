package app.ads;

import ads.core.NativeSession;

/**
 * This class provides a mechanism for loading and displaying rewarded ads.
 */
public class RewardedAd extends AdController implements NativeSession {
}
