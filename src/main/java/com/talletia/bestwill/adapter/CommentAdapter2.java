package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwilldata.entity.expert.LiveComment;

import java.util.List;

/**
 * The comments of a live room (CommentListActivty): who wrote each, when, and the text with its
 * emoji drawn.
 */
public class CommentAdapter2 extends BaseAdapter {

    private final List<LiveComment> comments;
    private final Context context;

    public CommentAdapter2(List<LiveComment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveComment c = comments.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        TieziAdapter.text(context, row, 12).setText((c.getNickName() == null ? "" : c.getNickName()) + "  "
                + (c.getTime() == null ? "" : c.getTime()));
        TieziAdapter.text(context, row, 14).setText(EmojiTextUtils.parseEmoji(context, c.getContent()));
        return row;
    }
}
