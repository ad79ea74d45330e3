/*
 * Wraps a list of MajorListData rows. setList keeps the caller's list itself, and getList returns
 * null until the list is set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorList {
    private ArrayList<MajorListData> list;

    public ArrayList<MajorListData> getList() {
        return this.list;
    }

    public void setList(ArrayList<MajorListData> arrayList) {
        this.list = arrayList;
    }
}
