/*
 * One name field serves both the getter and getPickerViewText, so the picker shows the name
 * exactly as it was set.
 */
package com.talletia.bestwill.entity;

import com.contrarywind.interfaces.IPickerViewData;

/** A province in the address picker (its first column shows the name). */
public class Province implements IPickerViewData {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
