/*
 * Declares the chat's local store with two callback styles: writes report through ResultCallback,
 * and lookups report through ResultCallback2, whose error argument carries a miss.
 */
package com.talletia.bestwill.data;

import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPMessage;

/**
 * The chat's local store: the messages of the signed-in user's conversations and their contacts
 * (by chat user name, i.e. account id).
 */
public interface ChatDataStore {

    void saveMessage(XMPPMessage message, ResultCallback callback);

    /** The same as saveMessage. */
    void save(XMPPMessage message, ResultCallback callback);

    /** e is non-null when there is no such contact. */
    void findContact(String username, ResultCallback2<XMPPContactUser> callback);

    /** The same as findContact. */
    void loadUser(String username, ResultCallback2<XMPPContactUser> callback);

    void saveContact(XMPPContactUser contact, ResultCallback callback);

    /**
     * Takes the numeric user id, while contacts are looked up by user name.
     */
    void removeContact(int userId, ResultCallback callback);

    /** Forgets every contact (a new sign-in). */
    void clear();
}
