/*
 * Models enrollment lines for one category, grouped by year; each year group holds entries that
 * pair an enrollment type with a score kept as a String. The year groups implement Comparable so a
 * category's list can be sorted in place.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class EnrollLine {
    private String category;
    private List<EnrollInfoBeanX> enrollInfo;

    public String getCategory() {
        return category;
    }

    public List<EnrollInfoBeanX> getEnrollInfo() {
        return enrollInfo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollInfo(List<EnrollInfoBeanX> enrollInfo) {
        this.enrollInfo = enrollInfo;
    }

    /**
     * One year's set of enrollment-type and score pairs within the category.
     */
    public static class EnrollInfoBeanX implements Comparable<EnrollInfoBeanX>{
        private List<EnrollInfoBean> enrollInfo;
        private int year;

        public List<EnrollInfoBean> getEnrollInfo() {
            return enrollInfo;
        }

        public int getYear() {
            return year;
        }

        public void setEnrollInfo(List<EnrollInfoBean> enrollInfo) {
            this.enrollInfo = enrollInfo;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * Sorts by descending year: both unequal branches return other.year minus this.year, so
         * 2022 against 2020 gives -2 and this group comes first. Equal years return 0.
         */
        @Override
        public int compareTo(EnrollInfoBeanX enrollInfoBeanX) {
            if (year > enrollInfoBeanX.getYear()) {
                return enrollInfoBeanX.getYear() - getYear();
            } else if (year < enrollInfoBeanX.getYear()) {
                return enrollInfoBeanX.getYear() - getYear();
            } else {
                return 0;
            }
        }

        /**
         * Shares its simple name with EnrollHistoryList.EnrollInfoBean but is a different nested
         * type with only two String fields; imports must name the enclosing class to pick the
         * right one.
         */
        public static class EnrollInfoBean {
            private String enrollType;
            private String score;

            public String getEnrollType() {
                return enrollType;
            }

            public String getScore() {
                return score;
            }

            public void setEnrollType(String enrollType) {
                this.enrollType = enrollType;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
