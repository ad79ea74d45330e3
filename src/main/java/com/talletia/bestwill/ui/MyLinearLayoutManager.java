/*
 * Lays items out like LinearLayoutManager but reports no vertical scrolling, so vertical drags go
 * to the enclosing scrolling parent.
 */
package com.talletia.bestwill.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for the lists that sit inside a scrolling page: the list does not scroll by
 * itself, so the page scrolls as one.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is left to the superclass, so a horizontal list built with this
        // manager still scrolls.
        return false;
    }
}
