/*
 * Groups a list of RankingYearDataRanking rows under a category string. setRanking keeps the given
 * list by reference, and getRanking is null until the list is set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class RankingYearDataList {
    private String category;
    private ArrayList<RankingYearDataRanking> ranking;

    public String getCategory() {
        return this.category;
    }

    public ArrayList<RankingYearDataRanking> getRanking() {
        return this.ranking;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRanking(ArrayList<RankingYearDataRanking> arrayList) {
        this.ranking = arrayList;
    }
}
