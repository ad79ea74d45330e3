/*
 * Binds a list of WillFormModifyRecord to ListView rows, each a vertical LinearLayout holding two
 * TextViews: the university on top and the record's change strings below, one per line. A row is
 * built only when the list gives no recycled view, so getView normally just rewrites the two
 * texts.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.entity.WillFormModifyRecord;

import java.util.List;

/**
 * Rows of a received will form's change records (NewWillDetailsActivity): the university and what
 * was changed in it.
 */
public class ModifyRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<WillFormModifyRecord> records;

    public ModifyRecordAdapter(Context context, List<WillFormModifyRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view was built by this method, so it is a LinearLayout
        // with TextViews at children 0 and 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Converts 8 dp to pixels; at density 2.0 that is 16, and the cast drops any fraction.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        WillFormModifyRecord record = records.get(position);
        ((TextView) row.getChildAt(0)).setText(record.getUniversity());
        StringBuilder changes = new StringBuilder();
        if (record.getList() != null) {
            for (String change : record.getList()) {
                // A newline goes before every change except the first, so ["a", "b"] becomes
                // "a\nb" with no trailing break; a null change list leaves the second text empty.
                changes.append(changes.length() > 0 ? "\n" : "").append(change);
            }
        }
        ((TextView) row.getChildAt(1)).setText(changes.toString());
        return row;
    }
}
