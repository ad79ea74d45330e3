/*
 * Holds one major's heat, id, level, name and rank as plain fields; heat and rank are ints with no
 * range check, and the setters store values as given.
 */
package com.talletia.bestwill.bean;

public class HotMajor {

    private int heat;
    private int id;
    private String level;
    private String majorName;
    /**
     * rank is an int here but a String in MaJorHotListData, so moving values between the two needs
     * a conversion.
     */
    private int rank;

    public int getHeat() {
        return heat;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getRank() {
        return rank;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
