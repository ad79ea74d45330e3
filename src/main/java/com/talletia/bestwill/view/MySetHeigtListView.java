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
        // fixedHeight starts at -1, so until the setter is called the parent's spec is used.
        // Any value above -1 caps the height.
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

    private int fixedHeight = -1;
}
