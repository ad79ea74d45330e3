/*
 * Holds three int counts, bao, chong and wen, plus an enrollType string, with plain get and set
 * pairs.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class UniversityCountData implements Serializable {

    /**
     * The three counts are separate ints with no total kept; each reads 0 until set.
     */
    private int bao;
    private int chong;
    private String enrollType;
    private int wen;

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
