/*
 * Builds its whole view in code: three horizontally scrolling rows of text options and a
 * reset/confirm bar. The year, subject and enrollType fields hold the current choice. refresh
 * reconciles them against configList from the top down and rebuilds all rows; every option tap,
 * reset and the first layout run through it. A tap therefore cascades: picking another year
 * revalidates the category, which revalidates the batch. Confirm reports the three fields as they
 * stand, and the defaults come only from setDefaultSelection.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talletia.bestwill.bean.CategoryList;
import com.talletia.bestwill.bean.EnrollTypeList;
import com.talletia.bestwill.bean.UniversityPLanConfigList;
import com.talletia.bestwill.bean.UniversityPLanConfigListData;

import java.util.ArrayList;

/**
 * Picks the year, subject category and batch (批次) of a university's plan or history from its
 * config (the "UniversityPLanConfigList" argument). It opens on the "year", "subject" and "pici"
 * arguments; 重置 goes back to the default selection, 确定 hands the choice to the listener and
 * closes. A category list follows the chosen year and a batch list the chosen category.
 */
public class SlideDialogFragment extends DialogFragment {

    public interface OnSlideConfirmListener {
        void onSlideConfirm(String year, String subject, String enrollType);
    }

    /**
     * Read at confirm time; without one, confirm only closes the dialog.
     */
    public OnSlideConfirmListener listener;
    /**
     * Restored by reset; they stay null unless setDefaultSelection was called, and reset then
     * falls back to the first entries through refresh.
     */
    public String defaultYear;
    public String defaultSubject;
    public String defaultEnrollType;

    /**
     * The live selection, rewritten by taps, by reset and by refresh's fallbacks.
     */
    public String year;
    public String subject;
    public String enrollType;
    public UniversityPLanConfigList configList;

    public LinearLayout yearRow;
    public LinearLayout subjectRow;
    public LinearLayout enrollTypeRow;

    public void setDefaultSelection(String year, String subject, String enrollType) {
        this.defaultYear = year;
        this.defaultSubject = subject;
        this.defaultEnrollType = enrollType;
    }

    public void setOnSlideConfirmListener(OnSlideConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are optional; without them configList stays null and all three rows come
            // up empty.
            configList = (UniversityPLanConfigList) args.getSerializable("UniversityPLanConfigList");
            // Read as a Serializable and cast, so the argument must have been put as a String.
            year = (String) args.getSerializable("year");
            subject = args.getString("subject");
            enrollType = args.getString("pici");
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        // Rows are created once here; refresh only replaces their children.
        yearRow = addRow(root, "年份");
        subjectRow = addRow(root, "科类");
        enrollTypeRow = addRow(root, "批次");

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setPadding(0, pad, 0, 0);
        TextView reset = button("重置");
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = defaultYear;
                subject = defaultSubject;
                enrollType = defaultEnrollType;
                refresh();
            }
        });
        TextView sure = button("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSlideConfirm(year, subject, enrollType);
                }
                dismiss();
            }
        });
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // Run before returning so the rows are filled and argument values the config lacks are
        // already replaced by valid ones.
        refresh();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Slides up from the bottom across the full width.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Rebuilds the three rows; a choice that the new year or category lacks moves to its first. */
    public void refresh() {
        // Example: the data has years A and B and year is C. No entry matches, so yearData falls
        // to A and year becomes A. The category list of A is then scanned the same way for
        // subject, and its batch list for enrollType.
        ArrayList<String> years = new ArrayList<>();
        UniversityPLanConfigListData yearData = null;
        if (configList != null && configList.getData() != null) {
            for (UniversityPLanConfigListData d : configList.getData()) {
                years.add(d.getYear());
                // Every year is listed, even a null one, but a null year never matches.
                if (d.getYear() != null && d.getYear().equals(year)) {
                    yearData = d;
                }
            }
            // Falls back only when the data is non-empty; with no data, year keeps its old value
            // and the row is empty.
            if (yearData == null && configList.getData().size() > 0) {
                yearData = configList.getData().get(0);
                year = yearData.getYear();
            }
        }
        ArrayList<String> subjects = new ArrayList<>();
        CategoryList categoryData = null;
        if (yearData != null && yearData.getCategoryList() != null) {
            for (CategoryList c : yearData.getCategoryList()) {
                subjects.add(c.getCategory());
                if (c.getCategory() != null && c.getCategory().equals(subject)) {
                    categoryData = c;
                }
            }
            if (categoryData == null && yearData.getCategoryList().size() > 0) {
                categoryData = yearData.getCategoryList().get(0);
                subject = categoryData.getCategory();
            }
        }
        ArrayList<String> enrollTypes = new ArrayList<>();
        if (categoryData != null && categoryData.getEnrollTypeList() != null) {
            for (EnrollTypeList t : categoryData.getEnrollTypeList()) {
                enrollTypes.add(t.getEnrollType());
            }
            // Unlike the upper levels, this checks the collected strings, so a null enrollType is
            // replaced by the first batch whenever the list is non-empty.
            if (!enrollTypes.contains(enrollType) && enrollTypes.size() > 0) {
                enrollType = enrollTypes.get(0);
            }
        }
        // The last argument tells fill which field a tap writes: 0 for year, 1 for subject, 2 for
        // batch.
        fill(yearRow, years, year, 0);
        fill(subjectRow, subjects, subject, 1);
        fill(enrollTypeRow, enrollTypes, enrollType, 2);
    }

    /**
     * Clears the row and adds one TextView per value, marking and coloring the one equal to
     * selected. A tap writes the value to the field chosen by which and calls refresh, which
     * rebuilds every row, this one included.
     */
    public final void fill(LinearLayout row, ArrayList<String> values, String selected, final int which) {
        row.removeAllViews();
        for (final String value : values) {
            TextView option = new TextView(getContext());
            option.setText(value);
            option.setPadding(dp(12), dp(6), dp(12), dp(6));
            // Compares by equals, so with distinct values at most one option per row is
            // highlighted; a null value is never highlighted.
            boolean isSelected = value != null && value.equals(selected);
            option.setSelected(isSelected);
            option.setTextColor(isSelected ? Color.parseColor("#3B97FF") : Color.parseColor("#757575"));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (which == 0) {
                        year = value;
                    } else if (which == 1) {
                        subject = value;
                    } else {
                        enrollType = value;
                    }
                    refresh();
                }
            });
            row.addView(option);
        }
    }

    /**
     * Adds a label and a HorizontalScrollView to root and returns the inner LinearLayout, so long
     * option lists scroll sideways instead of wrapping.
     */
    public final LinearLayout addRow(LinearLayout root, String title) {
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setPadding(0, dp(8), 0, dp(4));
        root.addView(label);
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        scroll.addView(row);
        root.addView(scroll);
        return row;
    }

    public final TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, dp(10), 0, dp(10));
        b.setTextColor(Color.parseColor("#3B97FF"));
        return b;
    }

    /**
     * Converts dp to pixels with the display density and truncates: at density 1.5, dp(12) gives
     * 18 and dp(6) gives 9.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
