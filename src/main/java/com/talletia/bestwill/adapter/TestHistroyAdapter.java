/*
 * Feeds a ListView using the platform two-line row. text1 shows the save time as yyyy-MM-dd HH:mm,
 * and text2 shows each NameCodeEntity as its name and code, with entries separated by two spaces.
 * The list is the caller's and is read on each getView.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.TestHistroyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The saved profession test records: the save time and the types with their scores.
 */
public class TestHistroyAdapter extends BaseAdapter {
    private final List<TestHistroyEntity> histories;
    private final Context context;
    /**
     * Built once and reused for every row instead of on each getView; it formats in the device's
     * default time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public TestHistroyAdapter(List<TestHistroyEntity> histories, Context context) {
        this.histories = histories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // history.getTime() is treated as epoch milliseconds by new Date when the time is written
        // to text1.
        TestHistroyEntity history = histories.get(position);
        StringBuilder types = new StringBuilder();
        // A null history list leaves text2 empty instead of failing.
        if (history.getL_Histroy() != null) {
            for (NameCodeEntity entry : history.getL_Histroy()) {
                // The separator goes only between entries: entries (A, 1) and (B, 2) give "A 1  B
                // 2".
                if (types.length() > 0) {
                    types.append("  ");
                }
                types.append(entry.getName()).append(' ').append(entry.getCode());
            }
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(format.format(new Date(history.getTime())));
        ((TextView) view.findViewById(android.R.id.text2)).setText(types.toString());
        return view;
    }
}
