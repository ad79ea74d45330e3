/*
 * Wraps a list of NewsReleasedHotListData items under data. The list is stored by reference and is
 * null until setData is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class NewsReleasedHotList {
    private ArrayList<NewsReleasedHotListData> data;

    public ArrayList<NewsReleasedHotListData> getData() {
        return this.data;
    }

    public void setData(ArrayList<NewsReleasedHotListData> arrayList) {
        this.data = arrayList;
    }
}
