// Stand-in for the JPush client API (cn.jpush.android.api.JPushInterface). Registers with no
// server, so the registration id stays empty; tags are kept in memory only.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final Set<String> tags = new HashSet<String>();

    public static void setDebugMode(boolean debug) { }

    public static void init(Context context) { }

    public static String getRegistrationID(Context context) {
        // Always empty here, unlike JPush, which returns the id once registration succeeds.
        return "";
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }
}
