/*
 * Saves and reads one string under the key "selection" in a private preferences file.
 */
package com.talletia.bestwill.util;

import android.content.Context;

/**
 * The forum sections the user chose to show (ForumModelActivity): their numbers run together as
 * one text, e.g. "1245".
 */
public class ModelPrefs {

    private static final String PREFS = "forum_models";

    public static String getSelectedModels(Context context) {
        // Before any save this returns "", not null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("selection", "");
    }

    public static void saveSelectedModels(Context context, String selection) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("selection", selection).apply();
    }
}
