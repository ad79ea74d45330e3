/*
 * Scatter data set contract: the renderer that draws each point's shape, and the shape size.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.Entry;

public interface ScatterDataSet extends ColoredDataSet<Entry> {

    z5.a_2 getScatterShapeRenderer();

    float getScatterShapeSize();
}
