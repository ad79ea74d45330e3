/*
 * Builds a single-choice list from the enroll type names of the given CityEnroll entries, so list
 * positions equal indices into that list. The constructor shows it at once as a full-width
 * drop-down under the anchor. A tap checks the row, reports its position, then dismisses. Every
 * close, whether after a tap, an outside touch or the back key, reaches the listener's onDismiss.
 */
package com.talletia.bestwill.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talletia.bestwilldata.entity.CityEnroll;

import java.util.ArrayList;
import java.util.List;

/**
 * The enroll types of a university card as a list below an anchor view, the selected one checked;
 * it shows itself when built. A pick or a dismiss is reported to the listener.
 */
public class EnrollTypePopup extends PopupWindow {

    /**
     * onSelect gets a position in the cityEnrolls list. onDismiss follows every close, so after a
     * pick it runs too, after onSelect.
     */
    public interface OnSelectListener {
        void onDismiss();

        void onSelect(int position);
    }

    private final ListView listView;

    public EnrollTypePopup(Activity activity, int selectedIndex, List<CityEnroll> cityEnrolls, View anchor,
                           final OnSelectListener listener) {
        super(activity);
        List<String> names = new ArrayList<String>();
        for (CityEnroll enroll : cityEnrolls) {
            names.add(enroll.getEnrollType());
        }
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                // The listener hears the pick before dismiss is called, so onSelect always comes
                // before onDismiss.
                listener.onSelect(position);
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with a background drawable, lets a touch
        // outside or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
        // The initial row is checked after the adapter is in place, so it shows as selected when
        // the list appears.
        setSelectedIndex(selectedIndex);
        showBelow(anchor);
    }

    /**
     * In single-choice mode, checking a row unchecks the one checked before.
     */
    public void setSelectedIndex(int index) {
        listView.setItemChecked(index, true);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }
}
