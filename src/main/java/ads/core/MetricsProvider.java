/*
 * TrackerRegistry keeps only providers whose isEnabled is true and calls one factory method for
 * each session type.
 */
package ads.core;

public interface MetricsProvider {

	boolean isEnabled();

	BannerSession createSession(String type);
	InterstitialSession createEvent(String type, String name);
	AppOpenSession createCounter(String type, String name);
	RewardedSession createView(String name);
	NativeSession createTiming(String type, String name);
}
