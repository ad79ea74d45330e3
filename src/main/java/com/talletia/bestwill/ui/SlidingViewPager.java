/*
 * ViewPager that can refuse leftward swipes. It records where a touch went down and, while
 * canSliding is false, drops move events that lie left of that point instead of passing them on.
 * Rightward moves and all other actions are dispatched as usual.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlidingViewPager extends ViewPager {
    /**
     * Defaults to false, so leftward swipes are blocked until setCanSliding(true) is called.
     */
    public boolean canSliding = false;
    public float downX; // 按下时的X值
    public float deltaX;

    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = ev.getX() - downX;
                // 位移为负即向左滑动，只有允许左滑时才分发
                if (deltaX < 0) {
                    // Returning without calling super keeps the pager from seeing the move. For
                    // example, down at x 300 and a move at 250 gives deltaX -50, which is dropped
                    // unless canSliding is true.
                    return canSliding && super.dispatchTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置是否可以左滑
     */
    public void setCanSliding(boolean canSliding) {
        this.canSliding = canSliding;
    }

}
