/*
 * Wraps an ArrayList of bkdata under field bk; the getter returns the stored list itself.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class BK {
    private ArrayList<bkdata> bk;

    public ArrayList<bkdata> getBk() {
        return bk;
    }

    public void setBk(ArrayList<bkdata> bk) {
        this.bk = bk;
    }
}
