/*
 * Holds a page number and a list of MaJorHotListData entries. The list is returned by reference
 * and is null until set, and page reads 0 until set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class maJorHotExternalList {
    private ArrayList<MaJorHotListData> listData;
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MaJorHotListData> getListData() {
        return listData;
    }

    public void setListData(ArrayList<MaJorHotListData> listData) {
        this.listData = listData;
    }
}
