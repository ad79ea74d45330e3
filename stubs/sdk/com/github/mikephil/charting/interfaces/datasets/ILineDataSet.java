// Stand-in for MPAndroidChart's line series interface
// (com.github.mikephil.charting.interfaces.datasets.ILineDataSet): what LineChart reads to draw.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    int getCircleHoleColor();

    float getCircleRadius();

    float getValueTextSize();

    IValueFormatter getValueFormatter();
}
