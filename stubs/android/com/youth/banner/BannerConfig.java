/* Stand-in for the unserved banner 1.4 library (com.youth.banner): only the members this app calls. */
package com.youth.banner;

/**
 * Values for {@link Banner#setBannerStyle(int)} and {@link Banner#setIndicatorGravity(int)}.
 */
public class BannerConfig {
    /** A row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** A "current/total" number. */
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
