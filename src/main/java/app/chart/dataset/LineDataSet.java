/*
 * Line data set contract built on the line/radar base: line mode and dash effect, circle colors
 * and radii, cubic and stepped flags, line width, and fill settings with a fill formatter.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import s5.l_2;

/**
 * 折线图数据集接口
 */
public interface LineDataSet extends LineRadarDataSet<Entry> {
    int getMode();

    DashPathEffect getLineDashEffect();

    int getCircleColorCount();

    int getCircleColor(int index);

    float getCircleRadius();

    float getCircleHoleRadius();

    boolean isDrawCircles();

    boolean isDrawCubic();

    @Deprecated
    boolean isDrawStepped();

    float getLineWidth();

    boolean isDrawFilled();

    t5.e_2 getFill();

    l_2.a_2 getFillFormatter();
}
