/*
 * Returns a single centred TextView reading "暂无动态". It keeps no state, loads no data and reads no
 * arguments, so it can be shown without any setup.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The placeholder DynamicActivity shows when the expert has no news yet. */
public class EmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无动态");
        return view;
    }
}
