package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable entry pairing a category string with a selection flag and a list of EnrollTypeList
 * items.
 */
public class CategoryList implements Serializable {
    private String category;
    /**
     * isSelect starts false; its accessors are isSelect() and setSelect(), not getIsSelect() and
     * setIsSelect().
     */
    private boolean isSelect;
    /**
     * Java serialization of this object succeeds only if every element of this list is itself
     * serializable.
     */
    private ArrayList<EnrollTypeList> enrollTypeList;

    public String getCategory() {
        return category;
    }

    public ArrayList<EnrollTypeList> getEnrollTypeList() {
        return enrollTypeList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnrollTypeList(ArrayList<EnrollTypeList> enrollTypeList) {
        this.enrollTypeList = enrollTypeList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
