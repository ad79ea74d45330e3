/*
 * Wraps an ArrayList of BannerAdList entries under data; the getter returns that same list, so a
 * caller's changes show through here.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class BannerAdData {
    private ArrayList<BannerAdList> data;

    public ArrayList<BannerAdList> getData() {
        return data;
    }

    public void setData(ArrayList<BannerAdList> data) {
        this.data = data;
    }
}
