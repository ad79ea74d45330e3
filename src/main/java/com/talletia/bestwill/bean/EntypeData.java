/*
 * Pairs an entype name with a selection flag that starts false; unlike EnrollTypeList it does not
 * implement Serializable.
 */
package com.talletia.bestwill.bean;

public class EntypeData {
    private String entypeName;
    /**
     * Exposed as the bean property select through isSelect and setSelect.
     */
    private boolean isSelect;


    public String getEntypeName() {
        return entypeName;
    }

    public boolean isSelect() {
        return isSelect;
    }




    public void setEntypeName(String entypeName) {
        this.entypeName = entypeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
