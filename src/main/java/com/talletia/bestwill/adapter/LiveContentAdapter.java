/*
 * Renders each LiveContent as a two-line row: its creation time in small text, then its content
 * with emoji drawn by EmojiTextUtils. Rows and their lines come from TieziAdapter.row and
 * TieziAdapter.text. The display order is the list's own, and nothing here sorts it.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwilldata.entity.expert.LiveContent;

import java.util.List;

/**
 * The expert's live content in DirectBroadcastingRoomActivity, newest first: when, then the text
 * with its emoji drawn. (The forum's comments hold the name CommentAdapter that the room's code
 * gives it.)
 */
public class LiveContentAdapter extends BaseAdapter {

    private final List<LiveContent> contents;
    private final Context context;

    public LiveContentAdapter(List<LiveContent> contents, Context context) {
        this.contents = contents;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveContent c = contents.get(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        // The lines are filled from TieziAdapter.text on every bind, so a recycled row is emptied
        // first and never keeps the previous entry's lines.
        row.removeAllViews();
        // A null time shows as empty text.
        TieziAdapter.text(context, row, 12).setText(c.getCreateTime() == null ? "" : c.getCreateTime());
        TieziAdapter.text(context, row, 14).setText(EmojiTextUtils.parseEmoji(context, c.getContent()));
        return row;
    }
}
