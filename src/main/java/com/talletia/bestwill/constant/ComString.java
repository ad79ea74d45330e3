/*
 * Holds string tables only, and the private constructor blocks instances. Java arrays are mutable
 * and final fixes only the reference, so any code can overwrite an entry through these public
 * fields.
 */
package com.talletia.bestwill.constant;

/**
 * The fixed choices of the pickers and filters: subjects, batches, university levels and types,
 * provinces and regions. An entry at index 0 that reads "不限", "全部" or "所有" is the pre-selected
 * "any"; the school filter drawers pass "所有" on as "no filter".
 */
public final class ComString {
    /** The two first subjects of the new gaokao (3+1+2). */
    public static final String[] FIRST_SUBJECT_LIST = {"物理", "历史"};
    /** The electives, two of which go with the first subject. */
    public static final String[] SCOND_SUBJECT_LIST = {"化学", "生物", "政治", "地理"};
    /** Art and sport categories, chosen instead of the subjects above. */
    public static final String[] ART_SUBJECT_LIST = {"音乐", "体育", "美术", "舞蹈"};
    /** The batch a score is entered for. */
    public static final String[] ENTYPE_TYPE_LIST = {"本科", "专科"};
    /**
     * Same entries as ENTYPE_TYPE_LIST but a separate array, so editing one leaves the other
     * unchanged.
     */
    public static final String[] ENROLL_TYPE_LIST = {"本科", "专科"};
    /** 层次 */
    public static final String[] CENCI_TYPE_LIST = {"本科", "专科"};
    /** 冲 / 稳 / 保 strategies */
    public static final String[] CWB_TYPE_LIST = {"激进型", "稳妥型", "保守型"};
    /**
     * Regular-batch names. Index 0 is the 本科 entry and index 1 the 专科 entry, matching TI_QIAN_PI.
     */
    public static final String[] PU_TONG_PI = {"本科批", "专科批"};
    public static final String[] TI_QIAN_PI = {"提前批本科", "提前批专科"};
    /**
     * batch and subject repeat ENTYPE_TYPE_LIST and FIRST_SUBJECT_LIST as separate arrays, so a
     * change to one is not seen in the other.
     */
    public static final String[] batch = {"本科", "专科"};
    public static final String[] subject = {"物理", "历史"};
    /**
     * The 31 provinces with no "any" entry, in the same order as areas, so index i here is index i
     * + 1 there. For example, 江苏 is 9 here and 10 in areas.
     */
    public static final String[] PROVINCE_LIST = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南",
            "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"};
    public static final String[] areas = {"所有", "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南",
            "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"};
    /**
     * levels2 and types2 are levels and types without the leading 所有, so an index there is one
     * less. For example, 211 is 1 in levels2 and 2 in levels.
     */
    public static final String[] levels = {"所有", "985", "211", "双一流"};
    public static final String[] levels2 = {"985", "211", "双一流"};
    public static final String[] types = {"所有", "综合", "理工", "师范", "医药", "财经", "政法", "语言", "农林", "艺术", "体育", "民族", "军事"};
    public static final String[] types2 = {"综合", "理工", "师范", "医药", "财经", "政法", "语言", "农林", "艺术", "体育", "民族", "军事"};
    /**
     * Uses 全部 rather than 所有 at index 0 for the "any" choice, so code that tests for "any" by its
     * text must check this array's word.
     */
    public static final String[] schoollist = {"全部", "985", "211", "双一流"};
    /**
     * Ownership kinds, with no "any" entry at index 0.
     */
    public static final String[] schoollist2 = {"公办", "民办", "中外合作"};

    private ComString() {
    }
}
