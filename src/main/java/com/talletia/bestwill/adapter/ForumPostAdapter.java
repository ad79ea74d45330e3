/*
 * Builds each reply row from scratch. It takes a recycled LinearLayout or a new one from
 * TieziAdapter.row, empties it, and then fills a TextView from TieziAdapter.text for each line in
 * order: header, body, one line per attached comment, and the comment link. Emoji in the body and
 * the comments are rendered by EmojiTextUtils.parseEmoji. Taps leave the adapter only as handler
 * messages, so the screen that owns the handler decides what happens.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;
import com.talletia.bestwilldata.entity.EzyGetResponseEntity;

import java.util.List;

/**
 * The replies of a forum post (ForumPostActivity): floor number, author with forum level, date,
 * text, and the comments on the reply that came with it. "评论" on a row sends message 10 with the
 * row's index as arg1 to the screen's handler, which opens the reply's comment page.
 */
public class ForumPostAdapter extends BaseAdapter {

    private final Context context;
    private final List<EzyGetResponseEntity> list;
    private final Handler handler;

    public ForumPostAdapter(Context context, List<EzyGetResponseEntity> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        EzyGetResponseEntity r = list.get(position);
        // Rows are rebuilt on every bind because each reply has a different number of comment
        // lines; removeAllViews clears whatever a recycled row held.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        // The display name is the nickname when it is non-empty, otherwise the user name; a null
        // result prints as nothing.
        String name = r.getNickName() != null && !r.getNickName().isEmpty() ? r.getNickName() : r.getUserName();
        // For example, position 0 with name "A", level "L" and date "D" gives "1楼  A · L  D". A
        // null level drops the " · " part and a null date leaves the end empty.
        TieziAdapter.text(context, row, 12).setText((position + 1) + "楼  " + (name == null ? "" : name)
                + (r.getForumDenji() == null ? "" : " · " + r.getForumDenji()) + "  " + (r.getDate() == null ? "" : r.getDate()));
        TieziAdapter.text(context, row, 15).setText(EmojiTextUtils.parseEmoji(context, r.getText()));
        List<EzyForumTieziContent> comments = r.getResCommentList();
        if (comments != null) {
            for (EzyForumTieziContent c : comments) {
                String who = c.getNickName() != null && !c.getNickName().isEmpty() ? c.getNickName() : c.getUserName();
                TextView t = TieziAdapter.text(context, row, 13);
                // The name and "：" are set first, and the emoji-parsed comment text is appended
                // after them on the same line.
                t.setText((who == null ? "" : who) + "：");
                t.append(EmojiTextUtils.parseEmoji(context, c.getText()));
            }
        }
        TextView comment = TieziAdapter.text(context, row, 13);
        comment.setText("评论");
        // The position is captured at bind time and sent as arg1, with arg2 set to 0. The link is
        // a fresh TextView on every bind, so its listener always matches the row's current reply.
        comment.setOnClickListener(v -> handler.obtainMessage(10, position, 0).sendToTarget());
        return row;
    }
}
