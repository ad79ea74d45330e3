/*
 * Backs a list of services a student picks from, each row a check box with name and price over a
 * grey brief. The selection lives in the adapter's own selected list and is changed by the boxes,
 * selectAll, unselectAll and setSelectable. Each box change and each select-all or unselect-all
 * goes through changed(), which redraws and then calls the listener, so the listener can read
 * getSelectedList and getTotalPrice at once. foldList is the caller's list, indexed like items,
 * and decides which briefs start clipped to three lines; tapping one writes false back and
 * redraws.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.ServingAreaResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of an expert a student can buy (TeacherServiceContentActivity): a check box a
 * service (name and price) and its brief. foldList holds, a service, whether its brief is long
 * and shown folded (tap to unfold). The listener hears of every change of the selection.
 */
public class ServingAreaAdapter2 extends BaseAdapter {

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private static final int FOLDED_LINES = 3;

    private final Context context;
    private final List<ServingAreaResp> items;
    private final List<Boolean> foldList;
    /**
     * Filled only through the check boxes and selectAll; unselectAll and setSelectable(false)
     * empty it.
     */
    private final List<ServingAreaResp> selected = new ArrayList<ServingAreaResp>();
    private boolean selectable = true;
    private OnSelectionChangedListener listener;

    public ServingAreaAdapter2(Context context, List<ServingAreaResp> items, List<Boolean> foldList) {
        this.context = context;
        this.items = items;
        this.foldList = foldList;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /** Teachers and experts only look: no check boxes. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            // Switching to view-only drops earlier picks; this calls notifyDataSetChanged directly
            // rather than changed(), so the listener is not told.
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(items);
        changed();
    }

    public void unselectAll() {
        selected.clear();
        changed();
    }

    public boolean isAllSelected() {
        // An empty items list never counts as all selected, because containsAll on an empty list
        // would otherwise give true.
        return !items.isEmpty() && selected.containsAll(items);
    }

    public List<ServingAreaResp> getSelectedList() {
        // Returns a copy, so callers can keep or change it without touching the adapter's
        // selection.
        return new ArrayList<ServingAreaResp>(selected);
    }

    /** The sum of the selected services' prices. */
    public int getTotalPrice() {
        // Summed in an int: with services at 300 and 450 selected the result is 750, and an empty
        // selection gives 0.
        int total = 0;
        for (ServingAreaResp item : selected) {
            total += item.getPrice();
        }
        return total;
    }

    private void changed() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is built on every call and convertView is never reused, so no box carries a
        // listener from another position.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        final ServingAreaResp item = items.get(position);
        CheckBox box = new CheckBox(context);
        box.setText(item.getName() + "  ￥" + item.getPrice());
        box.setEnabled(selectable);
        // The checked state is set before the listener is attached, so restoring it does not fire
        // changed() and trigger another redraw.
        box.setChecked(selected.contains(item));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The contains check stops a second add when a box is checked for an item that is
                // already selected, for example after selectAll.
                if (isChecked && !selected.contains(item)) {
                    selected.add(item);
                } else if (!isChecked) {
                    selected.remove(item);
                }
                changed();
            }
        });
        row.addView(box);
        final TextView brief = new TextView(context);
        brief.setText(item.getBrief());
        brief.setTextColor(Color.GRAY);
        // Positions past the end of foldList, and null entries, count as unfolded.
        final boolean folded = position < foldList.size() && Boolean.TRUE.equals(foldList.get(position));
        if (folded) {
            brief.setMaxLines(FOLDED_LINES);
            brief.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes into the caller's foldList so the brief stays unfolded on later
                    // redraws; the rebuilt row has neither the line limit nor this click listener.
                    foldList.set(position, false);
                    notifyDataSetChanged();
                }
            });
        }
        row.addView(brief);
        return row;
    }
}
