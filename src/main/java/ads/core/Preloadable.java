package ads.core;

/**
 * Marker subtype of NativeSession. It adds no methods.
 */
public interface Preloadable extends NativeSession {
}
