// Stand-in for MPAndroidChart's legend (com.github.mikephil.charting.components.Legend): one entry
// (marker and data set label) per data set, placed by the alignment settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { CIRCLE }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendOrientation { HORIZONTAL }

    /**
     * The defaults here are circle, centre and top, whereas MPAndroidChart's legend starts as
     * square, left-aligned and at the bottom.
     */
    private LegendForm mForm = LegendForm.CIRCLE;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.TOP;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private float mFormToTextSpace = dp(5f);
    private float mXEntrySpace = dp(6f);

    public void setForm(LegendForm form) { mForm = form; }

    public LegendForm getForm() { return mForm; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { mHorizontalAlignment = value; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { mVerticalAlignment = value; }

    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }

    public void setOrientation(LegendOrientation value) { mOrientation = value; }

    public LegendOrientation getOrientation() { return mOrientation; }

    public void setFormToTextSpace(float spaceDp) { mFormToTextSpace = dp(spaceDp); }

    public float getFormToTextSpace() { return mFormToTextSpace; }

    public void setXEntrySpace(float spaceDp) { mXEntrySpace = dp(spaceDp); }

    public float getXEntrySpace() { return mXEntrySpace; }
}
