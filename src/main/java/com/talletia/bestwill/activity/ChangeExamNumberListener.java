/*
 * Works from any Activity. That Activity's onActivityResult must recognise request code 21, which
 * must not clash with its other request codes such as 20 and 22.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the exam-number editor; its result ("examinationNumber") comes back as request 21.
 */
public class ChangeExamNumberListener implements View.OnClickListener {
    private final Activity activity;

    public ChangeExamNumberListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChangeExamNumberActivity.class), 21);
    }
}
