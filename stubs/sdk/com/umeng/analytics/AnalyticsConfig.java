// Stand-in for the old Umeng analytics settings (com.umeng.analytics.AnalyticsConfig). Nothing is
// sent, so the setting has no effect.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) { }
}
