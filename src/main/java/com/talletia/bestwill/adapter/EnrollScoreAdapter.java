package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.List;

/**
 * The past admission scores of SchoolEnrollActivity, one row a school: its name, batch and
 * category, then admitted number, lowest and average score; while its flag in checked is true, its
 * majors' scores follow.
 */
public class EnrollScoreAdapter extends BaseAdapter {

    private final Context context;
    private final List<UniversityEnrollScore> scores;
    private final List<Boolean> checked;

    public EnrollScoreAdapter(Context context, List<UniversityEnrollScore> scores, List<Boolean> checked) {
        this.context = context;
        this.scores = scores;
        this.checked = checked;
    }

    @Override
    public int getCount() {
        return scores.size();
    }

    @Override
    public Object getItem(int position) {
        return scores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UniversityEnrollScore s = scores.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        TieziAdapter.text(context, row, 16).setText(s.getName());
        TieziAdapter.text(context, row, 12).setText(s.getEnrollType() + "  " + s.getCategory());
        TieziAdapter.text(context, row, 12).setText("录取" + s.getEnrollNum() + "人  最低分" + s.getMinScore() + "  平均分" + s.getAverageScore());
        if (position < checked.size() && checked.get(position) && s.getL_majorEnroll() != null) {
            for (UniversityEnrollScore m : s.getL_majorEnroll()) {
                TieziAdapter.text(context, row, 12).setText(m.getName() + "  最低分" + m.getMinScore() + "  平均分" + m.getAverageScore());
            }
        }
        return row;
    }
}
