/*
 * Wraps one SpUtils built from the given context and forwards string and int reads to it.
 */
package com.talletia.bestwill.storage;

import android.content.Context;

import util.SpUtils;

/**
 * Reads the app's stored settings (the same store as util.SpUtils: USER_ID, USER_TYPE,
 * STUDENTS_ORIGIN, ...).
 */
public class PreferenceHelper {
    /**
     * Public, so callers can use other SpUtils methods directly on the same store.
     */
    public final SpUtils prefs;

    public PreferenceHelper(Context context) {
        prefs = new SpUtils(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /** The stored int, or SpUtils' default when there is none. */
    public int getInt(String key) {
        return prefs.getInt(key);
    }
}
