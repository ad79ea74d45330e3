/*
 * Provides a GridView that swallows drag events and, when its height is wrap_content, measures
 * tall enough to show every row, so a surrounding container does the scrolling.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 不滑动的gridView
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consuming ACTION_MOVE without passing it on stops the grid from scrolling by drag, while
        // down and up still reach the items for taps.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is Integer.MAX_VALUE shifted right by two because a MeasureSpec keeps its mode
        // in the top two bits; AT_MOST with it lets GridView measure all rows.
        int spec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = spec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
