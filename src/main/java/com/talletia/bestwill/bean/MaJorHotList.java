/*
 * Wraps a list of MaJorHotListData. Both classes and ArrayList implement Serializable, so the
 * whole list can go through Java serialization.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaJorHotList implements Serializable {

    private ArrayList<MaJorHotListData> data;

    public ArrayList<MaJorHotListData> getData() {
        return data;
    }

    public void setData(ArrayList<MaJorHotListData> data) {
        this.data = data;
    }

}
