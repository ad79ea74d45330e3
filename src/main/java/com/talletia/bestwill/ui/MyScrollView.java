/*
 * Passes every scroll position change to at most one listener. The listener is called after
 * NestedScrollView's own handling, with the new and old offsets. Setting a new listener replaces
 * the old one, and null stops the callbacks.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        // Passes a null AttributeSet straight to NestedScrollView instead of going through the
        // three-argument constructor.
        super(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x,  y,  oldx,  oldy);
        // The null check lets the view scroll normally when no listener has been set.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this,  x,  y,  oldx,  oldy);
        }
    }

    public OnScrollChangedListener scrollListener;

    public interface OnScrollChangedListener {
        void onScrollChanged2(MyScrollView who, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

}
