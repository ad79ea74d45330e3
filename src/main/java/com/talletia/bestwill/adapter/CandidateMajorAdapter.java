/*
 * Two-line rows for majors. states is a parallel list that greys the names of majors already
 * chosen, and the detail line is always grey.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.Majors;

import java.util.List;

/**
 * Rows of the majors a university offers, to add to a will entry: name, code and admission chance.
 * states holds one entry per row: 1 when the major is already chosen (shown grey), else 0.
 */
public class CandidateMajorAdapter extends BaseAdapter {
    private final Context context;
    private final List<Majors> majors;
    /**
     * Matched to majors by position.
     */
    private final List<Integer> states;

    public CandidateMajorAdapter(Context context, List<Majors> majors, List<Integer> states) {
        this.context = context;
        this.majors = majors;
        this.states = states;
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
        // Reuse assumes convertView is a row built below, with name and detail children.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        Majors major = majors.get(position);
        // The bounds check lets states be shorter than majors; a missing entry counts as not
        // chosen.
        boolean chosen = position < states.size() && states.get(position) == 1;
        TextView name = (TextView) row.getChildAt(0);
        TextView detail = (TextView) row.getChildAt(1);
        name.setText(major.getMajorName());
        // A chance of 72 ends the line with 录取概率 72%.
        detail.setText(major.getMajorCode() + "  录取概率 " + major.getChance() + "%");
        // Set on every bind, so a recycled row that showed a chosen major turns black again for
        // one that is not chosen.
        name.setTextColor(chosen ? Color.GRAY : Color.BLACK);
        detail.setTextColor(Color.GRAY);
        return row;
    }
}
