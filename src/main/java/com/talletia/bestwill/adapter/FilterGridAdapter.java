/*
 * Turns a list of maps into single-line, centred text cells for a grid, each with an optional
 * drawable on its right. The flags list is read at the same position to pick the text colour. The
 * adapter keeps references to the caller's lists, so the caller changes a map or a flag and then
 * calls notifyDataSetChanged to redraw.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The filter bar of the university query: one cell per filter with its current value
 * ("filteritem") and an arrow picture ("image", a drawable id). A cell whose flag is true (its
 * popup is open) is shown in blue.
 */
public class FilterGridAdapter extends BaseAdapter {
    /**
     * Each map is read by the keys "filteritem" and "image". The text goes through String.valueOf,
     * so a missing "filteritem" shows as "null".
     */
    private final List<Map<String, Object>> items;
    private final Context context;
    /**
     * Runs parallel to items and may be shorter or null; a cell with no matching flag is drawn as
     * closed.
     */
    private final List<Boolean> flags;

    public FilterGridAdapter(List<Map<String, Object>> items, Context context, List<Boolean> flags) {
        this.items = items;
        this.context = context;
        this.flags = flags;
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
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Converts 10 dp to pixels, for example 20 px at density 2.0; the cast drops any
            // fraction.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            cell.setSingleLine(true);
        }
        Map<String, Object> item = items.get(position);
        cell.setText(String.valueOf(item.get("filteritem")));
        Object image = item.get("image");
        // A missing or non-Integer "image" passes 0, which clears the right-hand drawable, so a
        // recycled cell doesn't keep the previous arrow.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, image instanceof Integer ? (Integer) image : 0, 0);
        boolean open = flags != null && position < flags.size() && Boolean.TRUE.equals(flags.get(position));
        cell.setTextColor(open ? Color.parseColor("#3B97FF") : Color.parseColor("#333333"));
        return cell;
    }
}
