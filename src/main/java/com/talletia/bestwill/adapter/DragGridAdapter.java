package com.talletia.bestwill.adapter;

/**
 * An adapter DragGridView can reorder: it swaps two items when one is dropped on the other and
 * hides the cell being dragged (-1 = none).
 */
public interface DragGridAdapter {
    void reorder(int from, int to);

    void setHiddenPosition(int position);
}
