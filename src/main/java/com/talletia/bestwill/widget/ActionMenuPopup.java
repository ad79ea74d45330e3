/*
 * Wraps a two-item AlertDialog list that the constructor builds once with the caller's listener;
 * show and dismiss only forward to it, and every close ends in onDismiss, whether by a tap or
 * otherwise.
 */
package com.talletia.bestwill.widget;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The chat's will-form menu: "填写志愿表" or "我的志愿表"; onDismiss follows every close.
 */
public class ActionMenuPopup {

    public interface ActionListener {
        void onFillWill();

        void onMyWillList();

        void onDismiss();
    }

    private final AlertDialog dialog;

    public ActionMenuPopup(Activity activity, final ActionListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"填写志愿表", "我的志愿表"}, (d, which) -> {
                    if (which == 0) {
                        listener.onFillWill();
                    } else {
                        listener.onMyWillList();
                    }
                })
                .create();
        // Tapping an item also closes the list, so onDismiss follows onFillWill or onMyWillList as
        // well as a plain cancel.
        dialog.setOnDismissListener(d -> listener.onDismiss());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
