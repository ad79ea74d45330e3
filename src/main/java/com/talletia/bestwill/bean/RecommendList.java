/*
 * Wraps an ArrayList of RecommendListData; both types implement Serializable, so the list and its
 * entries can pass through Java serialization together.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendList implements Serializable{
    private ArrayList<RecommendListData> data;

    public ArrayList<RecommendListData> getData() {
        return data;
    }

    public void setData(ArrayList<RecommendListData> data) {
        this.data = data;
    }
}
