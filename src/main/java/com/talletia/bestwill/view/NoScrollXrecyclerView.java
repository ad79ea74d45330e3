/*
 * Subclass of XRecyclerViewWithoutFooter that keeps the parent's width spec but replaces the
 * parent's height limit with an AT_MOST bound so large that it never limits the list.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoScrollXrecyclerView extends XRecyclerViewWithoutFooter {
    public NoScrollXrecyclerView(Context context) {
        super(context);
    }

    public NoScrollXrecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollXrecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec, because its top
        // two bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

}
