// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent), for both the current
// API and the older one the old screens call.
// Records nothing and sends nothing: every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode { MANUAL }

    public static void setPageCollectionMode(PageMode mode) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    public static void onPageStart(String page) { }

    public static void onPageEnd(String page) { }

    public static void onEvent(Context context, String eventId) { }

    public static void onKillProcess(Context context) { }

    // Old API setup calls (WelcomeActivity).
    public static void updateOnlineConfig(Context context) { }

    public static void openActivityDurationTrack(boolean enabled) { }

    public static void setCatchUncaughtExceptions(boolean enabled) { }

    public static void setDebugMode(boolean enabled) { }
}
