/*
 * Passes one prepared SendChatMsgInput to NetInterface_Expert.sendChatMsg on its own thread,
 * leaving all UI work to LeaveMessageActivity's messageHandler.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.req.SendChatMsgInput;

/**
 * Sends one message of LeaveMessageActivity off the main thread: message 1003 (arg1 the content
 * type) when it is stored, 1004 on failure.
 */
public class SendChatMsgThread extends Thread {
    private final LeaveMessageActivity activity;
    private final SendChatMsgInput request;
    private final int contentType;

    public SendChatMsgThread(LeaveMessageActivity activity, SendChatMsgInput request, int contentType) {
        this.activity = activity;
        this.request = request;
        this.contentType = contentType;
    }

    @Override
    public void run() {
        try {
            NetInterface_Expert.sendChatMsg(request);
            // contentType rides in arg1 so the handler knows which kind of message was stored; the
            // failure message carries no type.
            activity.messageHandler.obtainMessage(1003, contentType, 0).sendToTarget();
        } catch (Exception e) {
            activity.messageHandler.sendEmptyMessage(1004);
        }
    }
}
