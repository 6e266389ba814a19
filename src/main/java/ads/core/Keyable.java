package ads.core;

/**
 * Marker subtype of RewardedSession. It adds no methods.
 */
public interface Keyable extends RewardedSession {
}
