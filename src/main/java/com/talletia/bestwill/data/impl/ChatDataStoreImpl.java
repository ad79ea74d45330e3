/*
 * Keeps contacts and messages in static maps, so every instance reads and writes the same data.
 * Contacts are keyed by user name. Messages live in one list per account, chosen each time from
 * DataManager's current user, so a new sign-in sees a different list. Every map access holds that
 * map's lock, and callbacks run after the lock is released.
 */
package com.talletia.bestwill.data.impl;

import com.talletia.bestwill.data.ChatDataStore;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.ResultCallback2;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.presenter.ContactsPresenterImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat store, kept for the life of the process and shared by every instance (the service, the
 * receivers and the screens each make their own). Callbacks run at once on the calling thread.
 * Messages belong to the account signed in when they were saved (sent or received), as a chat
 * history does; each account reads only its own.
 */
public class ChatDataStoreImpl implements ChatDataStore {

    /**
     * Insertion-ordered and keyed by XMPPContactUser.getUsername, so saving a contact with a known
     * name replaces the old entry.
     */
    private static final Map<String, XMPPContactUser> CONTACTS = new LinkedHashMap<>();
    /**
     * Keyed by the account's user name as text. With no one signed in, String.valueOf gives the
     * key "null", so those messages form a list of their own.
     */
    private static final Map<String, List<XMPPMessage>> MESSAGES = new LinkedHashMap<>();
    /**
     * Last row id handed out, shared by all accounts; it is changed only while MESSAGES is locked
     * and grows by one per new message.
     */
    private static int lastId;

    private static List<XMPPMessage> messagesOfAccount() {
        // computeIfAbsent creates the account's list on first use; callers must already hold the
        // MESSAGES lock.
        return MESSAGES.computeIfAbsent(String.valueOf(DataManager.getInstance().getUsername()), k -> new ArrayList<>());
    }

    @Override
    public void saveMessage(XMPPMessage message, ResultCallback callback) {
        synchronized (MESSAGES) {
            // A new message gets its row id; saving a stored one again (by id) updates it.
            List<XMPPMessage> messages = messagesOfAccount();
            int at = -1;
            // The loop runs only for a message that already has an id; for id 0 the condition
            // fails at once and at stays -1.
            for (int i = 0; message.getId() != 0 && i < messages.size(); i++) {
                if (messages.get(i).getId() == message.getId()) {
                    at = i;
                }
            }
            if (at >= 0) {
                messages.set(at, message);
            } else {
                // A message with an unknown non-zero id keeps that id and is appended without
                // raising lastId. For example, after ids 1 and 2, saving id 7 appends it, and the
                // next new message still gets 3.
                if (message.getId() == 0) {
                    message.setId(++lastId);
                }
                messages.add(message);
            }
        }
        callback.onSuccess(message);
    }

    @Override
    public void save(XMPPMessage message, ResultCallback callback) {
        saveMessage(message, callback);
    }

    @Override
    public void findContact(String username, ResultCallback2<XMPPContactUser> callback) {
        XMPPContactUser contact;
        synchronized (CONTACTS) {
            contact = username == null ? null : CONTACTS.get(username);
        }
        // Goes to the server only when the name is missing and someone is signed in.
        // fetchContacts(false) runs on this thread, and the map is then read again, so the result
        // depends on what that call stored.
        if (contact == null && username != null && DataManager.getInstance().getUsername() != null) {
            // Not loaded since this sign-in (the store is cleared at each): the account's contacts
            // come from the server.
            try {
                ContactsPresenterImpl.fetchContacts(false);
            } catch (Exception e) {
                // A fetch failure is only printed; the second lookup then misses and the caller
                // gets the not-found error.
                e.printStackTrace();
            }
            synchronized (CONTACTS) {
                contact = CONTACTS.get(username);
            }
        }
        callback.onResult(contact == null ? new Exception("no contact " + username) : null, contact);
    }

    @Override
    public void loadUser(String username, ResultCallback2<XMPPContactUser> callback) {
        findContact(username, callback);
    }

    @Override
    public void saveContact(XMPPContactUser contact, ResultCallback callback) {
        synchronized (CONTACTS) {
            CONTACTS.put(contact.getUsername(), contact);
        }
        callback.onSuccess(contact);
    }

    @Override
    public void removeContact(int userId, ResultCallback callback) {
        synchronized (CONTACTS) {
            CONTACTS.remove(String.valueOf(userId));
        }
        callback.onSuccess(userId);
    }

    @Override
    public void clear() {
        synchronized (CONTACTS) {
            CONTACTS.clear();
        }
    }

    /**
     * The conversation with the contact userId: the contact, its latest message and the unread
     * count. onError when userId is no stored contact.
     */
    public void getXMPPSession(int userId, ResultCallback<XMPPSession> callback) {
        XMPPContactUser contact;
        synchronized (CONTACTS) {
            contact = CONTACTS.get(String.valueOf(userId));
        }
        if (contact == null) {
            callback.onError(new Exception("no contact " + userId));
            return;
        }
        // getMessages copies under the lock, so the count and the latest message come from a
        // snapshot. For example, with 5 messages of which 2 are unread, the session gets the fifth
        // message as latest and unread 2.
        List<XMPPMessage> messages = getMessages(contact.getUsername());
        int unread = 0;
        for (XMPPMessage m : messages) {
            if (!m.isRead()) {
                unread++;
            }
        }
        XMPPSession session = new XMPPSession();
        session.setContactUser(contact);
        // No messages gives a session with a null latest message and unread 0.
        session.setLatestMessage(messages.isEmpty() ? null : messages.get(messages.size() - 1));
        session.setUnRead(unread);
        callback.onSuccess(session);
    }

    /** The signed-in account's stored messages with username, oldest first. */
    public List<XMPPMessage> getMessages(String username) {
        List<XMPPMessage> out = new ArrayList<>();
        synchronized (MESSAGES) {
            for (XMPPMessage m : messagesOfAccount()) {
                if (username.equals(m.getFromUser()) || username.equals(m.getToUser())) {
                    out.add(m);
                }
            }
        }
        return out;
    }
}
