/*
 * Each conversion rounds to the nearest pixel by adding 0.5 before truncating. The dp and sp
 * conversions read the given context's metrics, while the design scaling and the wide-screen
 * choice read Resources.getSystem() and need no context. The aliases only forward, and dpToPx(int,
 * int) picks a count rather than converting dp.
 */
package com.talletia.bestwill.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp and sp to pixels, scales sizes given on the 375-wide design to the screen, and
 * picks between two counts by screen width. The project calls the same conversion under several
 * names (dp, dp2px, dip2px, dipToPx, dpToPx, toPixels; sp, sp2px).
 */
public class DensityUtil {

    /** Width of the design the scaled sizes are given for. */
    private static final float DESIGN_WIDTH = 375f;
    /** Screens at least this many dp wide get the larger of two counts. */
    private static final int WIDE_SCREEN_DP = 400;

    public static int dp2px(Context context, float dp) {
        // E.g. 10dp at density 2.75 is 27.5; adding 0.5 and truncating gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity follows the user's font-size setting as well as the screen density, so
        // text sizes grow with that setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A width given on the 375-wide design, in pixels of this screen. */
    public static int scaleWidth(int designSize) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // designSize times widthPixels is an int product, then divided as a float: 100 on a
        // 1080-pixel-wide screen gives 108000 / 375 = 288.
        return (int) (designSize * metrics.widthPixels / DESIGN_WIDTH + 0.5f);
    }

    /** A height given on the design; scaled by the width like scaleWidth, so shapes keep. */
    public static int scaleHeight(int designSize) {
        return scaleWidth(designSize);
    }

    public static int toWidth(int designSize) {
        return scaleWidth(designSize);
    }

    public static int toHeight(int designSize) {
        return scaleHeight(designSize);
    }

    /** wide on a wide screen, otherwise narrow (the filter popups' column counts). */
    public static int chooseByScreen(int wide, int narrow) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The width in dp is widthPixels / density: 1080 at 2.75 is about 393, so narrow is
        // returned; 1440 at 3.5 is about 411, so wide is returned.
        return metrics.widthPixels / metrics.density >= WIDE_SCREEN_DP ? wide : narrow;
    }

    public static int adapt(int wide, int narrow) {
        return chooseByScreen(wide, narrow);
    }

    public static int calculateSize(int wide, int narrow) {
        return chooseByScreen(wide, narrow);
    }

    public static int computeSize(int wide, int narrow) {
        return chooseByScreen(wide, narrow);
    }

    /**
     * This has the same name as the dp conversion but different arguments: this overload returns
     * wide or narrow and converts nothing.
     */
    public static int dpToPx(int wide, int narrow) {
        return chooseByScreen(wide, narrow);
    }
}
