// Stand-in for MPAndroidChart's axis base (com.github.mikephil.charting.components.AxisBase):
// range, label count, label formatter and which parts are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected int mLabelCount = 6;
    protected IAxisValueFormatter mValueFormatter;

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    public void setLabelCount(int count) { mLabelCount = Math.max(2, Math.min(25, count)); }

    public int getLabelCount() { return mLabelCount; }

    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return mValueFormatter; }

    /** The text of the label at value: from the formatter, else the value itself. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        // Without a formatter, whole values print as integers (3.0 gives "3") and others in full
        // float form. MPAndroidChart's default formatter rounds to a number of decimals derived
        // from the label step.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** The axis range: the set minimum / maximum, else the given data range. */
    public float getAxisMinimum(float dataMin) { return mAxisMinimum != null ? mAxisMinimum : dataMin; }

    public float getAxisMaximum(float dataMax) { return mAxisMaximum != null ? mAxisMaximum : dataMax; }
}
