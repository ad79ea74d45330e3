/*
 * Keeps a lazily created singleton that writes the sign-in name and password into a private
 * SharedPreferences file; nothing here reads them back.
 */
package com.talletia.bestwilldata.preference;

import android.content.Context;

/**
 * The account name and (encrypted) password the older layer remembers for the next sign-in.
 */
public class UserPreferences {

    /**
     * Name of the SharedPreferences file; saveUser writes the keys "name" and "pwd" into it.
     */
    private static final String PREFS = "bestwilldata_user";

    private static UserPreferences instance;

    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    /**
     * Stores pwd exactly as passed; apply updates the in-memory copy at once and writes to disk in
     * the background.
     */
    public void saveUser(Context context, String name, String pwd) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("name", name).putString("pwd", pwd).apply();
    }
}
