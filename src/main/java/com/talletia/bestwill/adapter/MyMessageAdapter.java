/*
 * Reports the size of the caller's MessageEntity list and returns its items by position, while
 * getView supplies the recycled view or a new TextView.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.message.MessageEntity;

import java.util.List;

/** The rows of MyMessageActivity, over the list the activity keeps and updates in place. */
public class MyMessageAdapter extends BaseAdapter {
    private final List<MessageEntity> messages;
    private final Context context;

    public MyMessageAdapter(List<MessageEntity> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns convertView when the list supplies one and otherwise a new TextView; no field of
        // the message at this position is written to either.
        return convertView != null ? convertView : new TextView(context);
    }
}
