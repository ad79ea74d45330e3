/*
 * Stores small flags of the older data layer in one private SharedPreferences file, each under a
 * fixed key or under a prefix joined to the caller's string. Every save uses apply(), so a later
 * read in the same process sees the new value at once while the disk write finishes in the
 * background. A key that was never saved reads as its default.
 */
package com.talletia.bestwilldata.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings of the older layer kept on the device. */
public class PrefUtils {
    private static final String PREFS = "bestwill_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether a newer version was found (the settings screen marks its update row). */
    public static void saveVersionUpdate(boolean flag, Context context) {
        prefs(context).edit().putBoolean("version_update", flag).apply();
    }

    public static boolean getVersionUpdate(Context context) {
        return prefs(context).getBoolean("version_update", false);
    }

    /** The result of the first-start setup of the account phone; 0 when it never ran. */
    public static void saveInitInfo(String phone, int ret, Context context) {
        // The key is "init_" plus the phone, so each phone keeps its own result, and saving again
        // for the same phone overwrites it.
        prefs(context).edit().putInt("init_" + phone, ret).apply();
    }

    public static int getInitInfo(String phone, Context context) {
        return prefs(context).getInt("init_" + phone, 0);
    }

    /** Marks the page as seen by this account (its guide is then not shown again). */
    public static void savePageUsedState(String name, Context context) {
        prefs(context).edit().putInt("page_used_" + name, 1).apply();
    }

    /** 1 once the page was seen by this account, else 0. */
    public static int getPageUsedState(String account, Context context) {
        // Reads the same "page_used_" key that savePageUsedState writes, so the string passed here
        // must equal the name passed there.
        return prefs(context).getInt("page_used_" + account, 0);
    }

    /** Whether the user has agreed to the privacy terms. */
    public static boolean getPrivateKey(Context context) {
        return prefs(context).getBoolean("private_key", false);
    }
}
