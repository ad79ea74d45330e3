/*
 * Reports the moment a NestedScrollView reaches the bottom of its single child, firing
 * OnBottomListener once per arrival rather than on every scroll event while the view sits at the
 * bottom.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class BottomNestScrollView extends NestedScrollView {

    public OnBottomListener onBottomListener;

    public BottomNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int scrollStateCount;//在滑动的时候一直判断,onScrollChanged状态,这里可能会触发多次滚动到底部的方法,所以用做判断,标识是否发生过滚动

    //目标置底监听器
    public interface OnBottomListener {
        void onBottomReached();
    }

    public void setBottomListener(OnBottomListener listener) {
        this.onBottomListener = listener;
    }

    public void clearBottomListener() {
        this.onBottomListener = null;
    }

    public void setScrollViewListener(ScrollViewListener sl) {
    }

    public interface ScrollViewListener {

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Only the first child is measured, so the content must be wrapped in one child view.
        View contentView = getChildAt(0);

        //判断标准,当NestedScrollView的高度+距离顶部的高度如果等于子View的高度,那么表示触底

        if (getHeight() + getScrollY() == contentView.getHeight()) {

            // For example, a height of 800 and a scrollY of 1200 against a 2000px child counts as
            // the bottom. The callback fires only when the count first becomes 1, and the reset in
            // the else branch lets the next arrival fire again.
            scrollStateCount++;

            //如果滚动到底部并且是第一次触底的状态,进行回调设置
            if (scrollStateCount == 1) {
                if (onBottomListener != null) {
                    onBottomListener.onBottomReached();
                }
            }
        } else {
            scrollStateCount = 0;
        }
    }
}
