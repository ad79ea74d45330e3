/*
 * Refills a recycled or new TieziAdapter row per university plan with a name line, a summary line
 * and, when that position's flag in checked is true, one line per major. checked is read by
 * position and never written here.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwilldata.entity.MajorEnrollPlan;
import com.talletia.bestwilldata.entity.UniversityEnrollPlan;

import java.util.List;

/**
 * The enrollment plans of SchoolEnrollPlanActivity, one row a university: its name, batch,
 * category and planned number; while its flag in checked is true, its majors and their numbers
 * follow.
 */
public class PlanAdapter extends BaseAdapter {

    private final List<UniversityEnrollPlan> plans;
    private final Context context;
    private final List<Boolean> checked;

    public PlanAdapter(List<UniversityEnrollPlan> plans, Context context, List<Boolean> checked) {
        this.plans = plans;
        this.context = context;
        this.checked = checked;
    }

    @Override
    public int getCount() {
        // plans must not be null, since size() is called on it with no check.
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UniversityEnrollPlan p = plans.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        // The number of lines changes with expansion, so a recycled row is emptied before it is
        // refilled; otherwise lines would add up.
        row.removeAllViews();
        TieziAdapter.text(context, row, 16).setText(p.getUniversityName());
        // For example, batch "本科一批", category "理科" and 120 planned gives "本科一批  理科  计划120人".
        TieziAdapter.text(context, row, 12).setText(p.getEnrollType() + "  " + p.getCategory() + "  计划" + p.getEnrollNum() + "人");
        // The size check treats a missing flag as collapsed when checked is shorter than plans;
        // flags are unboxed, so they must not be null.
        if (position < checked.size() && checked.get(position) && p.getL_MajorEnrollPlan() != null) {
            for (MajorEnrollPlan m : p.getL_MajorEnrollPlan()) {
                TieziAdapter.text(context, row, 12).setText(m.getMajorName() + "  " + m.getEnrollNum() + "人");
            }
        }
        return row;
    }
}
