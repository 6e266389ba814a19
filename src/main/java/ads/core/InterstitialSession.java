/*
 * Extends AdSession without adding anything, serving only as a distinct type.
 */
package ads.core;

public interface InterstitialSession extends AdSession {

}
