/*
 * Wraps one list of names; getData returns the stored ArrayList itself, so changes a caller makes
 * to it show in this bean.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * A name list of the student/score/school cascade (cities or districts) under "data".
 */
public class CityBean {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
