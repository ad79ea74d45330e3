/*
 * Posts a new empty list as message 1001, which MyMessageCallback turns into clearing the shown
 * messages and ending the pull-to-refresh.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwilldata.entity.message.MessageEntity;

import java.util.ArrayList;

/**
 * Loads MyMessageActivity's messages off the main thread. No backend call serves them, so the
 * result (message 1001) is an empty list.
 */
public class LoadMyMessagesRunnable implements Runnable {
    private final MyMessageActivity activity;

    public LoadMyMessagesRunnable(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageHandler.obtainMessage(1001, new ArrayList<MessageEntity>()).sendToTarget();
    }
}
