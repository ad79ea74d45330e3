/*
 * Shows each MatchMeOutEntity as a two-line row: the university name with any 985 and 211 marks
 * appended, then its province, enrollment type and chance. Rows are built once in code and reused,
 * and both lines are set again on each bind.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.MatchMeOutEntity;

import java.util.List;

/**
 * Rows of the matched schools (冲/稳/保): the university name with its 985/211 marks, then its
 * province, batch and admission chance (in percent).
 */
public class MatchSchoolAdapter extends BaseAdapter {
    private final List<MatchMeOutEntity> schools;
    private final Context context;

    public MatchSchoolAdapter(List<MatchMeOutEntity> schools, Context context) {
        this.schools = schools;
        this.context = context;
    }

    @Override
    public int getCount() {
        return schools == null ? 0 : schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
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
            // Padding is 12 dp, for example 36 px at density 3.0.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        // The chance is printed as the entity returns it, with no rounding, followed by "%".
        MatchMeOutEntity school = schools.get(position);
        // Each flag adds its mark only when it equals 1. For example, is985 = 1 and is211 = 1 give
        // "Name  985  211", is211 = 1 alone gives "Name  211", and any other values add nothing.
        String marks = (school.getIs985() == 1 ? "  985" : "") + (school.getIs211() == 1 ? "  211" : "");
        ((TextView) row.getChildAt(0)).setText(school.getUniversityName() + marks);
        ((TextView) row.getChildAt(1)).setText(school.getProvince() + "  " + school.getEnrollType() + "  录取概率 " + school.getChance() + "%");
        return row;
    }
}
