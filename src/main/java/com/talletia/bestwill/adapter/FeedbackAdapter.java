package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.FeedbackEntity;

import java.util.List;

/**
 * The feedback conversation of NewFeedBackActivity: each row shows the date and the text; the
 * user's own messages (flag 0) sit on the right, the replies (flag 1) on the left.
 */
public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    private final List<FeedbackEntity> feedbacks;

    public FeedbackAdapter(Context context, List<FeedbackEntity> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks == null ? 0 : feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackEntity feedback = feedbacks.get(position);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(feedback.getFlag() == 0 ? Gravity.END : Gravity.START);
        TextView date = new TextView(context);
        date.setTextSize(12);
        date.setText(feedback.getDate());
        TextView info = new TextView(context);
        info.setTextSize(15);
        info.setText(feedback.getInfo());
        row.addView(date, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        row.addView(info, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
