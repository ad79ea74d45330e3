/*
 * Gathers static entry points for the older screens. DataManager only forwards to the manager
 * singleton. CandidateRules answers from fixed tables: which provinces exist, which enrolment
 * batches each has, and how many majors a university entry may hold. Province names are compared
 * with equals, so they must match a table entry exactly.
 */
package com.talletia.bestwill.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older screens' data entry points: DataManager (the student's matching details and the
 * signed-in user: com.talletia.bestwill.data.manager.DataManager) and CandidateRules (the provinces
 * a student can sit the exam in and each province's enrolment batches).
 */
public class DataCenter {

    public static class DataManager {
        public static com.talletia.bestwill.data.manager.DataManager getInstance() {
            return com.talletia.bestwill.data.manager.DataManager.getInstance();
        }
    }

    public static class CandidateRules {

        /**
         * Both getters return copies in this order, so a caller that edits its array or list
         * leaves this table unchanged.
         */
        private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
                "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南",
                "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆"};

        /** Provinces that fill one undergraduate batch (本科批) since their exam reform. */
        private static final List<String> ONE_BATCH = Arrays.asList("北京", "天津", "上海", "浙江", "山东", "海南",
                "河北", "辽宁", "江苏", "福建", "湖北", "湖南", "广东", "重庆");

        public static String[] getStudentsOptions() {
            return PROVINCES.clone();
        }

        public static List<String> getProvinceNames() {
            return new ArrayList<>(Arrays.asList(PROVINCES));
        }

        /** The enrolment batches of a province, first batch first. */
        public static String[] getEnrollTypes(String province) {
            // A province outside ONE_BATCH, or null, gets the five-batch list. For example, "河北"
            // gives four entries, while "四川" gives five, with 本科一批 and 本科二批 in place of 本科批.
            if (province != null && ONE_BATCH.contains(province)) {
                return new String[]{"本科提前批", "本科批", "专科提前批", "专科批"};
            }
            return new String[]{"本科提前批", "本科一批", "本科二批", "专科提前批", "专科批"};
        }

        /** The same batches as a list the caller may change. */
        public static List<String> getBatchNames(String province) {
            return new ArrayList<>(Arrays.asList(getEnrollTypes(province)));
        }

        /** The student's current matching details (score, province, batch). */
        public static com.talletia.bestwilldata.entity.MatchMeInEntity getCurrentTerm() {
            // Never null, since the manager makes an empty entity on first use; every screen gets
            // the same object and sees the others' edits.
            return com.talletia.bestwill.data.manager.DataManager.getInstance().getMatchMeInEntity();
        }

        /** Whether the will list of this term ends with the footer hint (every filled term does). */
        public static boolean needFootHint(com.talletia.bestwilldata.entity.MatchMeInEntity term) {
            // Only null gives false, and getCurrentTerm never returns null.
            return term != null;
        }

        /** How many majors one university of the will form may take in this province. */
        public static int getMaxMajorCount(String province) {
            // The province is not read: every province gets 6.
            return 6;
        }
    }
}
