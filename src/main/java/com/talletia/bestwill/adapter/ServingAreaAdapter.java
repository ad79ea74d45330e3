/*
 * Feeds a ListView with one two-line row per ServingAreaResp. The first line joins name, price and
 * an open or not-open mark, and the second line shows the brief. Rows are built once in code and
 * only refilled on reuse, so getView changes nothing but text and colour.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.ServingAreaResp;

import java.util.List;

/** Rows of an expert's own service catalogue (ServiceDomainActivity): name, price range or price, open or not, the brief. */
public class ServingAreaAdapter extends BaseAdapter {
    private final List<ServingAreaResp> items;
    private final Context context;

    public ServingAreaAdapter(List<ServingAreaResp> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as empty; getItem and getView still index the list directly.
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
        // A recycled row already holds its two TextViews, so only a null convertView is built from
        // scratch; the cast holds because this adapter returns nothing but these LinearLayouts.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp turned into pixels and truncated: at density 2.0 the padding is 24 px on each
            // side.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        ServingAreaResp item = items.get(position);
        TextView title = (TextView) row.getChildAt(0);
        // Only getIsOpen() equal to 1 counts as open; any other value, 0 included, gets the
        // not-open mark and the grey colour below.
        title.setText(item.getName() + "  ￥" + item.getPrice() + (item.getIsOpen() == 1 ? "  已开通" : "  未开通"));
        title.setTextColor(item.getIsOpen() == 1 ? Color.BLACK : Color.GRAY);
        ((TextView) row.getChildAt(1)).setText(item.getBrief());
        return row;
    }
}
