/*
 * Holds a predicted score and a predicted ranking as ints. Both read 0 until set, so a zero result
 * cannot be told apart from a missing one.
 */
package com.talletia.bestwill.bean;

public class Predict {
    private int predictRanking;
    private int predictScore;

    public int getPredictRanking() {
        return this.predictRanking;
    }

    public int getPredictScore() {
        return this.predictScore;
    }

    public void setPredictRanking(int predictRanking) {
        this.predictRanking = predictRanking;
    }

    public void setPredictScore(int predictScore) {
        this.predictScore = predictScore;
    }
}
