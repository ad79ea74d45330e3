package com.talletia.bestwill.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.bestwill.activity.WillChatActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.ChatDataStore;
import com.talletia.bestwill.data.ResultCallback2;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.NotificationHelper;
import com.talletia.bestwilldata.util.ErrorLogger;

/**
 * Takes the message from the result extras of earlier receivers and broadcasts it. SYSTEM messages
 * stop there, and SYSTEM_ALERT shows an alert. Any other type loads the sender, may notify, and is
 * saved unread.
 */
public class MessageUnConsumeReceiver extends BroadcastReceiver  {


    /**
     * Two separate store instances: one saves messages, and the other loads senders.
     */
    private ChatDataStore messageRepository = new ChatDataStoreImpl();
    private ChatDataStore userRepository = new ChatDataStoreImpl();


    private void broadcastMessageEvent(Context ctx, XMPPMessage message) {

        BusEvent<XMPPMessage> broadcastMessage = new BusEvent<>("event_message");
        broadcastMessage.setPayload(message);
        broadcastMessage.broadcast(ctx);
    }

    /**
     * Each type matches at most one branch. TEXT and CUSTOM show the body content, listed types
     * show a fixed label, and unlisted types show nothing.
     */
    private void notifyNewMessage(XMPPContactUser user, XMPPMessage message) {

        XMPPSession session = new XMPPSession();
        session.setContactUser(user);
        session.setLatestMessage(message);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.TEXT)
            showChatNotification(user.getNickname(), session.getLatestMessage().getBody().getContent().toString(), session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.IMAGE)
            showChatNotification(user.getNickname(), "[图片]", session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.RADIO)
            showChatNotification(user.getNickname(), "[语音聊天]", session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.SYSTEM)
            showChatNotification(user.getNickname(), "[系统消息]", session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.CUSTOM)
            showChatNotification(user.getNickname(), session.getLatestMessage().getBody().getContent().toString(), session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.FORM)
            showChatNotification(user.getNickname(), "[志愿表]", session);

        if (session.getLatestMessage().getBody().getType() == XMPPMessageType.REWARD)
            showChatNotification(user.getNickname(), "[红包]", session);
    }

    /**
     * Shows a heads-up notification when the network is connected, and a plain one otherwise. Both
     * use the same id argument, derived from the contact's username.
     */
    public static void showChatNotification(String username, String message, XMPPSession session) {
        Intent intent = new Intent(BestWillApplication.getInstance(), WillChatActivity.class);
        intent.putExtra("isPush", true);
        intent.putExtra("XMPPSession", session);
        if (NetworkUtil2.isConnected()) {
            NotificationHelper.showHeadsUp(intent, username, message, 10, ErrorLogger.parseInt("notify", session.getContactUser().getUsername()), 1);
        } else {
            NotificationHelper.show(intent, username, message, 10, ErrorLogger.parseInt("notify", session.getContactUser().getUsername()), 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // If no message is in the result extras, the receiver does nothing.
        XMPPMessage xmppMessage = (XMPPMessage) getResultExtras(true).getSerializable("XMPP_MESSAGE_KEY");
        // When this key is absent the value is true. A false value suppresses the notification,
        // but the message is still saved.
        boolean cancel = getResultExtras(true).getBoolean("XMPP_NOTIFICATION_CONCEL", true);

        if (xmppMessage != null) {
            // Every message is broadcast before the type checks, including SYSTEM and
            // SYSTEM_ALERT.
            broadcastMessageEvent(context,xmppMessage);
            if (xmppMessage.getBody().getType() == XMPPMessageType.SYSTEM) {
                // 系统消息只广播，不提示
            } else if (xmppMessage.getBody().getType() == XMPPMessageType.SYSTEM_ALERT) {
                NotificationHelper.showAlert(xmppMessage);
            } else {
                xmppMessage.setRead(false);

                // If loading fails, the user is null, or ActivityLauncher.isAllowed rejects the
                // user, the message is neither shown nor saved.
                userRepository.loadUser(xmppMessage.getFromUser(), new ResultCallback2<XMPPContactUser>() {
                    @Override
                    public void onResult(Exception ex, XMPPContactUser user) {
                        if (ex == null) {
                            if (user != null) {
                                if (ActivityLauncher.isAllowed(user)) {
                                    if (cancel)
                                        notifyNewMessage(user, xmppMessage);

                                    // The save runs whether or not a notification was shown.
                                    messageRepository.save(xmppMessage, new EmptyCallback());
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
