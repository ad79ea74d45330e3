/*
 * Builds an AlertDialog once in the constructor with the given texts and forwards each button to
 * the listener; show only displays it.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog with a message and two buttons (e.g. "是否确定关闭", "是", "否"): the first calls
 * onConfirm, the second onCancel. Built by the constructor, shown by show().
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog dialog;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText,
                         final ConfirmListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, w) -> {
                    // A null listener is allowed: either button then just closes the dialog, as
                    // AlertDialog buttons close it after their handler.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, (d, w) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
