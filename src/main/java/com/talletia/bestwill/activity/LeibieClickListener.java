/*
 * Shows an OptionPickerDialog over leibieOptions, starting on the first checked entry of
 * categoryChecked; a choice updates the checks, the label and the category field, then reloads.
 */
package com.talletia.bestwill.activity;

import android.view.View;

import com.talletia.bestwill.widget.OptionPickerDialog;

/** Picks SchoolEnrollActivity's category (理科, 文科), then reloads. */
class LeibieClickListener implements View.OnClickListener {

    private final SchoolEnrollActivity activity;

    LeibieClickListener(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens until the options have been loaded.
        if (activity.leibieOptions == null) {
            return;
        }
        final String[] options = activity.leibieOptions.toArray(new String[0]);
        // indexOf returns -1 when nothing is checked, which is clamped to the first option.
        int selected = Math.max(0, activity.categoryChecked.indexOf(true));
        activity.leibiePicker = new OptionPickerDialog(activity, selected, options, new OptionPickerDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Leaves only the chosen position checked and clears every other entry.
                for (int i = 0; i < activity.categoryChecked.size(); i++) {
                    activity.categoryChecked.set(i, i == position);
                }
                activity.leibieText.setText(options[position]);
                activity.category = options[position];
                // Runs after category is set, so the reload uses the new choice.
                activity.loadData(0);
            }
        });
        activity.leibiePicker.show();
    }
}
