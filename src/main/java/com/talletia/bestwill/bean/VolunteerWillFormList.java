/*
 * Serializable holder for a list of VolunteerWillFormListData records. Java serialization of it
 * succeeds only if the list and every element can be serialized, and the element class declares
 * Serializable.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VolunteerWillFormList implements Serializable {
    private ArrayList<VolunteerWillFormListData> data;

    public ArrayList<VolunteerWillFormListData> getData() {
        return data;
    }

    public void setData(ArrayList<VolunteerWillFormListData> data) {
        this.data = data;
    }
}
