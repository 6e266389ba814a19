/*
 * Holds an ad size as a width and height pair, with named constants for the common fixed banner
 * sizes and three full-width sizes; instances are immutable and callers read the fields directly.
 */
package ads.core;

import android.view.ViewGroup;

/**
 * An ad size in dp. Named sizes that fill the width use MATCH_PARENT and WRAP_CONTENT.
 */
public class AdParams {
    public static final AdParams BANNER_320X50 = new AdParams(320, 50);
    public static final AdParams BANNER_468X60 = new AdParams(468, 60);
    public static final AdParams BANNER_320X100 = new AdParams(320, 100);
    public static final AdParams LEADERBOARD_728X90 = new AdParams(728, 90);
    public static final AdParams MEDIUM_RECTANGLE_300X250 = new AdParams(300, 250);
    public static final AdParams WIDE_SKYSCRAPER_160X600 = new AdParams(160, 600);
    /**
     * A MATCH_PARENT width fills the container and a WRAP_CONTENT height follows the ad's own
     * height. FLUID and SEARCH_V2 hold the same values but are separate objects, and with no
     * equals override they compare unequal.
     */
    public static final AdParams SMART_BANNER = new AdParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    public static final AdParams FLUID = new AdParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    public static final AdParams SEARCH_V2 = new AdParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public final int width;
    public final int height;

    public AdParams(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
