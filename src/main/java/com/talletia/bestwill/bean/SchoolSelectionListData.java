/*
 * Describes one list row for a multi-type adapter: an int type, a title and a list of
 * SelectionData. getItemType exposes type to the adapter library.
 */
package com.talletia.bestwill.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class SchoolSelectionListData implements MultiItemEntity {
    /**
     * type defaults to 0, so a row never given setType reports item type 0.
     */
    private int type;
    private String titleName;
    private ArrayList<SelectionData> selectionDataList;

    public ArrayList<SelectionData> getSelectionDataList() {
        return selectionDataList;
    }

    public void setSelectionDataList(ArrayList<SelectionData> selectionDataList) {
        this.selectionDataList = selectionDataList;
    }

    /**
     * Returns the type field, so the value passed to setType decides which item view the chad
     * adapter library's multi-item adapter uses for this row.
     */
    @Override
    public int getItemType() {
        return getType();
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
