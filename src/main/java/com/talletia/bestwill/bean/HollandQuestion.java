/*
 * A question bean where only the statement texts a and b have setters. ascore, bscore, type and
 * question stay as parsed, so code can reword an option without changing what it scores.
 */
package com.talletia.bestwill.bean;

/**
 * A Holland test question: two statements, each scoring for the question's type when picked.
 */
public class HollandQuestion {

    private String question;
    private String type;
    private String a;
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

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public int getBscore() {
        return bscore;
    }
}
