/*
 * Builds an AlertDialog once with fixed 确定 and 取消 buttons and forwards them to the listener; show
 * only displays it.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog with one message and 确定 / 取消 (e.g. deleting a contact): the first calls
 * onConfirm, the second onCancel. Callers pass either listener type; show() shows it.
 */
public class ConfirmDialog6 {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Adds nothing; the constructor takes OnConfirmListener, so a Callback is passed the same way.
     */
    public interface Callback extends OnConfirmListener {
    }

    private final AlertDialog dialog;

    public ConfirmDialog6(Context context, String message, final OnConfirmListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", (d, w) -> {
                    // A null listener leaves only the close; the back key or an outside touch
                    // calls neither method.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", (d, w) -> {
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
