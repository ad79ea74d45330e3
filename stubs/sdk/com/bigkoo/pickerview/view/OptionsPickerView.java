// Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview.view.OptionsPickerView).
// Up to three columns, each an android.widget.NumberPicker showing the items' picker texts,
// below the custom layout if one was given (else below a cancel / confirm bar). Shown at the
// bottom of the activity's content, or in a Dialog; returnData() hands the chosen positions to
// the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final boolean dialogMode;
    private final OnOptionsSelectListener listener;
    private final LinearLayout content;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private List<?> linked2;
    private List<?> linked3;
    private Dialog dialog;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, boolean dialogMode,
                             OnOptionsSelectListener listener) {
        this.context = context;
        this.dialogMode = dialogMode;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            content.addView(buttonBar());
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(column);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
    }

    private View buttonBar() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }

    /** Three independent columns. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked2 = null;
        linked3 = null;
        fill(0, options1);
        fill(1, options2);
        fill(2, options3);
    }

    /** Linked columns: the second column lists options2.get(first), the third options3.get(first).get(second). */
    protected void setLinkedPicker(List<?> options1, List<?> options2, List<?> options3) {
        linked2 = options2;
        linked3 = options3;
        fill(0, options1);
        onWheelChanged(0);
    }

    protected void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            wheels[i].setWrapSelectorWheel(cyclic[i]);
        }
    }

    protected void setSelectOptions(int option1, int option2, int option3) {
        select(0, option1);
        if (linked2 != null) {
            onWheelChanged(0);
        }
        select(1, option2);
        if (linked3 != null) {
            onWheelChanged(1);
        }
        select(2, option3);
    }

    /**
     * A position outside the column's current range is dropped without effect. That includes any
     * position set before the columns are filled, since an empty wheel's range is 0 to 0 and
     * filling resets it to 0. The library instead keeps the chosen positions and applies them once
     * the data is set.
     */
    private void select(int column, int value) {
        NumberPicker wheel = wheels[column];
        if (value >= wheel.getMinValue() && value <= wheel.getMaxValue()) {
            wheel.setValue(value);
        }
    }

    private void onWheelChanged(int column) {
        if (column == 0 && linked2 != null) {
            fill(1, child(linked2, wheels[0].getValue()));
        }
        if (column <= 1 && linked3 != null) {
            fill(2, child(child(linked3, wheels[0].getValue()), wheels[1].getValue()));
        }
    }

    private static List<?> child(List<?> parent, int index) {
        if (parent == null || index < 0 || index >= parent.size() || !(parent.get(index) instanceof List)) {
            return null;
        }
        return (List<?>) parent.get(index);
    }

    private void fill(int column, List<?> items) {
        NumberPicker wheel = wheels[column];
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic[column]);
        wheel.setVisibility(View.VISIBLE);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialogMode || !(context instanceof Activity)) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(content);
            }
            dialog.show();
        } else {
            ViewGroup parent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            parent.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return content.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }

    protected int selectedOption(int column) {
        return wheels[column].getValue();
    }

    public void returnData() {
        if (listener != null) {
            // The view argument is always null here, whereas the library passes the view that was
            // clicked to confirm.
            listener.onOptionsSelect(selectedOption(0), selectedOption(1), selectedOption(2), null);
        }
    }
}
