/*
 * Reads and writes ints in one private preferences file. A key never written reads as 0, and
 * putInt applies its write in the background.
 */
package com.talletia.bestwill.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContextHolder;

/**
 * Small counters of the chat kept across starts (e.g. key_new_contact_count, the friend requests
 * not seen yet).
 */
public class PreferenceStore {

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
