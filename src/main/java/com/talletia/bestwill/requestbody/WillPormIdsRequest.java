/*
 * Wraps one list of Integer ids with a getter and setter, and the list is null until set.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class WillPormIdsRequest {
    ArrayList<Integer> willPormIds;

    public ArrayList<Integer> getWillPormIds() {
        return willPormIds;
    }

    public void setWillPormIds(ArrayList<Integer> willPormIds) {
        this.willPormIds = willPormIds;
    }
}
