/*
 * Holds one constant debug switch, set to false.
 */
package ads.core;

public class Flags {

    public static final boolean DEBUG = false;

}
