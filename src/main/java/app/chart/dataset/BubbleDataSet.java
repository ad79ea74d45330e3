/*
 * Bubble data set contract: maximum bubble size, a size-normalizing flag and a bubble size.
 */
package app.chart.dataset;

import com.github.mikephil.charting.data.BubbleEntry;

/**
 * 气泡图数据接口
 */
public interface BubbleDataSet extends DataSet<BubbleEntry> {
    float getMaxSize();

    boolean isNormalizeSize();

    float getBubbleSize();
}
