/*
 * Pie data set contract: slice spacing and selected-slice offset, whether values and entry labels
 * are shown, styling and geometry of the lines leading from slices to their value labels, and a
 * boxed selected color.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.PieEntry;

import s5.p_2;

/**
 * 饼状图数据集合接口
 */
public interface PieDataSet extends EntryDataSet<PieEntry> {

    float getSliceSpace();

    boolean isAutomaticallyDisplayingValues();

    float getSelectedSliceOffset();

    boolean isDrawEntryLabels();

    float getValueLinePartLength();

    p_2 getValueLinePaint();

    boolean isValueLineVariableLength();

    int getValueLinePart();

    Integer getSelectedColor();


    p_2 getEntryLabelWidth();

    float getValueLineWidth();

    float getValueLineOffset();

    float getValueLinePartOffset();


}
