/*
 * Opens a picker over the screen's yearOptions, starting at the first checked year. Choosing an
 * option makes it the only checked entry, shows its text, strips the 年 suffix into year and calls
 * loadData(0).
 */
package com.talletia.bestwill.activity;

import android.view.View;

import com.talletia.bestwill.widget.OptionPickerDialog;

/** Picks SchoolEnrollActivity's year ("2015年" filters by 2015), then reloads. */
class YearClickListener implements View.OnClickListener {

    private final SchoolEnrollActivity activity;

    YearClickListener(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While the options are not loaded yet, the tap is ignored.
        if (activity.yearOptions == null) {
            return;
        }
        final String[] options = activity.yearOptions.toArray(new String[0]);
        // indexOf returns -1 when no year is checked, so max moves the start to the first option.
        int selected = Math.max(0, activity.yearChecked.indexOf(true));
        activity.yearPicker = new OptionPickerDialog(activity, selected, options, new OptionPickerDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                for (int i = 0; i < activity.yearChecked.size(); i++) {
                    activity.yearChecked.set(i, i == position);
                }
                activity.yearText.setText(options[position]);
                activity.year = options[position].replace("年", "");
                activity.loadData(0);
            }
        });
        activity.yearPicker.show();
    }
}
