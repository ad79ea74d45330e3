/*
 * A question bean where only type and the two scores have setters. Code can change which type a
 * question counts toward and the weight of each answer, while the texts and the letters stay as
 * parsed.
 */
package com.talletia.bestwill.bean;

/**
 * An MBTI test question: answer texts answerA/answerB, and a/b the letters they count for.
 */
public class MbtiQuestion {

    private String title;
    private String type;
    private String a;
    private String answerA;
    /**
     * ascore and bscore are ints that read 0 unless filled, so a missing score cannot be told
     * apart from a score of 0.
     */
    private int ascore;
    private String b;
    private String answerB;
    private int bscore;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getA() {
        return a;
    }

    public String getAnswerA() {
        return answerA;
    }

    public int getAscore() {
        return ascore;
    }

    public void setAscore(int ascore) {
        this.ascore = ascore;
    }

    public String getB() {
        return b;
    }

    public String getAnswerB() {
        return answerB;
    }

    public int getBscore() {
        return bscore;
    }

    public void setBscore(int bscore) {
        this.bscore = bscore;
    }
}
