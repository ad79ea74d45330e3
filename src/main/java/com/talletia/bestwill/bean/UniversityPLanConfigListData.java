/*
 * Holds one year, kept as text, together with its CategoryList entries and a selection flag that
 * starts false.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversityPLanConfigListData implements Serializable{

    /**
     * When this object is serialized, each non-null CategoryList element must itself be
     * Serializable.
     */
    private ArrayList<CategoryList> categoryList;
    /**
     * Accessed through isSelect() and setSelect, so bean introspection names the property select.
     */
    private boolean isSelect;
    private String year;

    public ArrayList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public String getYear() {
        return year;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryList(ArrayList<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
