/*
 * Declares string constants: two broadcast action names and two matching tags. Nothing here
 * computes or checks a value.
 */
package com.melnorex.util;

public class BroadcastConstant {
    public static final String ACTION_RESET_FONT_SIZE = "com.melnorex.resetDashBoard";
    public static final String ACTION_RESET_FAVORITE_LIST = "com.melnorex.resetFavoriteList";
    public static final String TAG_RESET_FAVORITE_LIST = "resetFavoriteList";
    public static final String TAG_RESET_FONT_SIZE = "resetDashBoard";
}
