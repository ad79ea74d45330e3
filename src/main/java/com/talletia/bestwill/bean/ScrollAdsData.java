/*
 * Holds the banner list. It is null until set, and an empty list means there are no banners to
 * show.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

/**
 * Wrapper for the banner ads held under data.
 */
public class ScrollAdsData {
    private ArrayList<ScrollAds> data;

    public ArrayList<ScrollAds> getData() {
        return this.data;
    }

    public void setData(ArrayList<ScrollAds> data) {
        this.data = data;
    }
}
