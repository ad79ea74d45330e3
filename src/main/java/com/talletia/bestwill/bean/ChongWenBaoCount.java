package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * Serializable tally of three int counts named chong, wen and bao, each starting at 0 and set
 * independently.
 */
public class ChongWenBaoCount implements Serializable {

    private int chong;
    private int wen;
    private int bao;

    public int getChong() {
        return chong;
    }

    public void setChong(int chong) {
        this.chong = chong;
    }

    public int getWen() {
        return wen;
    }

    public void setWen(int wen) {
        this.wen = wen;
    }

    public int getBao() {
        return bao;
    }

    public void setBao(int bao) {
        this.bao = bao;
    }

    @Override
    public String toString() {
        // Prints all three counts, for example ChongWenBaoCount{chong=3, wen=5, bao=2} when the
        // counts are 3, 5 and 2.
        return "ChongWenBaoCount{" +
                "chong=" + chong +
                ", wen=" + wen +
                ", bao=" + bao +
                '}';
    }
}
