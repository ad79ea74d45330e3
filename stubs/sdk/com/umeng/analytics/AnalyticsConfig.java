// Stand-in for the old Umeng analytics settings (com.umeng.analytics.AnalyticsConfig, shrunk in the
// old screens as com.e.a.a_2). Nothing is sent, so the setting has no effect.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) { }
}
