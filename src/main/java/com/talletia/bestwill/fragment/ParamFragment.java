/*
 * Builds a plain white vertical panel: a 16sp black title, then one TextView per string from
 * getRows, each with half the padding above it. Subclasses keep what loadParams loaded in a field,
 * so onCreateView shows whatever was loaded before the view was created. A null from getRows
 * leaves only the title.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * One section of an older university or major page. The page runs loadParams with its params
 * (for example "UniversityCard") off the main thread; a section that returns null has nothing to
 * show and is not attached. Sections show a title and rows of text.
 */
public abstract class ParamFragment extends Fragment {

    /** Loads this section's data for the params; null when there is nothing to show. */
    public abstract Object loadParams(Map<String, Object> params) throws Exception;

    /** The section title. */
    protected abstract String getTitle();

    /** The rows of text shown under the title, built from the data loadParams kept. */
    protected abstract List<String> getRows();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // 12dp in pixels, e.g. 36 at density 3.0; each row then gets pad / 2 = 18 px above it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getActivity());
        // getTitle and getRows are called here, after loadParams must already have filled the
        // subclass's field.
        title.setText(getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        List<String> rows = getRows();
        // A null list is allowed; the panel then holds only the title.
        if (rows != null) {
            for (String row : rows) {
                TextView text = new TextView(getActivity());
                text.setText(row);
                text.setPadding(0, pad / 2, 0, 0);
                root.addView(text);
            }
        }
        return root;
    }
}
