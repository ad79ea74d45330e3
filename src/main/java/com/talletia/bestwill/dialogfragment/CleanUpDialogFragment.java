/*
 * Builds a two-button AlertDialog from the host activity. Cancel only dismisses; confirm calls the
 * listener first and then dismisses.
 */
package com.talletia.bestwill.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Confirmation dialog for cancelling (deleting) the account. Its text is the "content" string of
 * the arguments (the server's cancellation notice); the listener runs when the user confirms.
 */
public class CleanUpDialogFragment extends DialogFragment {

    /**
     * Read at click time, so setting it any time before confirm is enough.
     */
    public OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Null arguments are allowed here; the message is then null and the dialog shows only its
        // title and buttons.
        String content = bundle == null ? null : bundle.getString("content");
        return new AlertDialog.Builder(requireActivity())
                .setTitle("注销账号")
                .setMessage(content)
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .setPositiveButton("确认注销", (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                    dismiss();
                })
                .create();
    }
}
