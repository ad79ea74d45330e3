// Stand-in for MPAndroidChart's drawing area (com.github.mikephil.charting.utils.ViewPortHandler):
// the rectangle the series are drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    /**
     * This rectangle stays empty, since nothing here sizes it. In MPAndroidChart, the chart sets
     * it from its dimensions and offsets.
     */
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
