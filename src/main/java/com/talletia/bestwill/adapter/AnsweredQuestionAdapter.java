/*
 * Turns a question list into two-line rows, reusing a recycled row and rewriting only its two
 * TextViews for each position.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.expert.QuestionInfo;

import java.util.List;

/** Rows of the questions an expert has answered (HasAnswerQuestionActivity): the question, who asked, the last answer's time. */
public class AnsweredQuestionAdapter extends BaseAdapter {
    private final List<QuestionInfo> items;
    private final Context context;

    public AnsweredQuestionAdapter(List<QuestionInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // The cast assumes a recycled view is a row made here, which already has its two children.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        QuestionInfo item = items.get(position);
        TextView content = (TextView) row.getChildAt(0);
        content.setText(item.getContent());
        // The colour is set on every bind, so a recycled row never keeps the red of an unread
        // item; unread 1 is red and any other value is black.
        content.setTextColor(item.getUnread() == 1 ? Color.RED : Color.BLACK);
        ((TextView) row.getChildAt(1)).setText(item.getNickname() + "  " + item.getUpdateTime());
        return row;
    }
}
