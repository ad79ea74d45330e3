/*
 * List view that measures itself at the full height of all its items, so it does not scroll on its
 * own and can sit inside a scrolling parent.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollUnableListView extends ListView {
    public ScrollUnableListView(Context context) {
        super(context);
    }

    public ScrollUnableListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the largest size a measure spec can hold, with AT_MOST so the list takes only
        // what its items need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
