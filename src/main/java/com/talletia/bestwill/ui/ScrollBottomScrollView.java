package com.talletia.bestwill.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Counts how many scroll changes in a row end exactly at the bottom.
 */
public class ScrollBottomScrollView extends ScrollView {
    // 连续滚动到底部的次数
    public int bottomHitCount = 0;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Requires a child at index 0.
        View view = getChildAt(0);
        // Only an exact match counts as the bottom; any other position resets the count.
        if (getHeight() + getScrollY() == view.getHeight()) {
            bottomHitCount++;
        } else bottomHitCount = 0;
    }


    public interface ScrollViewListener {
    }
}
