/*
 * Holds an ArrayList of Universitys entries. getList returns that same list, or null if setList
 * was never called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class UniversitysList {
    private ArrayList<Universitys> list;

    public ArrayList<Universitys> getList() {
        return list;
    }

    public void setList(ArrayList<Universitys> list) {
        this.list = list;
    }
}
