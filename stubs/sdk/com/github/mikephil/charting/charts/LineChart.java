// Stand-in for MPAndroidChart's line chart view (com.github.mikephil.charting.charts.LineChart).
// Keeps the LineData it is given and lays it out in the view: the x / y range comes from the axes
// (or the data), each entry maps to a point in the content area (see getPosition). Drawing is
// plain: axis labels from the formatters, each series as a polyline with circles and optional
// value labels, and a legend row of coloured dots with the series labels. No touch, drag or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {

    /**
     * The description is never drawn by onDraw, unlike MPAndroidChart, which paints its text in a
     * corner of the chart when enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is never read: it draws no labels, and the y range comes only from the left
     * axis. In MPAndroidChart each side has its own labels, and each data set follows the axis it
     * depends on.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * drawGridBackground and drawBorders are stored but never read, so no grid background or
     * border is painted, unlike MPAndroidChart, which paints them when enabled.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float extraBottomOffset;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) { this.data = data; }

    public LineData getData() { return data; }

    public Description getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp * getResources().getDisplayMetrics().density;
    }

    private float xMin() { return xAxis.getAxisMinimum(data == null ? 0f : data.getXMin()); }

    private float xMax() { return xAxis.getAxisMaximum(data == null ? 1f : data.getXMax()); }

    private float yMin() { return axisLeft.getAxisMinimum(data == null ? 0f : data.getYMin()); }

    private float yMax() { return axisLeft.getAxisMaximum(data == null ? 1f : data.getYMax()); }

    /** Lays out the content area for the current size, text sizes and offsets. */
    private RectF layoutContent() {
        RectF content = viewPortHandler.getContentRect();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - extraBottomOffset;
        if (legend.isEnabled()) {
            top += legend.getTextSize() * 1.5f;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom -= xAxis.getTextSize() * 1.5f;
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setTextSize(axisLeft.getTextSize());
            left += paint.measureText(axisLeft.getFormattedLabel(yMax())) + axisLeft.getXOffset();
        }
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
        return content;
    }

    /** Where an entry's point lies in the view, for the view's current size. */
    public PointF getPosition(Entry entry) {
        RectF content = layoutContent();
        float xRange = xMax() - xMin();
        float yRange = yMax() - yMin();
        float px = content.left + (xRange == 0 ? 0.5f : (entry.getX() - xMin()) / xRange) * content.width();
        float py = content.bottom - (yRange == 0 ? 0.5f : (entry.getY() - yMin()) / yRange) * content.height();
        return new PointF(px, py);
    }

    /**
     * Grid lines, axis lines and the zero line are never drawn even when their axis flags are on,
     * unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = layoutContent();
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(xAxis.getTextSize());
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            int count = xAxis.getLabelCount();
            // There are labelCount + 1 evenly spaced labels, starting at the exact minimum and
            // ending at the exact maximum. With count 6 over 0 to 12 they sit at 0, 2, 4 … 12.
            // MPAndroidChart instead rounds the label step to a readable interval.
            for (int i = 0; i <= count; i++) {
                float value = xMin() + (xMax() - xMin()) * i / count;
                float px = content.left + content.width() * i / count;
                canvas.drawText(xAxis.getFormattedLabel(value), px, content.bottom + xAxis.getTextSize() * 1.2f, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setTextSize(axisLeft.getTextSize());
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            int count = axisLeft.getLabelCount();
            for (int i = 0; i <= count; i++) {
                float value = yMin() + (yMax() - yMin()) * i / count;
                float py = content.bottom - content.height() * i / count;
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - axisLeft.getXOffset(), py, paint);
            }
        }
        // With no data, this stub still draws axis labels over a 0 to 1 range and shows no
        // message, whereas MPAndroidChart draws only its no-data text.
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            PointF previous = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PointF point = getPosition(set.getEntryForIndex(i));
                if (previous != null) {
                    canvas.drawLine(previous.x, previous.y, point.x, point.y, paint);
                }
                previous = point;
            }
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                PointF point = getPosition(entry);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(point.x, point.y, set.getCircleRadius(), paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(point.x, point.y, set.getCircleRadius() / 2f, paint);
                if (set.getValueTextSize() > 0f) {
                    IValueFormatter formatter = set.getValueFormatter();
                    String text = formatter != null
                            ? formatter.getFormattedValue(entry.getY(), entry, s, viewPortHandler)
                            : String.valueOf(entry.getY());
                    paint.setColor(set.getColor());
                    paint.setTextSize(set.getValueTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, point.x, point.y - set.getCircleRadius() * 1.5f, paint);
                }
            }
        }
        // The legend is always a centred row of circles at the top. The legend's form, alignment
        // and orientation settings are ignored, unlike in MPAndroidChart.
        if (legend.isEnabled() && data.getDataSetCount() > 0) {
            paint.setTextSize(legend.getTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            float form = legend.getTextSize();
            float total = 0f;
            for (ILineDataSet set : data.getDataSets()) {
                total += form + legend.getFormToTextSpace() + paint.measureText(String.valueOf(set.getLabel()))
                        + legend.getXEntrySpace();
            }
            float x = (getWidth() - total) / 2f + legend.getXOffset();
            float y = getPaddingTop() + legend.getTextSize();
            for (ILineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(x + form / 2f, y - form / 3f, form / 2f, paint);
                x += form + legend.getFormToTextSpace();
                paint.setColor(legend.getTextColor());
                String label = String.valueOf(set.getLabel());
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + legend.getXEntrySpace();
            }
        }
    }
}
