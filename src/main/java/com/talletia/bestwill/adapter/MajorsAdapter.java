/*
 * Shows each MajorsSearch result as a two-line row built in code. The first line is the major
 * name; the second is a grey line joining the code, level, major type and the number of
 * universities that offer the major. Rows are recycled, and their two TextViews are found by child
 * index.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.MajorsSearch;

import java.util.List;

/**
 * Rows of a major search (SubjectDetailActivity): the name, then code, level, class and how many
 * universities offer it.
 */
public class MajorsAdapter extends BaseAdapter {
    private final List<MajorsSearch> majors;
    private final Context context;

    public MajorsAdapter(List<MajorsSearch> majors, Context context) {
        this.majors = majors;
        this.context = context;
    }

    @Override
    public int getCount() {
        return majors == null ? 0 : majors.size();
    }

    @Override
    public Object getItem(int position) {
        return majors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes convertView is a row built here, with the name at child 0 and the
        // detail at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        MajorsSearch major = majors.get(position);
        ((TextView) row.getChildAt(0)).setText(major.getName());
        TextView detail = (TextView) row.getChildAt(1);
        // For example, code C, level L, type T and count 12 give "C  L  T  12所院校开设".
        detail.setText(major.getCode() + "  " + major.getLevel() + "  " + major.getMajorType() + "  " + major.getCount() + "所院校开设");
        // Only the detail line is greyed; the name keeps the default text colour.
        detail.setTextColor(Color.GRAY);
        return row;
    }
}
