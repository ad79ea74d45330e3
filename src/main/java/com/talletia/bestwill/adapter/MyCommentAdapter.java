/*
 * Reports zero rows, so a ListView using this adapter shows nothing and never asks it for an item
 * or a view.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** The list of MyCommentActivity ("我的点评"). It only gets the activity and no data, so it shows no rows. */
public class MyCommentAdapter extends BaseAdapter {
    private final Context context;

    public MyCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Hands back the recycled view unchanged, which may be null; with a count of 0 the list
        // does not reach this.
        return convertView;
    }
}
