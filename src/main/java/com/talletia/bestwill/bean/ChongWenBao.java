/*
 * Holds one university entry with identifying text, a numeric in-or-out-city value, a probability
 * kept as text, and a list of yearly EnrollInfo records defined in the same file. Nothing here
 * computes or validates; every accessor reads or writes its field directly. EnrollInfo carries
 * only int figures, each reading 0 until set, so an unset year and a year of 0 look the same.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class ChongWenBao {
    private String category;

    /**
     * The getter returns this list by reference, so edits through it change this object; it is
     * null if never set.
     */
    private List<EnrollInfo> enrollInfo;

    /**
     * inOrOutCity is an int, not a boolean, and this class gives its values no meaning.
     */
    private int inOrOutCity;

    /**
     * probability is a String, so any numeric use requires the caller to parse it and to handle
     * null or non-numeric text.
     */
    private String probability;

    private String province;

    private String universityCode;

    private String universityName;

    public String getCategory() {
        return category;
    }

    public List<EnrollInfo> getEnrollInfo() {
        return enrollInfo;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public String getProbability() {
        return probability;
    }

    public String getProvince() {
        return province;
    }

    public String getUniversityCode() {
        return universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollInfo(List<EnrollInfo> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    /**
     * EnrollInfo is a static nested class, so it can be created without an outer ChongWenBao; it
     * has the same seven int fields as EnrollHistory, though neither converts to the other here.
     */
    public static class EnrollInfo{

        private int averageRanking;

        private int averageScore;

        private int enrollCount;

        private int enrollLine;

        private int enrollScore;

        private int minRanking;

        /**
         * year is a plain int with no range check.
         */
        private int year;

        public int getAverageRanking() {
            return averageRanking;
        }

        public int getAverageScore() {
            return averageScore;
        }

        public int getEnrollCount() {
            return enrollCount;
        }

        public int getEnrollLine() {
            return enrollLine;
        }

        public int getEnrollScore() {
            return enrollScore;
        }

        public int getMinRanking() {
            return minRanking;
        }

        public int getYear() {
            return year;
        }

        public void setAverageRanking(int averageRanking) {
            this.averageRanking = averageRanking;
        }

        public void setAverageScore(int averageScore) {
            this.averageScore = averageScore;
        }

        public void setEnrollCount(int enrollCount) {
            this.enrollCount = enrollCount;
        }

        public void setEnrollLine(int enrollLine) {
            this.enrollLine = enrollLine;
        }

        public void setEnrollScore(int enrollScore) {
            this.enrollScore = enrollScore;
        }

        public void setMinRanking(int minRanking) {
            this.minRanking = minRanking;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
