/*
 * Binds each will entry to a two-line row, creating the row once and reusing it when the list
 * recycles it.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.WillEntity;

import java.util.List;

/**
 * Rows of the candidate colleges of a will: the college name, then its batch and admission
 * chance (in percent).
 */
public class CandidateCollegeAdapter extends BaseAdapter {
    private final Context context;
    private final List<WillEntity> items;

    public CandidateCollegeAdapter(Context context, List<WillEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be a row built below, with the name at child 0 and the
        // details at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp of padding, converted to pixels with the screen density.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        WillEntity item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getName());
        ((TextView) row.getChildAt(1)).setText(item.getEnrollType() + "  录取概率 " + item.getChance() + "%");
        return row;
    }
}
