/*
 * The launching Activity receives the result. Code 20 must differ from the 21 and 22 of the
 * exam-number and e-mail editors, so each stays unique on one screen.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the phone editor; its result ("phone") comes back to AccountSafeActivity as request 20.
 */
public class ChangePhoneListener implements View.OnClickListener {
    private final Activity activity;

    public ChangePhoneListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChangePhoneNumberActivity.class), 20);
    }
}
