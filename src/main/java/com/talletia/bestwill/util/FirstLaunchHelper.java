/*
 * Stores one boolean per name in a private preferences file; each name reads false until it is
 * marked, and isShown and markShown only forward.
 */
package com.talletia.bestwill.util;

import android.content.Context;

/**
 * Remembers, per screen (its class name), that a one-time page (the guide, a tip layer) was shown.
 */
public class FirstLaunchHelper {

    private static final String PREFS = "first_launch";

    public static boolean hasLaunched(Context context, String name) {
        // Any name never marked, a new screen's included, reads false.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(name, false);
    }

    public static void markLaunched(Context context, String name) {
        // apply saves in the background; the next read in this process already sees true.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(name, true).apply();
    }

    public static boolean isShown(Context context, String name) {
        return hasLaunched(context, name);
    }

    public static void markShown(Context context, String name) {
        markLaunched(context, name);
    }
}
