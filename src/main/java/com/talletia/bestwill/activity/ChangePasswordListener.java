/*
 * Launches the password screen with startActivity. Unlike the phone, e-mail and exam-number
 * editors, it returns nothing to the caller.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the change-password screen.
 */
public class ChangePasswordListener implements View.OnClickListener {
    private final Activity activity;

    public ChangePasswordListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChangePassWordActivity.class));
    }
}
