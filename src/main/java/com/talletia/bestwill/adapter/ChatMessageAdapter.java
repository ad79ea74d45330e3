/*
 * Reads messages from the presenter by position and lays out each row as a centred, right-aligned
 * or left-aligned column. Every row it returns is recorded in rows by position, so getItem returns
 * a view, not the message. A tap on the body stores the tapped view and hands the position to the
 * presenter.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.contract.chat.ChatPresenter;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageStatus;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.util.EmojiTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The messages of a conversation (WillChatActivity): the user's own on the right, the contact's
 * on the left, system notices centred; a failed send is marked. A tap on a message goes to the
 * presenter; getClickedView() is the view tapped last, and getItem(position) the row shown for
 * that position (the screen draws upload progress into it).
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final ChatPresenter presenter;
    private final XMPPSession session;
    /**
     * Filled by getView; for a position that was never drawn, getItem returns null.
     */
    private final Map<Integer, View> rows = new HashMap<>();
    private View clickedView;

    public ChatMessageAdapter(Context context, ChatPresenter presenter, XMPPSession session) {
        this.context = context;
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public int getCount() {
        return presenter.getMessageCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getClickedView() {
        return clickedView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        XMPPMessage m = presenter.getMessage(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        XMPPMessageType type = m.getBody().getType();
        // System, system alert and custom messages are all laid out as notices: centred, in
        // smaller text and without a sender name.
        boolean system = type == XMPPMessageType.SYSTEM || type == XMPPMessageType.SYSTEM_ALERT || type == XMPPMessageType.CUSTOM;
        // Ownership is decided by comparing fromUser with the logged-in username; a null sender
        // counts as the contact.
        boolean mine = m.getFromUser() != null && m.getFromUser().equals(DataManager.getInstance().getUsername());
        row.setGravity(system ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        if (!system) {
            TieziAdapter.text(context, row, 11).setText(mine ? "我" : session.getContactUser().getNickname());
        }
        TextView body = TieziAdapter.text(context, row, system ? 12 : 15);
        String preview = ContactsAdapter2.preview(m);
        // Emoji are parsed only for text and notice bodies; other types show ContactsAdapter2's
        // preview as plain text.
        body.setText(type == XMPPMessageType.TEXT || system ? EmojiTextUtils.parseEmoji(context, preview) : preview);
        // Only the user's own unsent messages get the failure line, which is added below the body.
        if (mine && m.getStatus() == XMPPMessageStatus.UNSENT) {
            TieziAdapter.text(context, row, 11).setText("发送失败");
        }
        // clickedView is set before the presenter is called, so getClickedView already returns
        // this view while the presenter handles the tap.
        body.setOnClickListener(v -> {
            clickedView = v;
            presenter.onMessageClick(position);
        });
        rows.put(position, row);
        return row;
    }
}
