/*
 * Taps on message rows are accepted and ignored; onItemClick is where a reaction to the row at
 * position would go.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of MyMessageActivity. No message screen is named, so it opens nothing. */
public class MyMessageItemClickListener implements AdapterView.OnItemClickListener {
    private final MyMessageActivity activity;

    public MyMessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
