/*
 * Holds two nullable Integer values, gaokao and moni, so a value that was never set stays null
 * instead of reading as 0.
 */
package com.talletia.bestwill.bean;

public class StudentScoreYear {

    private Integer gaokao;
    private Integer moni;

    public Integer getGaokao() {
        return gaokao;
    }

    public Integer getMoni() {
        return moni;
    }

    public void setGaokao(Integer gaokao) {
        this.gaokao = gaokao;
    }

    public void setMoni(Integer moni) {
        this.moni = moni;
    }
}
