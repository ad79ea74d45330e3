/*
 * Holds one page of university records with the current page and the total page count, through
 * plain accessors and no logic. The nested UniversityBean mirrors the record in UniversityScore
 * but stores badge, nature and type as Strings and has no enrollCount or ranking. Nothing ties
 * page to totalPage. Unset ints read as 0 and unset references read as null.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class UniversitySimilar {

    private int page;
    private int totalPage;
    /**
     * The getter returns this exact list reference, so edits made by callers land here too. It
     * stays null until setUniversity is called.
     */
    private List<UniversityBean> university;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<UniversityBean> getUniversity() {
        return university;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUniversity(List<UniversityBean> university) {
        this.university = university;
    }

    /**
     * This is not the same type as UniversityScore.UniversityBean despite the identical simple
     * name, so a record from one cannot be placed in the other's list. Code that uses both must
     * qualify the name with its outer class.
     */
    public static class UniversityBean {

        /**
         * Here badge, nature and type are Strings, whereas the matching fields in
         * UniversityScore.UniversityBean are Object. Converting between the two record types
         * therefore needs an explicit mapping for these fields.
         */
        private String badge;
        private String category;
        /**
         * These are int values rather than booleans, and any int is accepted. The same applies to
         * is985 and isDoubleTop.
         */
        private int is211;
        private int is985;
        private int isDoubleTop;
        private String nature;
        private int orderNum;
        private String province;
        /**
         * score is a String, so numeric sorting or comparison needs a parse and must handle text
         * that does not parse.
         */
        private String score;
        private String students;
        private String type;
        private String universityName;
        /**
         * This is a long, so it holds values larger than an int allows.
         */
        private long updateTime;

        public String getBadge() {
            return badge;
        }

        public String getCategory() {
            return category;
        }

        public int getIs211() {
            return is211;
        }

        public int getIs985() {
            return is985;
        }

        public int getIsDoubleTop() {
            return isDoubleTop;
        }

        public String getNature() {
            return nature;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getProvince() {
            return province;
        }

        public String getScore() {
            return score;
        }

        public String getStudents() {
            return students;
        }

        public String getType() {
            return type;
        }

        public String getUniversityName() {
            return universityName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setIs211(int is211) {
            this.is211 = is211;
        }

        public void setIs985(int is985) {
            this.is985 = is985;
        }

        public void setIsDoubleTop(int isDoubleTop) {
            this.isDoubleTop = isDoubleTop;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStudents(String students) {
            this.students = students;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
