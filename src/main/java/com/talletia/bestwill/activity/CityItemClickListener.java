/*
 * Closes a picker. The caller must have started this screen for a result, and it reads the chosen
 * name from the "city" extra.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwilldata.entity.NameCodeEntity;

/**
 * A tap on a province of CityListActivity: the name goes back to the caller as "city" with
 * RESULT_OK, and the screen closes.
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public CityItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row must be a NameCodeEntity. Only its name is returned and the code is dropped.
        NameCodeEntity province = (NameCodeEntity) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("city", province.getName());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
