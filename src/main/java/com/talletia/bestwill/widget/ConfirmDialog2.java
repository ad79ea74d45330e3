/*
 * Builds a titled AlertDialog once in the constructor and forwards its two buttons to the
 * listener; show only displays it.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog with a title, a message and two buttons (e.g. "是否添加关注院校？",
 * "添加关注院校可查看其相关帖子！", "添加", "取消"): the first calls onConfirm, the second onCancel.
 * Callers pass either listener type; show() shows it.
 */
public class ConfirmDialog2 {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Adds nothing to ConfirmDialogListener; the constructor takes the base type, so either kind
     * of listener works the same.
     */
    public interface ConfirmListener2 extends ConfirmDialogListener {
    }

    private final AlertDialog dialog;

    public ConfirmDialog2(Context context, String title, String message, String confirmText, String cancelText,
                          final ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, w) -> {
                    // With a null listener the buttons only close the dialog; a close by back key
                    // or outside touch calls neither method.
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
