/*
 * Keeps one conversation's messages in an in-memory list that the screen reads through
 * getMessageCount and getMessage. loadMessages fills it from the chat store and marks all read.
 * send appends an outgoing message as SENDING and saves it, and the MessageSender from setSender
 * moves it to SENT or UNSENT. Voice and images go through upload, a background thread that posts
 * back to the main thread before send runs. dispatch adds the contact's incoming messages, every
 * change ends in refresh, and stop clears the view so late posts do nothing.
 */
package com.talletia.bestwill.presenter;

import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.chat.MessageSender;
import com.talletia.bestwill.contract.chat.ChatPresenter;
import com.talletia.bestwill.contract.chat.ChatView;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.bean.XMPPAudioContent;
import com.talletia.bestwill.data.bean.XMPPAudioMessage;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageContent;
import com.talletia.bestwill.data.bean.XMPPMessageStatus;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPRewardContent;
import com.talletia.bestwill.data.bean.XMPPRewardMessage;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.bean.XMPPTextMessage;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.data.bean.XMPPWillFormMessage;
import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One conversation (WillChatActivity): the messages with the session's contact from the chat
 * store, oldest first; new ones go out through the XMPP service (the MessageSender the screen
 * binds) and are stored; incoming ones (dispatch) are added and consumed here, so no notification
 * shows for the conversation on screen. Voice and pictures are uploaded first (NetInterface) and
 * sent as their address.
 */
public class ChatPresenterImpl implements ChatPresenter {

    /**
     * All view calls are posted through this main-thread handler, because the upload thread runs
     * elsewhere.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ChatDataStoreImpl store = new ChatDataStoreImpl();
    /**
     * Store order as loaded, with sent and received messages appended at the end; positions here
     * are the positions the view asks for.
     */
    private final List<XMPPMessage> messages = new ArrayList<>();
    /**
     * Null after stop; every posted block checks it first.
     */
    private ChatView view;
    private final XMPPSession session;
    private MessageSender sender;

    public ChatPresenterImpl(ChatView view, XMPPSession session) {
        this.view = view;
        this.session = session == null ? new XMPPSession() : session;
    }

    private String contact() {
        return session.getContactUser().getUsername();
    }

    /**
     * Posts a redraw and a scroll to the bottom. It is called after each change, so each new
     * message lands in view.
     */
    private void refresh() {
        main.post(() -> {
            if (view != null) {
                view.refreshMessages();
                view.scrollToBottom();
            }
        });
    }

    @Override
    public void loadMessages() {
        // Clearing first means a repeat call reloads rather than duplicates.
        messages.clear();
        // Without a contact the list stays empty, but the view still refreshes.
        if (contact() != null) {
            messages.addAll(store.getMessages(contact()));
        }
        // The read flag is set in memory only; nothing here writes it back to the store.
        for (XMPPMessage m : messages) {
            m.setRead(true);
        }
        refresh();
    }

    /** Every stored message is loaded at once. */
    @Override
    public void loadMoreMessages() {
        refresh();
    }

    @Override
    public int getMessageCount() {
        return messages.size();
    }

    @Override
    public XMPPMessage getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Order matters: the message is listed, saved as SENDING and drawn before the send starts, so
     * it appears at once. The status later changes on that same object, which the list holds, so a
     * refresh shows the new state.
     */
    private void send(XMPPMessageContent body) {
        final XMPPMessage message = new XMPPMessage();
        message.setCreateTime(System.currentTimeMillis());
        message.setFromUser(DataManager.getInstance().getUsername());
        message.setToUser(contact());
        message.setNickName(PersonDataInterface.getUserInfo().getNickName());
        message.setBody(body);
        message.setRead(true);
        message.setStatus(XMPPMessageStatus.SENDING);
        messages.add(message);
        store.saveMessage(message, new EmptyCallback());
        refresh();
        // With no sender bound, the message stays listed and saved but is marked UNSENT right
        // away.
        if (sender == null) {
            message.setStatus(XMPPMessageStatus.UNSENT);
            refresh();
            return;
        }
        sender.sendMessage(message, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                message.setStatus(XMPPMessageStatus.SENT);
                refresh();
            }

            @Override
            public void onError(Exception e) {
                message.setStatus(XMPPMessageStatus.UNSENT);
                refresh();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    @Override
    public void sendText(String text) {
        // Null, empty or whitespace-only text sends nothing; other text goes as typed, untrimmed.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        send(new XMPPTextMessage(text, XMPPMessageType.TEXT));
    }

    /** Uploads a file off the main thread, then sends its address with make. */
    private void upload(final String filePath, final java.util.function.Function<String, XMPPMessageContent> make) {
        new Thread() {
            @Override
            public void run() {
                // url stays null on any failure, which selects the error branch below.
                String url = null;
                try {
                    url = NetInterface.getInstance().uploadFile(new File(filePath), NetInterface.UploadFileFlag.message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String sent = url;
                // Back on the main thread before send, so send touches the list and view from
                // there.
                main.post(() -> {
                    if (sent != null) {
                        send(make.apply(sent));
                    } else if (view != null) {
                        view.showError("发送失败，请重新尝试");
                    }
                });
            }
        }.start();
    }

    @Override
    public void sendVoice(final String filePath, final int secondElapsed) {
        // Runs after the upload: the duration in seconds goes with the uploaded address, not the
        // local file.
        upload(filePath, url -> {
            XMPPAudioContent audio = new XMPPAudioContent();
            audio.setUrl(url);
            audio.setDuration(secondElapsed);
            return new XMPPAudioMessage(audio);
        });
    }

    @Override
    public void sendImage(String filePath) {
        // An image is sent as a text body with type IMAGE holding the uploaded address, which
        // onMessageClick reads back as the picture address.
        upload(filePath, url -> new XMPPTextMessage(url, XMPPMessageType.IMAGE));
    }

    @Override
    public void sendReward(XMPPRewardContent reward) {
        send(new XMPPRewardMessage(reward));
    }

    @Override
    public void sendForm(FormInfo form, boolean isSelected) {
        XMPPWillFormContent content = new XMPPWillFormContent();
        content.setWillFormId(form.getWillFormId());
        content.setWillFormTerm(form.getDate());
        // isSelected changes only the caption; the form id and its date are sent either way.
        content.setMessage(isSelected ? "请帮我看看这份志愿表" : "志愿表");
        send(new XMPPWillFormMessage(content));
    }

    @Override
    public void onWillFormClick() {
        view.showWillFormMenu();
    }

    @Override
    public void onRecordClick() {
        view.showRecordView();
    }

    @Override
    public void onCameraClick() {
        view.showCamera();
    }

    @Override
    public void onPhotoClick() {
        view.showGallery();
    }

    @Override
    public void onRewardClick() {
        view.showSendReward();
    }

    @Override
    public void onMessageClick(int position) {
        XMPPMessage m = messages.get(position);
        XMPPMessageType type = m.getBody().getType();
        // mine is true only when the sender equals the signed-in username; a null sender counts as
        // the contact's.
        boolean mine = m.getFromUser() != null && m.getFromUser().equals(DataManager.getInstance().getUsername());
        Object content = m.getBody().getContent();
        if (type == XMPPMessageType.IMAGE) {
            view.showPicture(String.valueOf(content));
        } else if (type == XMPPMessageType.RADIO && content instanceof XMPPAudioContent) {
            view.onVoiceClick(mine, ((XMPPAudioContent) content).createPlayerPath());
        } else if (type == XMPPMessageType.FORM && content instanceof XMPPWillFormContent) {
            int me = PersonDataInterface.getAccountID();
            int other = com.talletia.bestwilldata.util.ErrorLogger.toInt("", contact());
            // The first id is whoever sent the form and the second is the other side: for my own
            // form it is (me, other), for the contact's (other, me).
            view.openWillForm(mine ? me : other, mine ? other : me, (XMPPWillFormContent) content);
        } else if (type == XMPPMessageType.REWARD && content instanceof XMPPRewardContent) {
            view.showRewardDetail((XMPPRewardContent) content);
        }
    }

    // ---------------------------------------------------------------- XmppPresenter

    @Override
    public void dispatch(XMPPMessage message) {
        // Only the open contact's messages are added; others are ignored here.
        if (message.getFromUser() != null && message.getFromUser().equals(contact())) {
            message.setRead(true);
            messages.add(message);
            main.post(() -> {
                if (view != null) {
                    view.onMessageReceived(message);
                }
            });
            // onMessageReceived and refresh are posted in that order, so the view hears of the
            // message before it redraws.
            refresh();
        }
    }

    /** Messages of this conversation stop here: the screen shows them, no notification. */
    @Override
    public boolean shouldAbort(XMPPMessage message) {
        // Same test as dispatch, so any message added there is also stopped here.
        return message.getFromUser() != null && message.getFromUser().equals(contact());
    }

    @Override
    public void setSender(MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Dropping the view turns all pending posted blocks into no-ops.
        view = null;
    }
}
