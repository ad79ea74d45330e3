/*
 * Starts EvaluateDetailsActivity with the extra "type" set to "student". Nothing else is passed,
 * and no result is awaited.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The "发起评价" tap of ConfirmServerActivity: opens the evaluation of the service as the student. */
public class EvaluateClickListener implements View.OnClickListener {
    private final Activity activity;

    public EvaluateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EvaluateDetailsActivity.class);
        intent.putExtra("type", "student");
        activity.startActivity(intent);
    }
}
