/*
 * Holds a list of YearRankingList entries in a data field. This wrapper is not Serializable,
 * although its elements are.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class YearRanking {
    private ArrayList<YearRankingList> data;

    public ArrayList<YearRankingList> getData() {
        return data;
    }

    public void setData(ArrayList<YearRankingList> data) {
        this.data = data;
    }
}
