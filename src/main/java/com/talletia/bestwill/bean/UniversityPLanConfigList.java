/*
 * Pairs a list of per-year UniversityPLanConfigListData entries with one Select value; both are
 * null until set.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversityPLanConfigList implements Serializable{

    private ArrayList<UniversityPLanConfigListData> data;
    /**
     * Serializing this object needs Select to be Serializable as well whenever this field is
     * non-null.
     */
    private Select select;

    public ArrayList<UniversityPLanConfigListData> getData() {
        return data;
    }

    public Select getSelect() {
        return select;
    }

    public void setData(ArrayList<UniversityPLanConfigListData> data) {
        this.data = data;
    }

    public void setSelect(Select select) {
        this.select = select;
    }
}
