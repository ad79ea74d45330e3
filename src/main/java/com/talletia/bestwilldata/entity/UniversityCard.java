/*
 * Summarizes a university through public fields for code, name, image, category, enroll type and
 * the inOrOutCity value, plus a CityEnroll list behind a null-tolerant getter.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UniversityCard implements Serializable {

    private static final long serialVersionUID = 2L;

    public static final int CITY_NULL = 0;
    public static final int CITY_IN = 1;
    public static final int CITY_OUT = 2;

    public String universityCode;
    public String universityName;
    public String imageUrl;
    public String category;
    public String enrollType;
    public int inOrOutCity;

    private List<CityEnroll> l_cityEnrolls = new ArrayList<CityEnroll>();

    public List<CityEnroll> getL_cityEnrolls() {
        // When the list was set to null this returns a fresh empty list that is not stored, so
        // items added to it are lost.
        return (l_cityEnrolls == null) ? new ArrayList<CityEnroll>()
                : l_cityEnrolls;
    }

    public void setL_cityEnrolls(List<CityEnroll> l_cityEnrolls) {
        this.l_cityEnrolls = l_cityEnrolls;
    }

}
