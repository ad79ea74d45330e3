/*
 * Wraps a list of NewsReleasedListData items under data. The list is held by reference and is null
 * until setData runs.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class NewsReleasedList {
    private ArrayList<NewsReleasedListData> data;

    public ArrayList<NewsReleasedListData> getData() {
        return this.data;
    }

    public void setData(ArrayList<NewsReleasedListData> arrayList) {
        this.data = arrayList;
    }
}
