/*
 * Grid layout manager that reports it can scroll in neither direction, so a RecyclerView using it
 * lays items out in a grid but never scrolls them itself.
 */
package com.talletia.bestwill.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不能滚动
 */

public class BanSlideGridLayoutManager extends GridLayoutManager {
    public BanSlideGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    /**
     * The attribute-set constructor lets the manager be named from a layout XML file.
     */
    public BanSlideGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
    @Override
    public boolean canScrollHorizontally(){
        return false;
    }
}
