package com.talletia.bestwill.datainterface;

/**
 * Data for the older query screens (专业查询, 招生计划查询).
 */
public class NetInterface_CheckData {
    private static final String[] EDUCATIONS = {"本科", "专科"};

    /** The education levels a major search can be limited to. */
    public static String[] getEducations() {
        return EDUCATIONS.clone();
    }
}
