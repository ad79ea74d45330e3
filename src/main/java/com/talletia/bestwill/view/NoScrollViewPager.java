/*
 * ViewPager whose swiping can be switched off with setNoScroll(true). While disabled it neither
 * intercepts nor handles touch events, and setCurrentItem still changes pages from code. The
 * setCurrentItem and scrollTo overrides only call through to ViewPager.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止左右滑动
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Swiping is enabled until setNoScroll(true) is called.
     */
    public boolean scrollDisabled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting lets child views receive the whole gesture.
        if (scrollDisabled)
            return false;

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the touch as unhandled, so no drag starts.
        if (scrollDisabled)
            return false;

        return super.onTouchEvent(event);
    }

    public void setNoScroll(boolean disable) {
        scrollDisabled = disable;
    }
}
