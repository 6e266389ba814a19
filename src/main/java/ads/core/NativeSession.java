/*
 * Empty interface extending AdSession; it only gives the session a separate type.
 */
package ads.core;

public interface NativeSession extends AdSession {

}
