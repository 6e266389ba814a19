/*
 * Integer codes for the banner and interstitial formats; not instantiable.
 */
package ads.core.format;

/**
 * Ad format names.
 */
public final class AdFormatTypes {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;

    private AdFormatTypes() {
    }
}
