/*
 * Wraps one list of texts. getData returns the stored ArrayList itself, and it is null until
 * setData is called.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * The data list of an answer that is a plain list of texts (university/thurber/subject).
 */
public class StirngList {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
