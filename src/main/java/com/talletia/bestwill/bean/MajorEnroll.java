/*
 * Holds enrollment rows for one year: year and isAvg describe the whole set, and data holds one
 * DataBean per row. All members are bare getters and setters. setData keeps the caller's list
 * rather than a copy, so changes to that list show through getData.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class MajorEnroll {

    /**
     * isAvg is an int with no range check; it reads 0 until set, and nothing in this class changes
     * how data is stored based on it.
     */
    private int isAvg;
    private int year;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getIsAvg() {
        return isAvg;
    }

    public int getYear() {
        return year;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIsAvg(int isAvg) {
        this.isAvg = isAvg;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * A static nested row type, so rows can be created without a MajorEnroll instance.
     */
    public static class DataBean {

        /**
         * Scores and rankings here are ints, unlike the String figures in HistoryTitleListData, so
         * they compare directly. An unset one reads 0, which a minimum taken across rows would
         * pick up: rows with minScore 520, 0 (unset) and 498 give 0 as the smallest.
         */
        private int averageRanking;
        private int averageScore;
        private String category;
        private int enrollCount;
        private int enrollPlanCount;
        private String enrollType;
        /**
         * inOrOutCity is an int whose value is not checked here.
         */
        private int inOrOutCity;
        private String majorName;
        private int minRanking;
        private int minScore;
        private String universityCode;
        private String universityName;

        public int getAverageRanking() {
            return averageRanking;
        }

        public int getAverageScore() {
            return averageScore;
        }

        public String getCategory() {
            return category;
        }

        public int getEnrollCount() {
            return enrollCount;
        }

        public int getEnrollPlanCount() {
            return enrollPlanCount;
        }

        public String getEnrollType() {
            return enrollType;
        }

        public int getInOrOutCity() {
            return inOrOutCity;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getMinRanking() {
            return minRanking;
        }

        public int getMinScore() {
            return minScore;
        }

        public String getUniversityCode() {
            return universityCode;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setAverageRanking(int averageRanking) {
            this.averageRanking = averageRanking;
        }

        public void setAverageScore(int averageScore) {
            this.averageScore = averageScore;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setEnrollCount(int enrollCount) {
            this.enrollCount = enrollCount;
        }

        public void setEnrollPlanCount(int enrollPlanCount) {
            this.enrollPlanCount = enrollPlanCount;
        }

        public void setEnrollType(String enrollType) {
            this.enrollType = enrollType;
        }

        public void setInOrOutCity(int inOrOutCity) {
            this.inOrOutCity = inOrOutCity;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setMinRanking(int minRanking) {
            this.minRanking = minRanking;
        }

        public void setMinScore(int minScore) {
            this.minScore = minScore;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }
}
