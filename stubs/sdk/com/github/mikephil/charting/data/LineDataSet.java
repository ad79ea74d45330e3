// Stand-in for MPAndroidChart's line series (com.github.mikephil.charting.data.LineDataSet): the
// entries, a label, and the line / circle / value-text styling (sizes in dp).
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = dp(2.5f);
    private int circleColor = color;
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = dp(8f);
    private float valueTextSize = dp(17f);
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public List<Entry> getValues() { return entries; }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public Entry getEntryForIndex(int index) { return entries.get(index); }

    public void setColor(int color) { this.color = color; }

    @Override
    public int getColor() { return color; }

    public void setLineWidth(float widthDp) { lineWidth = dp(Math.max(0.2f, Math.min(10f, widthDp))); }

    @Override
    public float getLineWidth() { return lineWidth; }

    public void setCircleColor(int color) { circleColor = color; }

    @Override
    public int getCircleColor() { return circleColor; }

    public void setCircleHoleColor(int color) { circleHoleColor = color; }

    @Override
    public int getCircleHoleColor() { return circleHoleColor; }

    /**
     * A radius below 1 dp is raised to 1 dp here. MPAndroidChart's LineDataSet instead logs an
     * error and keeps the previous radius.
     */
    public void setCircleRadius(float radiusDp) { circleRadius = dp(Math.max(1f, radiusDp)); }

    @Override
    public float getCircleRadius() { return circleRadius; }

    public void setValueTextSize(float sizeDp) { valueTextSize = dp(sizeDp); }

    @Override
    public float getValueTextSize() { return valueTextSize; }

    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }

    /**
     * This gives null until a formatter is set. MPAndroidChart then returns its default value
     * formatter instead.
     */
    @Override
    public IValueFormatter getValueFormatter() { return valueFormatter; }
}
