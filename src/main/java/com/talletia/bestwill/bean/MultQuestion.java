/*
 * Holds one two-choice question: its text, the type it counts toward, and options a and b, each
 * with its own int score.
 */
package com.talletia.bestwill.bean;

/**
 * A multiple-intelligences test question and the intelligence type it scores.
 */
public class MultQuestion {

    /**
     * question and type have no setters, so this class never assigns them; they stay null unless
     * something writes the fields directly.
     */
    private String question;
    private String type;
    private String a;
    /**
     * Both scores default to 0 when never set.
     */
    private int ascore;
    private String b;
    private int bscore;

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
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

    public void setB(String b) {
        this.b = b;
    }

    public int getBscore() {
        return bscore;
    }

    public void setBscore(int bscore) {
        this.bscore = bscore;
    }
}
