/*
 * Holds static arrays that the older screens read directly; none is rebuilt after class load. The
 * one-dimensional arrays are plain labels. In the two-dimensional tables the name sits at index 0
 * and the code at index 1. HOT_CITIES rows may carry a third entry, so code reading it must check
 * the row length before index 2. years and yearLabels are built once by pastYears, so a process
 * still running after the year changes keeps the old years until it restarts.
 */
package com.talletia.bestwilldata.constants;

import java.util.Calendar;

/**
 * Fixed option lists of the older screens: provinces, categories, batches, filters and the
 * "hot" picks shown before a search. Rows of two are {name, code}.
 */
public class CategoryData {

    /** Student categories (文理科), as stored in the match conditions. */
    public static final String[] CATEGORIES = { "文科", "理科" };

    /** Enrollment types; lists show "所有类型" in front. */
    public static final String[] ENROLL_TYPES = { "本科", "专科" };

    /** The fixed batch columns of the default batch-line table. */
    public static final String[] BATCHES = { "提前批", "本科一批", "本科二批", "专科批" };

    /** School levels. */
    public static final String[] SCHOOL_LEVELS = { "985", "211", "双一流", "普通本科", "高职专科" };

    /** School types; lists show "所有类型" in front. */
    public static final String[] schoolTypes = { "综合", "理工", "师范", "农林", "医药", "财经", "政法", "语言", "艺术", "体育", "民族" };

    /** The filter bar of the college list: area, batch, type, level. */
    public static final String[] filterNames = { "地区", "批次", "类型", "层次" };

    /** The years with enrollment data, newest first: the three years before this one. */
    public static final String[] years = pastYears("");

    /** The same years as the picker shows them. */
    public static final String[] yearLabels = pastYears("年");

    /** Provinces: {name, code}. */
    public static final String[][] PROVINCES = {
            { "北京", "11" }, { "天津", "12" }, { "河北", "13" }, { "山西", "14" }, { "内蒙古", "15" },
            { "辽宁", "21" }, { "吉林", "22" }, { "黑龙江", "23" }, { "上海", "31" }, { "江苏", "32" },
            { "浙江", "33" }, { "安徽", "34" }, { "福建", "35" }, { "江西", "36" }, { "山东", "37" },
            { "河南", "41" }, { "湖北", "42" }, { "湖南", "43" }, { "广东", "44" }, { "广西", "45" },
            { "海南", "46" }, { "重庆", "50" }, { "四川", "51" }, { "贵州", "52" }, { "云南", "53" },
            { "西藏", "54" }, { "陕西", "61" }, { "甘肃", "62" }, { "青海", "63" }, { "宁夏", "64" },
            { "新疆", "65" } };

    /** Universities offered before a search: {name, code}. */
    public static final String[][] HOT_UNIVERSITIES = {
            { "北京大学", "10001" }, { "清华大学", "10003" }, { "复旦大学", "10246" }, { "上海交通大学", "10248" },
            { "浙江大学", "10335" }, { "南京大学", "10284" }, { "中国科学技术大学", "10358" }, { "武汉大学", "10486" },
            { "华中科技大学", "10487" }, { "中山大学", "10558" } };

    /** Cities offered before a search: {name, code}, a third entry marks a municipality. */
    public static final String[][] HOT_CITIES = {
            { "北京", "110000", "直辖市" }, { "上海", "310000", "直辖市" }, { "天津", "120000", "直辖市" },
            { "重庆", "500000", "直辖市" }, { "广州", "440100" }, { "深圳", "440300" }, { "南京", "320100" },
            { "杭州", "330100" }, { "武汉", "420100" }, { "成都", "510100" }, { "西安", "610100" } };

    /** Majors offered before a search: {name, code}. */
    public static final String[][] HOT_SUBJECTS = {
            { "计算机科学与技术", "080901" }, { "软件工程", "080902" }, { "临床医学", "100201" },
            { "金融学", "020301" }, { "法学", "030101" }, { "英语", "050201" }, { "会计学", "120203" },
            { "电气工程及其自动化", "080601" } };

    /**
     * Builds the three years before the current one, newest first, each followed by suffix. If the
     * current year is Y, the result is Y-1, Y-2 and Y-3 with the suffix appended; an empty suffix
     * gives bare numbers.
     */
    private static String[] pastYears(String suffix) {
        // Calendar.getInstance uses the device's default time zone, so the year follows the device
        // clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return new String[] { (year - 1) + suffix, (year - 2) + suffix, (year - 3) + suffix };
    }
}
