/*
 * Delegates each row to TieziAdapter.bind with the post and true, passing the recycled view along
 * so bind decides how to reuse it.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talletia.bestwilldata.entity.EzyForumTiezi;

import java.util.List;

/**
 * Forum posts from several sections (followed posts, posts the user replied to): each row as in
 * TieziAdapter, with its section name.
 */
public class PostListAdapter extends BaseAdapter {

    private final List<EzyForumTiezi> list;
    private final Context context;

    public PostListAdapter(List<EzyForumTiezi> list, Context context) {
        this.list = list;
        this.context = context;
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
        // No formatting happens here; all row content comes from TieziAdapter.bind.
        return TieziAdapter.bind(context, convertView, list.get(position), true);
    }
}
