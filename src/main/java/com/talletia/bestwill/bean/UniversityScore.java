/*
 * Holds one page of university records along with a message, the current page, a total page count
 * and a year, using plain getters and setters with no logic. The outer object carries the
 * page-level values and a list of its nested UniversityBean records. Nothing checks that page
 * stays within totalPage or that the list size matches any count. Unset int fields read as 0 and
 * unset references read as null.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class UniversityScore {

    private String msg;
    private int page;
    private int totalPage;
    private int year;
    /**
     * getUniversity hands back this same list reference, so changes a caller makes through it are
     * visible here. It stays null until setUniversity is called.
     */
    private List<UniversityBean> university;

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<UniversityBean> getUniversity() {
        return university;
    }

    public int getYear() {
        return year;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * This nested record is a different class from UniversitySimilar.UniversityBean even though
     * the simple name is the same. It adds enrollCount and ranking and types badge, nature and
     * type as Object rather than String, so instances of the two cannot be assigned to each other
     * and imports must name the right one.
     */
    public static class UniversityBean {

        /**
         * Because this is typed as Object, any assigned value is kept as is, and readers must
         * check its runtime type before casting. The same applies to nature and type below.
         */
        private Object badge;
        private String category;
        private int enrollCount;
        /**
         * These are stored as plain ints, not booleans, so any int value is kept. The same holds
         * for is985 and isDoubleTop.
         */
        private int is211;
        private int is985;
        private int isDoubleTop;
        private Object nature;
        private int orderNum;
        private String province;
        private int ranking;
        /**
         * score and students are Strings while ranking and enrollCount are ints, so comparing
         * scores numerically needs a parse first.
         */
        private String score;
        private String students;
        private Object type;
        private String universityName;
        /**
         * This is a long, so values beyond the int range fit without overflow.
         */
        private long updateTime;

        public Object getBadge() {
            return badge;
        }

        public String getCategory() {
            return category;
        }

        public int getEnrollCount() {
            return enrollCount;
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

        public Object getNature() {
            return nature;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getProvince() {
            return province;
        }

        public int getRanking() {
            return ranking;
        }

        public String getScore() {
            return score;
        }

        public String getStudents() {
            return students;
        }

        public Object getType() {
            return type;
        }

        public String getUniversityName() {
            return universityName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setBadge(Object badge) {
            this.badge = badge;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setEnrollCount(int enrollCount) {
            this.enrollCount = enrollCount;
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

        public void setNature(Object nature) {
            this.nature = nature;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStudents(String students) {
            this.students = students;
        }

        public void setType(Object type) {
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
