/*
 * Holds one compile-time switch, ENABLED, fixed at false.
 */
package app.config;

public class DebugFlags {
  public static final boolean ENABLED = false;
}
