/*
 * Builds a title-less Dialog holding a vertical list of two clickable rows, docked at the bottom
 * edge at full width. row makes each entry from an icon, a text and an action. The constructor
 * wires those actions to close the dialog and then call the listener.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom dialog with two choices, each an icon and a text (settings: "退出当前账号" and
 * "关闭高考e志愿"). The first calls onConfirm, the second onCancel; both close the dialog.
 */
public class ConfirmDialog5 extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog5(Context context, int confirmIcon, int cancelIcon, String confirmText, String cancelText,
                          final OnConfirmListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(row(context, confirmIcon, confirmText, () -> {
            // The dialog is closed first, so the listener's work starts with the dialog already
            // closing.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }));
        content.addView(row(context, cancelIcon, cancelText, () -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }));
        setContentView(content);
        Window window = getWindow();
        // getWindow can return null; the gravity and size are then left as created.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, int icon, String text, Runnable action) {
        // 16 dp in pixels, truncated: at density 2.0 the padding is 32 px on each side and 16 px
        // between icon and text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding(pad / 2);
        // Icon 0 means no icon; otherwise it goes at the start edge, which is the left in
        // left-to-right layouts.
        if (icon != 0) {
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        }
        row.setOnClickListener(v -> action.run());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
