/*
 * Feeds a ListView of EzyForumTiezi posts through the static bind, which any code in the package
 * can call to draw a post into a row. bind empties the row and adds four fresh TextViews each
 * time. They are a bold title with pin and pick marks, two lines of emoji-parsed text, an author
 * line and a count line. showSection is derived from bigBkId, so section names appear only when
 * the adapter was given 0.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.util.EmojiTextUtils;
import com.talletia.bestwilldata.entity.EzyForumTiezi;

import java.util.List;

/**
 * The posts of a forum section: title (marked 置顶 / 精 when pinned or picked), the start of the
 * text, author and date, and the reply, like and follow counts. The section name is shown when
 * the list mixes sections (bigBkId 0).
 */
public class TieziAdapter extends BaseAdapter {

    private final Context context;
    private final List<EzyForumTiezi> list;
    private final int bigBkId;

    public TieziAdapter(Context context, List<EzyForumTiezi> list, int bigBkId) {
        this.context = context;
        this.list = list;
        this.bigBkId = bigBkId;
    }

    @Override
    public int getCount() {
        // The list is read without a null check, so it has to be non-null here.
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

    static TextView text(Context context, LinearLayout row, float size) {
        TextView t = new TextView(context);
        t.setTextSize(size);
        row.addView(t);
        return t;
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    /** Shows one post in row (title, text, author line, counts). */
    static View bind(Context context, View convertView, EzyForumTiezi t, boolean showSection) {
        // Any LinearLayout is accepted as convertView and then emptied, so child views are rebuilt
        // on every bind rather than reused.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : row(context);
        row.removeAllViews();
        TextView title = text(context, row, 16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Each flag counts as set when it is above 0; with both set the title reads "[置顶] [精] "
        // followed by the post title.
        title.setText((t.getZhiding() > 0 ? "[置顶] " : "") + (t.getJingtie() > 0 ? "[精] " : "") + t.getTittle());
        TextView desc = text(context, row, 14);
        desc.setMaxLines(2);
        desc.setText(EmojiTextUtils.parseEmoji(context, t.getDesc()));
        // A null or empty nickname falls back to the user name, which, if null, shows as nothing
        // on the line below.
        String author = t.getNickName() != null && !t.getNickName().isEmpty() ? t.getNickName() : t.getUserName();
        // The section name leads only when showSection is true and the name is non-null; a null
        // date leaves the line ending in two spaces.
        text(context, row, 12).setText((showSection && t.getBkname() != null ? t.getBkname() + "  " : "")
                + (author == null ? "" : author) + "  " + (t.getDate() == null ? "" : t.getDate()));
        text(context, row, 12).setText("回复 " + t.getRespNum() + "  赞 " + t.getDianzanNum() + "  关注 " + t.getPreferNum());
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bigBkId 0 turns the section name on for every row; any other value turns it off for all.
        return bind(context, convertView, list.get(position), bigBkId == 0);
    }
}
