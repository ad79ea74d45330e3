/*
 * Keeps the signed-in session id in a private SharedPreferences file and falls back to the
 * installation id from InstallationIdUtils whenever none is stored. A login creates an id with
 * generateUuid and stores it with saveUuid, and clearUuid removes it. getToken and getLoginUser
 * reflect that state on their next call.
 */
package com.talletia.bestwilldata.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import util.InstallationIdUtils;

/**
 * The device and session ids of the older server layer: the session id (uuid) a login stores,
 * and this installation's id, which stands in where no one is signed in.
 */
public class ClientUtils {

    private static final String PREFS = "bestwilldata_client";
    private static final String KEY_UUID = "uuid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The session id of the signed-in user, or null when no one is signed in. */
    public static String getUuid(Context context) {
        return prefs(context).getString(KEY_UUID, null);
    }

    /** The session id, or this installation's id when no one is signed in. */
    public static String getUuidWithoutLogin(Context context) {
        String uuid = getUuid(context);
        // After clearUuid the stored value is gone, so this method and getToken switch to the
        // installation id, while getLoginUser returns null.
        return uuid != null ? uuid : getDeviceId(context);
    }

    public static void saveUuid(String uuid, Context context) {
        prefs(context).edit().putString(KEY_UUID, uuid).apply();
    }

    public static void clearUuid(Context context) {
        prefs(context).edit().remove(KEY_UUID).apply();
    }

    /**
     * Only creates a random id; nothing is kept until it is passed to saveUuid.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** The signed-in user's session id, null when no one is signed in. */
    public static String getLoginUser(Context context) {
        return getUuid(context);
    }

    /** The token the older requests carry: the session id, or the installation id. */
    public static String getToken(Context context) {
        return getUuidWithoutLogin(context);
    }

    public static String getDeviceId(Context context) {
        return InstallationIdUtils.getInstallationId(context);
    }

    /**
     * Returns the same installation id as getDeviceId.
     */
    public static String getClientCode(Context context) {
        return getDeviceId(context);
    }
}
