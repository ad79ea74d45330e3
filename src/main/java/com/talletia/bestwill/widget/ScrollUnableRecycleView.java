/*
 * Recycler view measured against a near-unbounded height limit, so it grows to fit its content and
 * leaves scrolling to an enclosing parent.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollUnableRecycleView extends RecyclerView {
    public ScrollUnableRecycleView(Context context) {
        super(context);
    }

    public ScrollUnableRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollUnableRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored and only the width spec passes through. MAX_VALUE
        // shifted right by two is the largest value that fits the size bits of a measure spec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
