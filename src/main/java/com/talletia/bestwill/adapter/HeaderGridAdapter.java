/*
 * Shows a list of strings as centred text cells for a grid, one cell per header title.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The header row of a batch-line table (BatchLineActivity): one cell per column title. The list
 * is held by reference, so notifyDataSetChanged shows later changes to it.
 */
public class HeaderGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> headers;

    public HeaderGridAdapter(Context context, List<String> headers) {
        this.context = context;
        this.headers = headers;
    }

    @Override
    public int getCount() {
        return headers == null ? 0 : headers.size();
    }

    @Override
    public Object getItem(int position) {
        return headers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and anything else is replaced; gravity, padding and text
        // are set again on every bind.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // These values are raw pixels (4 px at the sides, 16 px at top and bottom) and are not
        // scaled by screen density.
        cell.setPadding(4, 16, 4, 16);
        cell.setText(headers.get(position));
        return cell;
    }
}
