/*
 * Builds its AlertDialog once in the constructor and reuses it, so show and dismiss only forward
 * to it. The options and the starting choice cannot change afterwards.
 */
package com.talletia.bestwill.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A single-choice list dialog (province, enrolment batch, category): the current choice is
 * checked; picking one closes the dialog and reports its position.
 */
public class OptionPickerDialog {

    public interface OnItemSelectListener {
        void onItemSelected(int itemPosition);
    }

    private final AlertDialog dialog;

    public OptionPickerDialog(Context context, int selectedIndex, String[] options, final OnItemSelectListener listener) {
        // A selectedIndex of -1 checks nothing. The listener receives an index into options.
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(options, selectedIndex, (d, which) -> {
                    // The dialog is dismissed before the callback runs. With a null listener, a
                    // pick only closes the dialog.
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemSelected(which);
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
