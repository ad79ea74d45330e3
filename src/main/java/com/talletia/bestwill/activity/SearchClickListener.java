/*
 * Starts SingalTargetSchoolsActivity for a result. The calling activity's onActivityResult must
 * match request code 12 to apply the chosen school.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;

/** Opens the school search of SchoolEnrollActivity; the school comes back to request 12. */
class SearchClickListener implements View.OnClickListener {

    private final SchoolEnrollActivity activity;

    SearchClickListener(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, SingalTargetSchoolsActivity.class), 12);
    }
}
