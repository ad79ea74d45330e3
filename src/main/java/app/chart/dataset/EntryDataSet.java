/*
 * Generic base contract for a data set of entry type T. It exposes colors, x and y bounds, a label
 * and an axis dependency, and lookups that find entries by index, by x value or by pixel position
 * and that map an entry back to its index. The rest covers value text styling and formatting,
 * legend form styling, visibility and highlight flags, and a call that recomputes bounds for an x
 * range.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * 数据集基础接口
 */
public interface EntryDataSet<T extends Entry> {
    List<Integer> getColors();

    float getYMax();

    float getYMin();

    float getXMin();

    String getLabel();

    t5.f_2 getAxisDependency();

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float closestToY);

    T getEntryForPixel(float x, float y, s5.j_2.a_2 rounding);

    List<T> getEntriesForXValue(float x);

    int getEntryIndex(T e);

    int getValueTextColor();

    a6.g_2 getValueTextPaint();

    float getValueTextSize();

    boolean isLabelVisible();

    boolean isDrawValues();

    boolean isHighlightEnabled();

    boolean isVisible();

    Typeface getValueTypeface();

    float getFormSize();

    float getFormLineWidth();

    DashPathEffect getFormLineDashEffect();

    r5.i_2.a_2 getValueFormatter();

    int getValueColor(int index);

    int getColorByIndex(int atIndex);

    void calcMinMaxRange(float minX, float maxX);

    void setAxisDependency(t5.f_2 dependency);

    r5.e_2.c_2 getDrawingMode();

    boolean isDrawIcons();

    int getValueColorCount();

    float getHighlightLineWidth();
}
