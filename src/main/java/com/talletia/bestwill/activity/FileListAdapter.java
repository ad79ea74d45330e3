/*
 * Adapts a list of FileItem to plain TextView rows built in code, with no layout resource. The
 * same List object the caller passed is kept, so after changing it the caller must call
 * notifyDataSetChanged.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of ShareFileSelectActivity: the name of each file, directories marked with a trailing "/".
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItem> items;

    public FileListAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index it without a check, which holds
        // because ListView only asks for positions below getCount.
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
        // A recycled row is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp converted to pixels, e.g. a density of 2.0 gives 24 px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        row.setTextSize(15);
        FileItem item = items.get(position);
        // A directory named docs shows as docs/, a file keeps its plain name.
        row.setText(item.isDirectory() ? item.getName() + "/" : item.getName());
        return row;
    }
}
