/*
 * Marker subtype of AdSession that adds no methods or constants.
 */
package ads.core;

public interface BannerSession extends AdSession {
}
