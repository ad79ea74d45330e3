/*
 * Supplies a picker entry: getPickerViewText returns name as the displayed text, so it is null
 * until setName runs.
 */
package com.talletia.bestwill.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class IndexPickerData implements IPickerViewData {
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
