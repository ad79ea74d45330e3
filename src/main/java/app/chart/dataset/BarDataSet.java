/*
 * Getter contract a bar chart renderer reads for one bar data set: shadow and border styling,
 * highlight alpha, stack labels and stack size, and entry access.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * 柱状图数据集接口
 */
public interface BarDataSet extends DataSet<BarEntry> {
    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getHighlightAlpha();

    String[] getStackLabels();

    int getStackSize();

    boolean isDrawBarShadowEnabled();


    a6.d_2 getBarEntryAt(int i);

    List<a6.d_2> getValues();
}
