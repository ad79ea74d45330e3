/*
 * Pairs an enrollment type label with a selection flag for a pickable list; it is Serializable so
 * it can be written out and read back as a whole object.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

public class EnrollTypeList implements Serializable {
    private String enrollType;
    /**
     * Starts false; the accessors are isSelect and setSelect, so the bean property name is select.
     */
    private boolean isSelect;

    public String getEnrollType() {
        return enrollType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
