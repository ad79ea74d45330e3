/*
 * Holds a history of enrollment records grouped by year, where each group carries a list of
 * per-major entries and an isAvg value. The outer type orders itself by year so a list of groups
 * can be sorted directly. The nested EnrollInfoBean keeps rankings, scores and counts as Strings,
 * while enrollLine, isAvg and year are ints that read 0 until set.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class EnrollHistoryList implements Comparable<EnrollHistoryList>{
    private List<EnrollInfoBean> enrollInfo;
    /**
     * The group's own isAvg; each nested entry also has an isAvg field, and nothing here keeps the
     * two equal.
     */
    private int isAvg;
    private int year;

    public List<EnrollInfoBean> getEnrollInfo() {
        return enrollInfo;
    }

    public int getIsAvg() {
        return isAvg;
    }

    public int getYear() {
        return year;
    }

    public void setEnrollInfo(List<EnrollInfoBean> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    public void setIsAvg(int isAvg) {
        this.isAvg = isAvg;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * One major's figures within a yearly group; its year field is separate from the outer group's
     * year and is not synced with it.
     */
    public static class EnrollInfoBean {
        private String averageRanking;
        private String averageScore;
        private String enrollCount;
        private int enrollLine;
        private int isAvg;
        private String majorCode;
        private String majorName;
        private String minRanking;
        private String minScore;
        private int year;

        public String getAverageRanking() {
            return averageRanking;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public String getEnrollCount() {
            return enrollCount;
        }

        public int getEnrollLine() {
            return enrollLine;
        }

        public int getIsAvg() {
            return isAvg;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMinRanking() {
            return minRanking;
        }

        public String getMinScore() {
            return minScore;
        }

        public int getYear() {
            return year;
        }

        public void setAverageRanking(String averageRanking) {
            this.averageRanking = averageRanking;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public void setEnrollCount(String enrollCount) {
            this.enrollCount = enrollCount;
        }

        public void setEnrollLine(int enrollLine) {
            this.enrollLine = enrollLine;
        }

        public void setIsAvg(int isAvg) {
            this.isAvg = isAvg;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setMinRanking(String minRanking) {
            this.minRanking = minRanking;
        }

        public void setMinScore(String minScore) {
            this.minScore = minScore;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * Orders groups by descending year. Both unequal branches return other.year minus this.year,
     * so 2021 against 2019 gives -2 and 2019 against 2021 gives 2. Sorting with Collections.sort
     * therefore puts higher years first, and equal years compare as 0 and keep their relative
     * order in that stable sort.
     */
    @Override
    public int compareTo(EnrollHistoryList enrollHistoryList) {
        if (year > enrollHistoryList.getYear()) {
            return enrollHistoryList.getYear() - getYear();
        } else if (year < enrollHistoryList.getYear()) {
            return enrollHistoryList.getYear() - getYear();
        } else {
            return 0;
        }

    }
}
