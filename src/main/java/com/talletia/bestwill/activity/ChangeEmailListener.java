/*
 * Accepts any Activity, so one listener serves every screen with an e-mail row. The caller's
 * onActivityResult must handle request code 22.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the e-mail editor; its result ("email") comes back as request 22.
 */
public class ChangeEmailListener implements View.OnClickListener {
    private final Activity activity;

    public ChangeEmailListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChangeEmailActivity.class), 22);
    }
}
