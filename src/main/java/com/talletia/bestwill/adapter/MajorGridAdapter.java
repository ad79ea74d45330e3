/*
 * Backs a draggable grid of Majors through DragGridAdapter's reorder and setHiddenPosition,
 * changing the caller's list in place. Each change is reported to the handler (message 0 with the
 * list after a reorder, message 4 with a removed name) and then redrawn with notifyDataSetChanged.
 * A cell counts as a real choice or a placeholder depending on whether its name equals the
 * R.string.select_major text, so placeholders are ordinary Majors entries in the same list.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwilldata.entity.Majors;

import java.util.Collections;
import java.util.List;

/**
 * The grid of the majors chosen for a will entry (UpdataMajorActivity), placeholders (named
 * R.string.select_major) included. Cells can be dragged to a new place (the new order goes to the
 * handler as message 0). In edit mode a tap on a chosen major removes it: its cell becomes a
 * placeholder again and its name goes to the handler as message 4.
 */
public class MajorGridAdapter extends BaseAdapter implements DragGridAdapter {
    private final Context context;
    private final List<Majors> majors;
    private final Handler handler;
    /**
     * Off by default; while it is off, no cell reacts to taps.
     */
    private boolean editMode;
    /**
     * -1 matches no position, so every cell shows. While a position is set, that one cell is made
     * INVISIBLE and keeps its space in the grid.
     */
    private int hiddenPosition = -1;

    public MajorGridAdapter(Context context, List<Majors> majors, Handler handler) {
        this.context = context;
        this.majors = majors;
        this.handler = handler;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void reorder(int from, int to) {
        // Moves the item at from to to through adjacent swaps, shifting the items between them by
        // one place. For example, [A,B,C,D] from 0 to 2 swaps (0,1) and then (1,2), giving
        // [B,C,A,D]. When from equals to, the list is unchanged but message 0 is still sent.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(majors, i, i + 1);
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(majors, i, i - 1);
            }
        }
        // obj is the live list itself, so the receiver sees any later edits to it.
        Message.obtain(handler, 0, majors).sendToTarget();
        notifyDataSetChanged();
    }

    @Override
    public void setHiddenPosition(int position) {
        hiddenPosition = position;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            cell.setGravity(Gravity.CENTER);
        }
        final String placeholder = context.getString(R.string.select_major);
        final Majors major = majors.get(position);
        // A major whose name equals the placeholder text counts as empty; a null name counts as
        // chosen because equals returns false for it.
        final boolean chosen = !placeholder.equals(major.getMajorName());
        // In edit mode each chosen major is marked with " ✕" to show it can be removed.
        cell.setText(editMode && chosen ? major.getMajorName() + " ✕" : major.getMajorName());
        // Visibility is set on every bind, so a recycled cell does not stay hidden after the
        // hidden position is cleared.
        cell.setVisibility(position == hiddenPosition ? View.INVISIBLE : View.VISIBLE);
        if (editMode && chosen) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read before the cell is replaced, so message 4 carries the
                    // removed major and not the placeholder.
                    String name = major.getMajorName();
                    Majors empty = new Majors();
                    empty.setMajorName(placeholder);
                    // Uses the position captured at bind time. The list keeps its size, so every
                    // other cell stays in place.
                    majors.set(position, empty);
                    Message.obtain(handler, 4, name).sendToTarget();
                    notifyDataSetChanged();
                }
            });
        } else {
            // setOnClickListener makes a view clickable even when given null, so
            // setClickable(false) follows. This also removes any remove action a recycled cell
            // still held from edit mode.
            cell.setOnClickListener(null);
            cell.setClickable(false);
        }
        return cell;
    }
}
