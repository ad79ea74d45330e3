/*
 * Holds one list row's values in public fields that callers may change; only the action also has a
 * getter.
 */
package com.talletia.bestwill.data.bean;

/** One row of the "me" page list: its icon, its label and the action a tap on it starts. */
public class RowDescriptor {
    public int iconResId;
    public String label;
    public RowActionEnum action;

    public RowDescriptor(int iconResId, String label, RowActionEnum action) {
        this.iconResId = iconResId;
        this.label = label;
        this.action = action;
    }

    public RowActionEnum getAction() {
        return action;
    }
}
