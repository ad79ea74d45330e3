/*
 * Fills a reused three-line vertical row for each ExpertRedPackgeDetail, built only when the list
 * gives no recycled view.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.ExpertRedPackgeDetail;

import java.util.List;

/** Rows of the red packets a teacher received (CheckRedPackgeActivity): who sent it and when, the amount, the message. */
public class RedPacketAdapter extends BaseAdapter {
    private final List<ExpertRedPackgeDetail> items;
    private final Context context;

    public RedPacketAdapter(List<ExpertRedPackgeDetail> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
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
        // The cast assumes any recycled view was built by this method, with TextViews at children
        // 0 to 2.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp in pixels; at density 1.5 that is 18.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        // Every text is rewritten on each bind, so a reused row keeps nothing from the item it
        // showed before.
        ExpertRedPackgeDetail item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getReal_name() + "  " + item.getTime());
        ((TextView) row.getChildAt(1)).setText(item.getPrice() + "元");
        ((TextView) row.getChildAt(2)).setText(item.getMessage());
        return row;
    }
}
