/*
 * Marker interface extending AdSession; it declares no members of its own.
 */
package ads.core;

public interface AppOpenSession extends AdSession {

}
