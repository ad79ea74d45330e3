package com.talletia.bestwill.bean;

import h5.a_2;

public class IndexPickerData implements a_2 {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as getName, so a null name gives null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
