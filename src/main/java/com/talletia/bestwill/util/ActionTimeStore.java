/*
 * Reads and writes two millisecond times under the keys "reply" and "comment" of one private
 * preferences file.
 */
package com.talletia.bestwill.util;

import android.content.Context;

/**
 * When the user last replied to a forum post and last commented on a reply (ms), kept across
 * starts: the forum refuses a new reply or comment too soon after the last one.
 */
public class ActionTimeStore {

    private static final String PREFS = "forum_action_time";

    private static long get(Context context, String key) {
        // 0 when the key was never saved, which reads as an action at time zero.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0);
    }

    private static void put(Context context, String key, long time) {
        // apply writes to disk in the background; a read right after it already sees the new value
        // through the in-memory preferences.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }

    public static long getLastReplyTime(Context context) {
        return get(context, "reply");
    }

    public static void saveLastReplyTime(Context context, long time) {
        put(context, "reply", time);
    }

    public static long getLastCommentTime(Context context) {
        return get(context, "comment");
    }

    public static void setLastCommentTime(Context context, long time) {
        put(context, "comment", time);
    }
}
