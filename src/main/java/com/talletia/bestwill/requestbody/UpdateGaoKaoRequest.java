/*
 * Adds an int scoreId, with its own getter and setter, to everything AddGaoKaoRequest holds.
 */
package com.talletia.bestwill.requestbody;

public class UpdateGaoKaoRequest extends AddGaoKaoRequest {

    private int scoreId;

    public int getScoreId() {
        return scoreId;
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }
}
