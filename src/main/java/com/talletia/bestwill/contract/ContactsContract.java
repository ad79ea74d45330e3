/*
 * Declares the conversation-list screen and its presenter. The presenter loads contacts, turns
 * each into a session, filters them by search text and answers the list's count and position
 * lookups. The view shows the unread dot, the title and the search hint, and opens a chat or the
 * contacts page.
 */
package com.talletia.bestwill.contract;

import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;

/**
 * The conversations list of the older chat (WillCommunitionActivity): one session per contact,
 * with its latest message and unread count, searchable by name.
 */
public interface ContactsContract {

    interface ContactsView extends BasePresenterContract.XmppView {
        void updateUnreadDot(int unread);

        void updateTitle(XMPPContactUser chatObj, int size);

        void openChat(XMPPSession session);

        void setSearchHint(boolean isStudent);

        /** The sessions changed: show them. */
        void bindXmppService();

        void openContacts();
    }

    /**
     * Extends the chat presenter, so it also receives dispatched messages and a sender.
     */
    interface ContactsPresenter extends BasePresenterContract.XmppPresenter {
        /** Loads the contacts from the server and makes a session of each. */
        void loadContacts();

        /** Re-reads the sessions' latest messages. */
        void refresh();

        void loadMore();

        void loadNewContactCount();

        void search(String text);

        int getResultCount();

        XMPPSession getSession(int position);

        void onSessionClick(int position);

        void onContactsClick();

        void updateSession(XMPPSession session);

        void resume();
    }
}
