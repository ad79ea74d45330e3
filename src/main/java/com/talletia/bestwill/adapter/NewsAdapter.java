/*
 * Lists arbitrary objects as text, one String.valueOf per row, building each row with
 * TieziAdapter's static row and text helpers.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The forum's in-site messages (ForumNewsActivity): one line of text per message.
 */
public class NewsAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> list;

    public NewsAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null, since size() is called on it with no check.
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
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        // A recycled row still holds the previous item's TextView; clearing it first keeps texts
        // from piling up one per bind.
        row.removeAllViews();
        // String.valueOf gives "null" for a null element instead of throwing.
        TieziAdapter.text(context, row, 14).setText(String.valueOf(list.get(position)));
        return row;
    }
}
