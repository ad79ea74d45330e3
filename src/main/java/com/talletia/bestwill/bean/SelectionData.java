/*
 * One selectable option with a mutable select flag. It is Serializable, so lists of options can be
 * passed between screens.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * One choice of a filter or picker: its text, the group it belongs to (type, such as "subject",
 * "batch" or "本科") and whether it is chosen.
 */
public class SelectionData implements Serializable {
    private String text;
    private String type;
    /**
     * Nothing here clears other items of the same type, so keeping a group to a single choice is
     * up to the caller.
     */
    private boolean select;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Leaves text and type null and select false.
     */
    public SelectionData() {
    }

    public SelectionData(String text, String type, boolean select) {
        this.text = text;
        this.type = type;
        this.select = select;
    }
}
