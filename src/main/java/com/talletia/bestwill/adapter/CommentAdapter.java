package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;

import java.util.List;

/**
 * The comments on one reply of a forum post: who wrote it, when, and the text.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<EzyForumTieziContent> list;

    public CommentAdapter(Context context, List<EzyForumTieziContent> list) {
        this.context = context;
        this.list = list;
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
        EzyForumTieziContent c = list.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        String name = c.getNickName() != null && !c.getNickName().isEmpty() ? c.getNickName() : c.getUserName();
        TieziAdapter.text(context, row, 12).setText((name == null ? "" : name) + "  " + (c.getDate() == null ? "" : c.getDate()));
        TieziAdapter.text(context, row, 14).setText(EmojiTextUtils.parseEmoji(context, c.getText()));
        return row;
    }
}
