/*
 * Wraps a list of EnrollInfoList year records under a data field; the list stays null until
 * setData is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class EnrollInfoListData {
    private ArrayList<EnrollInfoList> data;
    public ArrayList<EnrollInfoList> getData() {
        return data;
    }

    public void setData(ArrayList<EnrollInfoList> data) {
        this.data = data;
    }
}
