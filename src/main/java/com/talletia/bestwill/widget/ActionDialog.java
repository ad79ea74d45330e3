/*
 * Builds its whole layout in code: two centred rows with 16 dp padding, stacked vertically and
 * pinned full-width to the bottom of the screen. The action row dismisses first and then calls the
 * listener, so the listener may open another dialog or finish the screen. With a null listener,
 * the action row only closes the dialog.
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
 * A small bottom dialog with one action (for example "保存到手机" or "删除") and a cancel row. The
 * listener runs when the action is tapped; either row closes the dialog.
 */
public class ActionDialog extends Dialog {

    public interface OnActionListener {
        void onAction();
    }

    public ActionDialog(Context context, String actionText, final OnActionListener listener) {
        super(context);
        // Must come before setContentView, after which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at density 3 this gives 48 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView action = new TextView(context);
        action.setText(actionText);
        action.setGravity(Gravity.CENTER);
        action.setPadding(pad, pad, pad, pad);
        action.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAction();
            }
        });
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        Window window = getWindow();
        // getWindow can return null, hence the check; without a window the dialog keeps its
        // default centred layout.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
