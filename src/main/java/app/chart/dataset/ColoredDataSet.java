/*
 * Adds to the base data set an alpha value, flags for horizontal and vertical highlight lines and
 * a dash effect for highlights.
 */
package app.chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ColoredDataSet<T extends Entry> extends DataSet<T> {
    float getColorAlpha();

    boolean isDrawHorizontalHighlight();

    boolean isDrawVerticalHighlight();

    DashPathEffect getHighlightDashPathEffect();
}
