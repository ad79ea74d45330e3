// Stand-in for MPAndroidChart's chart part base (com.github.mikephil.charting.components.ComponentBase):
// shown or not, text size (given in dp) and colour, x offset (dp).
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = dp(10f);
    protected int mTextColor = Color.BLACK;
    protected float mXOffset = dp(5f);

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * The size is not clamped here, unlike MPAndroidChart, which limits text size to between 6 and
     * 24 dp.
     */
    public void setTextSize(float sizeDp) {
        mTextSize = dp(sizeDp);
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setXOffset(float xOffsetDp) {
        mXOffset = dp(xOffsetDp);
    }

    public float getXOffset() {
        return mXOffset;
    }
}
