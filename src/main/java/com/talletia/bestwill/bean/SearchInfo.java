/*
 * Splits one suggestion answer into two lists, universities and majors, each of a nested type.
 * Either list may be null or empty on its own, so a caller showing suggestions must check both.
 * The nested beans carry only text fields, each with a getter and setter.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * Search suggestions (GET query/info?parameter): the universities and majors whose name holds the
 * keyword. The flags of a university are "1" when true.
 */
public class SearchInfo {
    /**
     * Null until set; an empty list means no university matched.
     */
    private ArrayList<UniversityBean> university;
    private ArrayList<MajorBean> major;

    public ArrayList<UniversityBean> getUniversity() {
        return this.university;
    }

    public void setUniversity(ArrayList<UniversityBean> university) {
        this.university = university;
    }

    public ArrayList<MajorBean> getMajor() {
        return this.major;
    }

    public void setMajor(ArrayList<MajorBean> major) {
        this.major = major;
    }

    public static class UniversityBean {
        private String name;
        /**
         * badge, province, type and nature are free text, kept exactly as received, and nothing
         * here normalizes them.
         */
        private String badge;
        private String province;
        private String type;
        private String nature;
        /**
         * The flags are strings here, unlike the int flags of RankingDetails. Test them with
         * "1".equals(is211), which returns false for null, rather than comparing to an int or
         * using ==.
         */
        private String is211;
        private String is985;
        private String isDoubleTop;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBadge() {
            return this.badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getProvince() {
            return this.province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNature() {
            return this.nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getIs211() {
            return this.is211;
        }

        public void setIs211(String is211) {
            this.is211 = is211;
        }

        public String getIs985() {
            return this.is985;
        }

        public void setIs985(String is985) {
            this.is985 = is985;
        }

        public String getIsDoubleTop() {
            return this.isDoubleTop;
        }

        public void setIsDoubleTop(String isDoubleTop) {
            this.isDoubleTop = isDoubleTop;
        }
    }

    /**
     * Each major match carries only its name and level.
     */
    public static class MajorBean {
        private String majorName;
        /**
         * level is free text, and nothing here restricts it to a fixed set.
         */
        private String level;

        public String getMajorName() {
            return this.majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getLevel() {
            return this.level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
