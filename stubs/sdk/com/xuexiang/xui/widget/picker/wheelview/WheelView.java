// Stand-in for XUI's wheel picker (com.xuexiang.xui.widget.picker.wheelview.WheelView), built on
// android.widget.NumberPicker. scrollBy(velocityY) turns the wheel by one item per 1000 px/s of
// fling speed (an upward fling moves to later items).
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollBy(float velocityY) {
        int steps = Math.round(-velocityY / 1000f);
        int count = getMaxValue() - getMinValue() + 1;
        if (steps == 0 || count <= 0) {
            return;
        }
        int value = getValue() + steps;
        if (getWrapSelectorWheel()) {
            value = getMinValue() + Math.floorMod(value - getMinValue(), count);
        } else {
            value = Math.max(getMinValue(), Math.min(getMaxValue(), value));
        }
        // NumberPicker.setValue notifies no value-change listener. XUI's WheelView instead runs an
        // inertia scroll and then reports the item it selected.
        setValue(value);
    }
}
