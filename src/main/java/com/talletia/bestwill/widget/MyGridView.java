/*
 * Grid view that reports the height of all its rows rather than only a scrolling window.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//gridview在ScrollView中显示不全的解决
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so MAX_VALUE shifted right by two is
        // the largest size it can carry. AT_MOST with that size lets the grid report the height of
        // every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
