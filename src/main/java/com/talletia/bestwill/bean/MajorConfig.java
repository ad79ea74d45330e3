/*
 * Wraps one ArrayList of MajorConfigData entries.
 */
package com.talletia.bestwill.bean;

import java.util.ArrayList;

public class MajorConfig {
     /**
      * Package access: code in the same package can bypass getData and setData.
      */
     ArrayList<MajorConfigData> data;

    public ArrayList<MajorConfigData> getData() {
        return data;
    }

    public void setData(ArrayList<MajorConfigData> data) {
        this.data = data;
    }
}
