/*
 * Holds three int counts named byb, cyc and wyw, each 0 until set. With no JSON annotations, they
 * bind under those same names.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;

/**
 * 志愿匹配-学校匹配-条件筛选-3类院校分布个数
 * 
 */
public class MatchMeSchoolCount implements Serializable {
    private static final long serialVersionUID = 1L;
    private int byb;
    private int cyc;
    private int wyw;

    public int getByb() {
        return this.byb;
    }

    public int getCyc() {
        return this.cyc;
    }

    public int getWyw() {
        return this.wyw;
    }

    public void setByb(int byb) {
        this.byb = byb;
    }

    public void setCyc(int cyc) {
        this.cyc = cyc;
    }

    public void setWyw(int wyw) {
        this.wyw = wyw;
    }
}
