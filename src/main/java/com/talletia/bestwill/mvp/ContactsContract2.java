/*
 * The view and presenter interfaces pair up. The presenter exposes getContactCount and
 * getContact(position) so a list can read its rows by index. The view receives what those rows
 * lead to through openNewContacts, openContactDetail, updateCount and onDataChanged.
 */
package com.talletia.bestwill.mvp;

import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.e.BasePresenter;

/**
 * The contacts list of the older chat (ContactsListActivity): every contact, and a head row that
 * opens the new contacts with their count.
 */
public interface ContactsContract2 {

    interface View {
        void openNewContacts();

        void updateCount(int count);

        void openContactDetail(XMPPContactUser contactUser);

        void onDataChanged();
    }

    interface Presenter extends BasePresenter {
        void refreshContacts();

        void loadMoreContacts();

        void onNewContactsClicked();

        void onResume();

        int getContactCount();

        XMPPContactUser getContact(int position);

        void openContact(int position);
    }
}
