/*
 * Keeps one school name and shows it centred in a code-built TextView; setSchool may run before
 * the view exists, and the stored name is applied once it does.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The school tab of PrecedenceForYearActivity: the school picked with its search button. Its data source is named nowhere, so it only shows that school. */
public class SchoolFragment extends Fragment {

    private String school = "";
    private TextView schoolView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        schoolView = new TextView(getActivity());
        schoolView.setGravity(Gravity.CENTER);
        schoolView.setText(school);
        return schoolView;
    }

    /**
     * Null is stored as an empty string. The view is updated at once only if onCreateView has
     * already run; otherwise onCreateView picks the name up.
     */
    public void setSchool(String school) {
        this.school = school == null ? "" : school;
        if (schoolView != null) {
            schoolView.setText(this.school);
        }
    }
}
