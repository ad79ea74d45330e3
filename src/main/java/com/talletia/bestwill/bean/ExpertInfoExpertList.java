/*
 * Wraps a list of ExpertInfoExpertListData entries under a data field, null until setData runs.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class ExpertInfoExpertList {
    private ArrayList<ExpertInfoExpertListData> data;

    public ArrayList<ExpertInfoExpertListData> getData() {
        return data;
    }

    public void setData(ArrayList<ExpertInfoExpertListData> data) {
        this.data = data;
    }
}
