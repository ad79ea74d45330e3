/*
 * Wraps a list of FunctionListData entries under a data field; the list stays null until setData
 * is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class FunctionList {
    private ArrayList<FunctionListData> data;

    public ArrayList<FunctionListData> getData() {
        return data;
    }

    public void setData(ArrayList<FunctionListData> data) {
        this.data = data;
    }
}
