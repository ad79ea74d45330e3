/*
 * Candlestick data set contract on top of the colored base: shadow color and width, separate
 * colors and paint styles for rising and falling candles, and body spacing and width.
 */
package app.chart.dataset;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * k线图数据集的接口
 */
public interface CandleDataSet extends ColoredDataSet<CandleEntry> {
    int getShadowColor();

    int getShadowWidth();

    boolean isShadowColorSameAsCandle();

    int getIncreasingColor();

    Paint.Style getIncreasingPaintStyle();

    int getDecreasingColor();

    Paint.Style getDecreasingPaintStyle();

    float getBodySpace();

    float getBodyWidth();

    boolean isShowCandleBar();
}
