/*
 * Keeps a list of check states, one per item, which an inner GridView adapter draws and toggle
 * changes on each cell tap. The constructor copies the states in through setChecked and builds the
 * grid and confirm button in a focusable PopupWindow. In mode 0 it shows the popup at once.
 * Confirm closes it and passes a copy of the states to the callback. setChecked and its other
 * names replace the states at any time.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down of filter choices (provinces, batches, levels, ...) in a grid with a confirm button
 * below. Several may be checked; a first entry meaning "all" (所有…, 不限) is checked alone. On
 * confirm the callback gets one check state per entry. Built with the view it opens under and
 * shown at once; built with mode 1 it waits for show().
 */
public class FilterPopup {

    /** The confirmed check states, one per entry. */
    public interface FilterCallback {
        void onConfirm(List<Boolean> checked);
    }

    private final Context context;
    private final List<String> items;
    /**
     * Kept at the length of items by setChecked, so the adapter and toggle can index it by
     * position.
     */
    private final List<Boolean> checked = new ArrayList<>();
    private final FilterCallback callback;
    private final PopupWindow popupWindow;
    /**
     * Created with the field, before the constructor body, so the setChecked call there can
     * already notify it.
     */
    private final ItemAdapter adapter = new ItemAdapter();

    public FilterPopup(Context context, List<String> items, View anchor, int columns,
                       List<Boolean> checked, int selection, FilterCallback callback) {
        this(0, context, items, anchor, columns, checked, selection, callback);
    }

    public FilterPopup(int mode, Context context, List<String> items, View anchor, int columns,
                       List<Boolean> checked, int selection, FilterCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        setChecked(checked);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        GridView grid = new GridView(context);
        // A column count below 1 is raised to 1.
        grid.setNumColumns(Math.max(1, columns));
        grid.setAdapter(adapter);
        content.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (FilterPopup.this.callback != null) {
                    // A copy is passed, so later taps do not change the list the callback
                    // received.
                    FilterPopup.this.callback.onConfirm(new ArrayList<>(FilterPopup.this.checked));
                }
            }
        });
        content.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background is set along with outside-touchable, so a touch outside the
        // popup closes it without a confirm.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mode == 0 && anchor != null) {
            showBelow(anchor);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Opens the choices under the given view. */
    public void show(View anchor) {
        // Does nothing when the anchor is not yet attached to a window or the popup is already
        // open, so a repeated call opens no second copy.
        if (anchor != null && anchor.getWindowToken() != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void showBelow(View anchor) {
        show(anchor);
    }

    /** Sets the check states shown, one per entry (missing ones unchecked). */
    public void setChecked(List<Boolean> states) {
        checked.clear();
        for (int i = 0; i < items.size(); i++) {
            // Pads or cuts to the item count, and missing or null states become false; e.g. three
            // items and [true] give [true, false, false].
            checked.add(states != null && i < states.size() && Boolean.TRUE.equals(states.get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    public void setCheckedStates(List<Boolean> states) {
        setChecked(states);
    }

    public void setSelectedItems(List<Boolean> states) {
        setChecked(states);
    }

    public void updateChecked(List<Boolean> states) {
        setChecked(states);
    }

    private boolean firstIsAll() {
        if (items.isEmpty() || items.get(0) == null) {
            return false;
        }
        String first = items.get(0);
        // Only a first item starting with 所有, or equal to 不限 or 全部, turns on the exclusive first
        // choice.
        return first.startsWith("所有") || first.equals("不限") || first.equals("全部");
    }

    private void toggle(int position) {
        // The new state of the tapped entry, read before any other entry changes.
        boolean now = !checked.get(position);
        if (firstIsAll()) {
            // Tapping the 'all' entry checks it alone even when it was already checked, so a tap
            // cannot uncheck it.
            if (position == 0) {
                for (int i = 0; i < checked.size(); i++) {
                    checked.set(i, i == 0);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            checked.set(0, false);
        }
        checked.set(position, now);
        // Unchecking the last entry falls back to 'all'. E.g. items [不限, 北京, 上海] with [true,
        // false, false]: tapping 1 gives [false, true, false]. Tapping 1 again gives [false,
        // false, false], then [true, false, false].
        if (firstIsAll() && !checked.contains(true)) {
            checked.set(0, true);
        }
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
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
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            cell.setPadding(8, 24, 8, 24);
            cell.setText(items.get(position));
            // The bounds check covers a draw that runs before the states match the items.
            boolean on = position < checked.size() && checked.get(position);
            cell.setSelected(on);
            cell.setTextColor(on ? Color.rgb(0xff, 0x80, 0x00) : Color.DKGRAY);
            // Set again on every bind, since a recycled cell carries the position it last showed.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            return cell;
        }
    }
}
