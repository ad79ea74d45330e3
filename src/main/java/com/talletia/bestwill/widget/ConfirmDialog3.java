/*
 * Builds a one-button AlertDialog once in the constructor; show and dismiss forward to it.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A notice with a message and one button (e.g. "确定") that calls onConfirm. Built by the
 * constructor, shown by show().
 */
public class ConfirmDialog3 {

    public interface ConfirmListener {
        void onConfirm();
    }

    private final AlertDialog dialog;

    public ConfirmDialog3(Context context, String message, String confirmText, final ConfirmListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, w) -> {
                    // The button closes the dialog after this runs; with a null listener it only
                    // closes. The back key or an outside touch closes it without onConfirm.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
