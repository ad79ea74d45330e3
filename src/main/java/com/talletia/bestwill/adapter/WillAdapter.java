/*
 * Feeds a ListView of WillEntity rows built in code, each a text column and a 删除 label on the
 * right. The text column holds the university name above a line with its enroll type and major
 * names. setEditMode shows or hides the label on every row. A tap on the label sends the row's
 * fields to the handler, then removes the will from the caller's list and redraws.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.WillEntity;

import java.util.List;

/**
 * Rows of the candidate wills (CandidateWillActivity): the university, its batch and its majors.
 * In edit mode each row shows "删除"; a tap removes the row and hands the fields of what is deleted
 * to the handler (2 name, 3 province, 4 code of the university; 5-10 name, code, enroll type,
 * university code, university name and inner code of each of its majors), which the screen
 * applies when edit mode ends.
 */
public class WillAdapter extends BaseAdapter {
    private final List<WillEntity> items;
    private final Context context;
    private final Handler handler;
    /**
     * Starts false, so delete labels stay hidden until setEditMode(true).
     */
    private boolean editMode;

    public WillAdapter(List<WillEntity> items, Context context, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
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
        // The cast holds because only the LinearLayouts built below are returned; a reused row
        // keeps its layout, with the text column at child 0 and the delete label at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(context));
            texts.addView(new TextView(context));
            // Width 0 with weight 1 gives the text column all the space the delete label leaves
            // free.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(context);
            delete.setText("删除");
            row.addView(delete);
        }
        final WillEntity item = items.get(position);
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(item.getName());
        // Starts with the enroll type and adds each major name after two spaces, with no leading
        // gap when empty: type null and majors A, B give "A  B".
        StringBuilder majors = new StringBuilder(item.getEnrollType() == null ? "" : item.getEnrollType());
        if (item.getL_major() != null) {
            for (Majors major : item.getL_major()) {
                majors.append(majors.length() > 0 ? "  " : "").append(major.getMajorName());
            }
        }
        ((TextView) texts.getChildAt(1)).setText(majors.toString());
        View delete = row.getChildAt(1);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // A new listener on each bind replaces the one left from the row's earlier position.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages are queued in this order and handled later on the handler's looper. The
                // university's fields go first, then six per major, each repeating the university
                // code and name so that a major's set is complete on its own.
                handler.obtainMessage(2, item.getName()).sendToTarget();
                handler.obtainMessage(3, item.getPro()).sendToTarget();
                handler.obtainMessage(4, item.getCode()).sendToTarget();
                if (item.getL_major() != null) {
                    for (Majors major : item.getL_major()) {
                        handler.obtainMessage(5, major.getMajorName()).sendToTarget();
                        handler.obtainMessage(6, major.getMajorCode()).sendToTarget();
                        handler.obtainMessage(7, major.getEnrollType()).sendToTarget();
                        handler.obtainMessage(8, item.getCode()).sendToTarget();
                        handler.obtainMessage(9, item.getName()).sendToTarget();
                        handler.obtainMessage(10, major.getInnerMajorCode()).sendToTarget();
                    }
                }
                // Removes at the position captured at bind time; the redraw right after rebinds
                // every row, so all listeners get current positions.
                items.remove(position);
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
