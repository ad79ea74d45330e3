/*
 * Radar data set contract on the line/radar base: vertical and horizontal sizes, stroke width,
 * color and alpha, highlight fill color and a highlight-circle flag.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.RadarEntry;

/**
 * 雷达图数据集接口
 */
public interface RadarDataSet extends LineRadarDataSet<RadarEntry> {

    float getVerticalSize();

    float getHorizontalSize();

    float getStrokeWidth();

    int getStrokeColor();

    int getHighlightFillColor();

    int getStrokeAlpha();

    boolean isDrawHighlightCircle();
}
