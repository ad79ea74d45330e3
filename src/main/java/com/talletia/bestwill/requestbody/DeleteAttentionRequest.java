/*
 * Pairs a user id with a list of integer ids.
 */
package com.talletia.bestwill.requestbody;

import java.util.ArrayList;

public class DeleteAttentionRequest {

    private int userId;

    /**
     * Has no access modifier, so code in the same package can read or replace it without going
     * through the setter.
     */
    ArrayList<Integer> ids;

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public int getUserId() {
        return userId;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
