/*
 * Extends ScrollView by hooking onScrollChanged. Both listeners are optional and stay null until
 * their setters are called, and the bottom check runs on every scroll change after the general
 * listener has been told.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Counts how many scroll changes in a row end exactly at the bottom, tells a listener of every
 * scroll change and another each time the bottom is reached.
 */
public class ScrollBottomScrollView extends ScrollView {
    // 连续滚动到底部的次数
    public int bottomHitCount = 0;
    public OnScrollChangedListener scrollViewListener;
    public OnScrollBottomListener scrollBottomListener;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        View view = getChildAt(0);
        // The bottom counts as reached only when the visible height plus the scroll offset equals
        // the child's height exactly; for an 800 px view over a 2000 px child that is scrollY
        // 1200. Any other position resets the count, so bottomHitCount tallies consecutive bottom
        // hits only.
        if (getHeight() + getScrollY() == view.getHeight()) {
            bottomHitCount++;
            if (scrollBottomListener != null) {
                scrollBottomListener.onScrollBottom();
            }
        } else bottomHitCount = 0;
    }


    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollBottomScrollView view, int scrollX, int scrollY, int oldX, int oldY);
    }

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
