/*
 * Pairs a subclass name with an isSelect flag that starts false. The accessors are isSelect() and
 * setSelect(), so the bean property is named select.
 */
package com.talletia.bestwill.bean;

public class ProfessionalSubclass {
    private boolean isSelect;
    private String subclassName;

    public String getSubclassName() {
        return this.subclassName;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSubclassName(String subclassName) {
        this.subclassName = subclassName;
    }
}
