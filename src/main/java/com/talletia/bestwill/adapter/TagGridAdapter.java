/*
 * Feeds a grid with one centred, padded TextView per name from the caller's list. Cells are built
 * once and only their text changes on reuse.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Names shown as tags in a grid (ServiceInfoActivity: the cities and domains an expert serves). */
public class TagGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;

    public TagGridAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter returns nothing but TextViews; null means a new cell
        // has to be made.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            // 4 dp truncated to whole pixels: density 2.0 gives 8 px, and density 1.33 gives 5 px.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
        }
        view.setText(names.get(position));
        return view;
    }
}
