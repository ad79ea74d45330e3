/*
 * Shows forum sections as centred text cells: chosen ones in white on a solid fill, the others in
 * dark grey with no background. Selection lives in the caller's shared flag list, so the caller
 * flips a flag and then calls notifyDataSetChanged to redraw.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.EzyForum;

import java.util.List;

/**
 * The forum sections as a grid (ForumModelActivity); a section whose flag is set is shown chosen.
 * The flags list also holds the three fixed sections ahead of the grid, so cell i reads flag i + 3.
 */
public class ModelGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<EzyForum> list;
    /**
     * Read with an offset of 3. If the list has no entry at position + 3, the cell is drawn
     * unchosen.
     */
    private final List<Boolean> selectedFlags;

    public ModelGridAdapter(Context context, List<EzyForum> list, List<Boolean> selectedFlags) {
        this.context = context;
        this.list = list;
        this.selectedFlags = selectedFlags;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding and gravity are applied again on every bind, including on recycled cells.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(list.get(position).getBkName());
        // For example, with 5 flags, cell 1 reads flag 4, while cell 2 has no flag and shows
        // unchosen.
        boolean chosen = position + 3 < selectedFlags.size() && selectedFlags.get(position + 3);
        cell.setTextColor(chosen ? Color.WHITE : Color.DKGRAY);
        // Both text and background colours are set on every bind so a recycled cell does not keep
        // a previous choice.
        cell.setBackgroundColor(chosen ? 0xFFFF8800 : Color.TRANSPARENT);
        return cell;
    }
}
