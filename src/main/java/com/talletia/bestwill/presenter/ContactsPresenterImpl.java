package com.talletia.bestwill.presenter;

import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.chat.MessageSender;
import com.talletia.bestwill.contract.ContactsContract;
import com.talletia.bestwill.contract.ContactsPresenterContract;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPMessageType;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.data.prefs.PreferenceStore;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.XMPPContactsInterface;
import com.talletia.bestwill.datainterface.res.ContactUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts and conversations of the older chat, for the conversations list (ContactsContract) and
 * the new contacts (ContactsPresenterContract). Contacts come from the server
 * (XMPPContactsInterface: a student's are the teachers, a teacher's the students) and are kept in
 * the chat store as accepted, so their messages are shown; a session's latest message and unread
 * count come from the chat store. New chat messages (dispatch) refresh the sessions.
 */
public class ContactsPresenterImpl implements ContactsContract.ContactsPresenter, ContactsPresenterContract.ContactsPresenter {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ChatDataStoreImpl store = new ChatDataStoreImpl();
    private ContactsContract.ContactsView sessionsView;
    private ContactsPresenterContract.ContactsView newContactsView;
    private final List<XMPPContactUser> contacts = new ArrayList<>();
    private final List<XMPPContactUser> newContacts = new ArrayList<>();
    private final List<XMPPSession> sessions = new ArrayList<>();
    private final List<XMPPSession> results = new ArrayList<>();
    private String keyword = "";
    private MessageSender sender;

    public ContactsPresenterImpl(ContactsContract.ContactsView view) {
        this.sessionsView = view;
    }

    public ContactsPresenterImpl(ContactsPresenterContract.ContactsView view) {
        this.newContactsView = view;
    }

    /** The signed-in user's contacts from the server (only those added lately when onlyNew), stored as accepted. */
    public static List<XMPPContactUser> fetchContacts(boolean onlyNew) throws Exception {
        int me = PersonDataInterface.getAccountID();
        List<ContactUserInfo> infos = onlyNew ? XMPPContactsInterface.getContactUserInfoListNew(me)
                : XMPPContactsInterface.getContactUserInfoList(me);
        List<XMPPContactUser> out = new ArrayList<>();
        ChatDataStoreImpl store = new ChatDataStoreImpl();
        if (infos != null) {
            for (ContactUserInfo info : infos) {
                XMPPContactUser c = new XMPPContactUser();
                c.setUsername(String.valueOf(info.getUserId()));
                c.setNickname(info.getNickname());
                c.setPicUrl(info.getHeadUrl());
                c.setRole(info.getRole());
                c.setPhone(info.getUsername());
                c.setState("accepted");
                store.saveContact(c, new EmptyCallback());
                out.add(c);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- conversations

    @Override
    public void loadContacts() {
        new Thread() {
            @Override
            public void run() {
                List<XMPPContactUser> loaded = null;
                try {
                    loaded = fetchContacts(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<XMPPContactUser> result = loaded;
                main.post(() -> {
                    if (result != null) {
                        contacts.clear();
                        contacts.addAll(result);
                    }
                    refresh();
                });
            }
        }.start();
    }

    @Override
    public void refresh() {
        sessions.clear();
        for (XMPPContactUser c : contacts) {
            XMPPSession s = new XMPPSession();
            s.setContactUser(c);
            List<XMPPMessage> messages = store.getMessages(c.getUsername());
            int unread = 0;
            for (XMPPMessage m : messages) {
                if (!m.isRead()) {
                    unread++;
                }
            }
            s.setLatestMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
            s.setUnRead(unread);
            sessions.add(s);
        }
        sessions.sort((a, b) -> Long.compare(b.getLatestMessage().getCreateTime(), a.getLatestMessage().getCreateTime()));
        search(keyword);
        if (sessionsView != null) {
            sessionsView.setSearchHint(PersonDataInterface.isTeacherOrExpert());
            sessionsView.updateTitle(null, sessions.size());
        }
    }

    @Override
    public void loadMore() {
        refresh();
    }

    @Override
    public void loadNewContactCount() {
        if (sessionsView != null) {
            sessionsView.updateUnreadDot(PreferenceStore.getInt("key_new_contact_count"));
        }
    }

    @Override
    public void search(String text) {
        keyword = text == null ? "" : text.trim();
        results.clear();
        for (XMPPSession s : sessions) {
            if (keyword.isEmpty() || s.getContactUser().getNickname().contains(keyword)) {
                results.add(s);
            }
        }
        if (sessionsView != null) {
            sessionsView.bindXmppService();
        }
    }

    @Override
    public int getResultCount() {
        return results.size();
    }

    @Override
    public XMPPSession getSession(int position) {
        return results.get(position);
    }

    @Override
    public void onSessionClick(int position) {
        if (sessionsView != null && position >= 0 && position < results.size()) {
            sessionsView.openChat(results.get(position));
        }
    }

    @Override
    public void onContactsClick() {
        PreferenceStore.putInt("key_new_contact_count", 0);
        loadNewContactCount();
        if (sessionsView != null) {
            sessionsView.openContacts();
        }
    }

    @Override
    public void updateSession(XMPPSession session) {
        refresh();
    }

    @Override
    public void resume() {
        refresh();
        loadNewContactCount();
    }

    // ---------------------------------------------------------------- new contacts

    @Override
    public void loadNewContacts() {
        new Thread() {
            @Override
            public void run() {
                List<XMPPContactUser> loaded = null;
                try {
                    loaded = fetchContacts(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<XMPPContactUser> result = loaded;
                main.post(() -> {
                    if (newContactsView == null) {
                        return;
                    }
                    if (result == null) {
                        newContactsView.showNoNetwork();
                        return;
                    }
                    newContacts.clear();
                    newContacts.addAll(result);
                    newContactsView.bindXmppService();
                });
            }
        }.start();
    }

    @Override
    public void openContact(int position) {
        if (newContactsView != null && position >= 0 && position < newContacts.size()) {
            newContactsView.openContactDetail(newContacts.get(position));
        }
    }

    @Override
    public void onFriendUpdated() {
        loadNewContacts();
    }

    @Override
    public int getNewContactCount() {
        return newContacts.size();
    }

    @Override
    public XMPPContactUser getNewContact(int position) {
        return newContacts.get(position);
    }

    // ---------------------------------------------------------------- XmppPresenter

    @Override
    public void dispatch(XMPPMessage message) {
        if (message.getBody().getType() == XMPPMessageType.SYSTEM_ALERT) {
            loadNewContactCount();
        } else if (sessionsView != null) {
            main.post(this::refresh);
        }
    }

    /** The conversations list lets every message go on to the notification. */
    @Override
    public boolean shouldAbort(XMPPMessage message) {
        return false;
    }

    @Override
    public void setSender(MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        sessionsView = null;
        newContactsView = null;
    }
}
