/*
 * Wraps a list of NewsTypeListData under data. It implements Serializable, and Java serialization
 * of an instance also needs each list element to be serializable.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsTypeList implements Serializable {
    private ArrayList<NewsTypeListData> data;

    public ArrayList<NewsTypeListData> getData() {
        return this.data;
    }

    public void setData(ArrayList<NewsTypeListData> arrayList) {
        this.data = arrayList;
    }
}
