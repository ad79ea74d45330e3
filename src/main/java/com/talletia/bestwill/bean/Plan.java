/*
 * One university's enrollment plan: its identity, province, batch type, a city flag and a per-year
 * list of planned counts. Plan and its nested count class are both Serializable, so a Plan and its
 * counts can travel together in an Intent or Bundle. For that to work, the runtime type of the
 * list must stay serializable too.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One university of enrollPlan/universitys/: planned counts per year, newest first.
 * inOrOutCity: 0 plain name, 1 within the city, 2 outside it.
 */
public class Plan implements Serializable {
    private String universityCode;
    private String universityName;
    private String province;
    private String enrollType;
    /**
     * Only the three values in the class comment are given a meaning; the field is 0 when absent.
     */
    private int inOrOutCity;
    /**
     * Newest year first, so index 0 is the latest year. The list is null until set.
     */
    private List<UniversityEnrollCountBean> universityEnrollCount;

    public String getUniversityCode() {
        return universityCode;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public int getInOrOutCity() {
        return inOrOutCity;
    }

    public void setInOrOutCity(int inOrOutCity) {
        this.inOrOutCity = inOrOutCity;
    }

    public List<UniversityEnrollCountBean> getUniversityEnrollCount() {
        return universityEnrollCount;
    }

    public void setUniversityEnrollCount(List<UniversityEnrollCountBean> universityEnrollCount) {
        this.universityEnrollCount = universityEnrollCount;
    }

    /**
     * One year's count; enrollCount is text such as "45" or "45(10)".
     */
    public static class UniversityEnrollCountBean implements Serializable {
        private int year;
        /**
         * Kept as text because it may carry a bracketed second figure. For "45(10)", parsing the
         * whole string as a number fails, so cut it at '(' first, which gives 45.
         */
        private String enrollCount;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getEnrollCount() {
            return enrollCount;
        }

        public void setEnrollCount(String enrollCount) {
            this.enrollCount = enrollCount;
        }
    }
}
