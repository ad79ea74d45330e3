package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talletia.bestwill.contract.ContactsContract;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPSession;

/**
 * The conversations (WillCommunitionActivity): contact name, unread count and the latest
 * message's text; a tap opens the conversation.
 */
public class ContactsAdapter2 extends BaseAdapter {

    private final Context context;
    private final ContactsContract.ContactsPresenter presenter;

    public ContactsAdapter2(Context context, ContactsContract.ContactsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getResultCount();
    }

    @Override
    public Object getItem(int position) {
        return presenter.getSession(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static String preview(XMPPMessage m) {
        if (m == null || m.getCreateTime() == 0) {
            return "";
        }
        XMPPMessageType type = m.getBody().getType();
        if (type == XMPPMessageType.RADIO) {
            return "[语音]";
        } else if (type == XMPPMessageType.IMAGE) {
            return "[图片]";
        } else if (type == XMPPMessageType.FORM) {
            return "[志愿表]";
        } else if (type == XMPPMessageType.REWARD) {
            return "[心意]";
        }
        Object content = m.getBody().getContent();
        return content == null ? "" : content.toString();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        XMPPSession s = presenter.getSession(position);
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : TieziAdapter.row(context);
        row.removeAllViews();
        TieziAdapter.text(context, row, 16).setText(s.getContactUser().getNickname()
                + (s.getUnRead() > 0 ? "  (" + s.getUnRead() + ")" : ""));
        TieziAdapter.text(context, row, 13).setText(preview(s.getLatestMessage()));
        row.setOnClickListener(v -> presenter.onSessionClick(position));
        return row;
    }
}
