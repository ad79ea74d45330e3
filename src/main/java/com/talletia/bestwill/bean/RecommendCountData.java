/*
 * Groups an enrollType string with three int counters, bao, wen and chong, each with a plain
 * getter and setter.
 */
package com.talletia.bestwill.bean;

public class RecommendCountData {

    private String enrollType;
    /**
     * The three counters default to 0, so an unset count reads the same as an explicit zero.
     */
    private int bao;
    private int wen;
    private int chong;

    public int getBao() {
        return bao;
    }

    public int getChong() {
        return chong;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public int getWen() {
        return wen;
    }

    public void setBao(int bao) {
        this.bao = bao;
    }

    public void setChong(int chong) {
        this.chong = chong;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setWen(int wen) {
        this.wen = wen;
    }
}
