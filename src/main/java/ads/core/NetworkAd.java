package ads.core;

/**
 * Marker subtype of AdSession for sessions that are cached as soon as they are dispatched and never
 * expire from the cache. It adds no methods.
 */
public interface NetworkAd extends AdSession {
}
