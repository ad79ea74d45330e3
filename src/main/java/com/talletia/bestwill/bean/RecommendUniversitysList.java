/*
 * Wraps an ArrayList of RecommendUniversitysData under data; unlike RecommendList, it is not
 * Serializable.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class RecommendUniversitysList {

    private ArrayList<RecommendUniversitysData> data;

    public ArrayList<RecommendUniversitysData> getData() {
        return data;
    }

    public void setData(ArrayList<RecommendUniversitysData> data) {
        this.data = data;
    }

}
