/*
 * Handles results from LoadMyMessagesRunnable on the main thread. The header is hidden before the
 * message is checked, so every message ends the refresh; only 1001 with a non-null list changes
 * rows, and it clears and refills the same messages list rather than swapping it.
 */
package com.talletia.bestwill.activity;

import android.os.Message;

import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwilldata.entity.message.MessageEntity;

import java.util.List;

/** MyMessageActivity's messages: 1001 replaces the list in place; any message ends the refresh. */
public class MyMessageCallback implements HandlerHelper.HandlerCallback {
    private final MyMessageActivity activity;

    public MyMessageCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.messageList != null) {
            activity.messageList.hideHeader();
        }
        if (msg.what == 1001 && msg.obj != null) {
            activity.messages.clear();
            activity.messages.addAll((List<MessageEntity>) msg.obj);
            if (activity.messageAdapter != null) {
                activity.messageAdapter.notifyDataSetChanged();
            }
        }
    }
}
