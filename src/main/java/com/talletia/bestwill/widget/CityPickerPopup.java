/*
 * Builds a single-choice ListView inside a focusable PopupWindow and shows it under the anchor
 * from the constructor. setSelectedIndex marks the current entry and scrolls to it. An item tap
 * closes the popup before handing its position to the listener.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list of names under an anchor view (ServiceDistrictActivity's province picker): shown
 * when made, and again by show; a tap closes it and reports the index.
 */
public class CityPickerPopup {

    public interface OnCitySelectedListener {
        void onCitySelected(int index);
    }

    private final PopupWindow popup;
    private final ListView list;

    public CityPickerPopup(Context context, int selectedIndex, String[] names, View anchor,
                           final OnCitySelectedListener listener) {
        list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set along with outside-touchable, so a touch outside the list
        // closes the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes first, so the listener's work runs with the popup already gone; the index
                // is the position in names.
                popup.dismiss();
                if (listener != null) {
                    listener.onCitySelected(position);
                }
            }
        });
        setSelectedIndex(selectedIndex);
        show(anchor);
    }

    public void setSelectedIndex(int index) {
        // Checks the row and scrolls it into view; it is called before the first show so the list
        // opens at the current choice.
        list.setItemChecked(index, true);
        list.setSelection(index);
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
