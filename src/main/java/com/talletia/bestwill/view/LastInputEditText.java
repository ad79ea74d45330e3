/*
 * EditText that keeps the caret at the end of its text: when the selection collapses to a single
 * point, it is moved to the end of the text.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Range selections, where start differs from end, pass through untouched so text can still
        // be selected.
        if (selStart == selEnd) {
            //将光标停在文字最后
            setSelection(getText().length());
        }
    }
}
