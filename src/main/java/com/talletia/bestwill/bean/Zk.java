/*
 * Holds an ArrayList of zkdata entries. getZk returns the stored list itself, or null if it was
 * never set.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class Zk{
    private ArrayList<zkdata> zk;

    public ArrayList<zkdata> getZk() {
        return zk;
    }

    public void setZk(ArrayList<zkdata> zk) {
        this.zk = zk;
    }
}
