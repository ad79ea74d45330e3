/*
 * Runs the request built by the activity on a worker thread and stores the result in msgHistory, a
 * field shared with LeaveMessageCallback, which reads it on 1001 and inserts it above the shown
 * messages. The request object decides which messages are fetched; type only rides back in arg1.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.req.ChatMsgInput;

/**
 * Loads the messages of LeaveMessageActivity's conversation before the oldest one shown, off the
 * main thread: message 1001 (arg1 the load type) after msgHistory is set, 1002 on failure.
 */
public class LoadChatHistoryThread extends Thread {
    private final LeaveMessageActivity activity;
    private final ChatMsgInput request;
    private final int type;

    public LoadChatHistoryThread(LeaveMessageActivity activity, ChatMsgInput request, int type) {
        this.activity = activity;
        this.request = request;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // Set before the message is sent, so the callback sees this result.
            activity.msgHistory = NetInterface_Expert.getChatMsg(request);
            activity.messageHandler.obtainMessage(1001, type, 0).sendToTarget();
        } catch (Exception e) {
            activity.messageHandler.sendEmptyMessage(1002);
        }
    }
}
