/*
 * Caches picture addresses and a follow flag per item in a private SharedPreferences file. Each
 * key is a prefix, the flag and the uid joined by underscores, so the same uid under two flags
 * keeps separate entries. The getters return null for an address that was never saved.
 */
package com.talletia.bestwilldata.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The gate and logo picture addresses of a university (uid) or other item (flag tells the kind),
 * kept once loaded, and whether the user follows it.
 */
public class UrlStore {
    private static final String PREFS = "url_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getGateUrl(String uid, String flag, Context context) {
        // For flag "1" and uid "42" the key is "gate_1_42", and saveGateUrl builds the identical
        // key, so both must get the same pair.
        return prefs(context).getString("gate_" + flag + "_" + uid, null);
    }

    public static String getLogoUrl(String uid, String flag, Context context) {
        return prefs(context).getString("logo_" + flag + "_" + uid, null);
    }

    public static void saveGateUrl(String uid, String flag, String url, Context context) {
        prefs(context).edit().putString("gate_" + flag + "_" + uid, url).apply();
    }

    public static void saveLogoUrl(String uid, String flag, String url, Context context) {
        prefs(context).edit().putString("logo_" + flag + "_" + uid, url).apply();
    }

    /** Whether the user follows the item. */
    public static boolean isCare(String uid, String flag, Context context) {
        return prefs(context).getBoolean("care_" + flag + "_" + uid, false);
    }
}
