package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.Major;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a saved will form's colleges (FillWillDetailsActivity): the order number, the college
 * and its majors. setData hands in the list the rows read.
 */
public class CollegeAdapter extends BaseAdapter {
    private final Context context;
    private List<College> colleges = new ArrayList<College>();

    public CollegeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<College> colleges) {
        this.colleges = colleges;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colleges == null ? 0 : colleges.size();
    }

    @Override
    public Object getItem(int position) {
        return colleges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        College college = colleges.get(position);
        ((TextView) row.getChildAt(0)).setText((position + 1) + ". " + college.getName());
        StringBuilder majors = new StringBuilder();
        if (college.getMajorList() != null) {
            for (Major major : college.getMajorList()) {
                majors.append(majors.length() > 0 ? "  " : "").append(major.getName());
            }
        }
        ((TextView) row.getChildAt(1)).setText(majors.toString());
        return row;
    }
}
