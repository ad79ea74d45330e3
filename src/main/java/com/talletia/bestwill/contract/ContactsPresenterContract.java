/*
 * Declares the new-contacts screen and its presenter. The presenter loads the recent contacts,
 * serves them to the list by count and position, and asks the view to open a chosen contact's
 * detail or to show that there is no network.
 */
package com.talletia.bestwill.contract;

import com.talletia.bestwill.data.bean.XMPPContactUser;

/**
 * The new contacts of the older chat (NewContactsActivity): the teachers (for a student) or
 * students (for a teacher) who became contacts lately.
 */
public interface ContactsPresenterContract {

    interface ContactsView extends BasePresenterContract.XmppView {
        void openContactDetail(XMPPContactUser user);

        /** The list changed: show it. */
        void bindXmppService();

        void showNoNetwork();
    }

    interface ContactsPresenter extends BasePresenterContract.XmppPresenter {
        void loadNewContacts();

        void openContact(int position);

        void onFriendUpdated();

        int getNewContactCount();

        XMPPContactUser getNewContact(int position);
    }
}
