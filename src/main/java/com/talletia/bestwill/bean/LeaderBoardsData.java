/*
 * Wraps one ArrayList of LeaderBoardsList entries; getData returns the stored list itself, not a
 * copy.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class LeaderBoardsData {
    private ArrayList<LeaderBoardsList> data;

    public ArrayList<LeaderBoardsList> getData() {
        return data;
    }

    public void setData(ArrayList<LeaderBoardsList> data) {
        this.data = data;
    }
}
