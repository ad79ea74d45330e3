/*
 * Lays items out like LinearLayoutManager but refuses scrolling in both directions, so the
 * RecyclerView never scrolls its own items and drags go to its parent.
 */
package com.talletia.bestwill.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能滚动
 */
public class BanSlideLinearLayoutManager extends LinearLayoutManager {

    public BanSlideLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
