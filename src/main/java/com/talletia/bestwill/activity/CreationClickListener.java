/*
 * Passes the shown student to the will-form screen under the key "UserInfoEntity". For that to
 * compile, the student must be a type an Intent extra accepts.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;

/** The "create will form" tap of StudentDetailActivity: opens the will-form conditions for the student shown. */
public class CreationClickListener implements View.OnClickListener {
    private final StudentDetailActivity activity;

    public CreationClickListener(StudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ParamFillWillActivity.class);
        intent.putExtra("UserInfoEntity", activity.student);
        activity.startActivity(intent);
    }
}
