/*
 * Declares three actions that report their outcome through a callback instead of a return value.
 * The two friend calls take a Boolean result, while sendMessage takes a raw ResultCallback.
 */
package com.talletia.bestwill.chat;

import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.bean.XMPPMessage;

/**
 * What the chat screens send through (XMPPService, reached by binding): chat messages and friend
 * requests to other chat users (user names are account ids).
 */
public interface MessageSender {

    void sendMessage(XMPPMessage message, ResultCallback callback);

    void subscribeFriend(String userId, ResultCallback<Boolean> callback);

    void removeFriend(String userId, ResultCallback<Boolean> callback);
}
