// Stand-in for XUI's material progress bar (com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar):
// an android.widget.ProgressBar (indeterminate by default).
package com.xuexiang.xui.widget.progress.materialprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forces indeterminate over a layout's determinate setting, which the library's bar keeps.
        setIndeterminate(true);
    }

    public void setSupportIndeterminateTintList(ColorStateList tint) {
        setIndeterminateTintList(tint);
    }
}
