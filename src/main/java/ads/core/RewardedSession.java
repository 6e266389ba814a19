/*
 * Marker interface over AdSession with no added methods.
 */
package ads.core;

public interface RewardedSession extends AdSession {

}
