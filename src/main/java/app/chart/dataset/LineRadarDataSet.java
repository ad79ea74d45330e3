/*
 * Shared fill contract for line and radar data sets: fill color, drawable and alpha, a
 * fill-required flag and line opacity.
 */
package app.chart.dataset;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * 折线雷达图数据集接口
 */
public interface LineRadarDataSet<T extends Entry> extends ColoredDataSet<T> {
    int getFillColor();

    boolean isDrawFillRequired();

    Drawable getFillDrawable();

    int getFillAlpha();

    float getLineOpacity();


}
