/*
 * Opens a single-choice picker over SchoolEnrollActivity's batch options. It writes the choice
 * back into the activity's flags, label and filter, then reloads the first page.
 */
package com.talletia.bestwill.activity;

import android.view.View;

import com.talletia.bestwill.widget.OptionPickerDialog;

/** Picks SchoolEnrollActivity's batch; "不限" (the first option) drops the batch filter, then reloads. */
class PichiClickListener implements View.OnClickListener {

    private final SchoolEnrollActivity activity;

    PichiClickListener(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pichiOptions == null) {
            return;
        }
        final String[] options = activity.pichiOptions.toArray(new String[0]);
        // The current choice is the first true flag. With none set, indexOf gives -1, so the
        // picker starts on option 0.
        int selected = Math.max(0, activity.enrollTypeChecked.indexOf(true));
        activity.pichiPicker = new OptionPickerDialog(activity, selected, options, new OptionPickerDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                for (int i = 0; i < activity.enrollTypeChecked.size(); i++) {
                    // Leaves exactly one flag true: picking 2 gives false, false, true, and false
                    // for the rest.
                    activity.enrollTypeChecked.set(i, i == position);
                }
                activity.pichiText.setText(options[position]);
                activity.enrollType = position == 0 ? null : options[position];
                activity.loadData(0);
            }
        });
        activity.pichiPicker.show();
    }
}
