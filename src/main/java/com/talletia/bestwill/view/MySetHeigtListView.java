package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MySetHeigtListView extends ListView {
    public MySetHeigtListView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public MySetHeigtListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // fixedHeight starts at 0, so until the setter is called the list is capped at 0 px.
        // Passing -1 or less falls back to the parent's spec.
        int height = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.AT_MOST);
        if(fixedHeight > -1)
            super.onMeasure(widthMeasureSpec, height);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new height applies at the next measure pass.
     */
    public void setListViewHeight(int _fixedHeight){
        fixedHeight = _fixedHeight;
    }

    public int getListViewHeight(){
        return fixedHeight;
    }

    private int fixedHeight;
}
