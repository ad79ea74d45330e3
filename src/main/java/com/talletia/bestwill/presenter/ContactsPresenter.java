/*
 * Loads the contact list on a background thread and keeps it in memory for the view to read by
 * count and position. Results are posted back to the main thread, where the list is replaced and
 * the view told to redraw. The new-contact badge count lives in PreferenceStore under one key; it
 * is read on resume and zeroed when opened. stop drops the view so late results are discarded.
 */
package com.talletia.bestwill.presenter;

import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.prefs.PreferenceStore;
import com.talletia.bestwill.mvp.ContactsContract2;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts list (ContactsListActivity): every contact from the server, and the count of new
 * ones (friend requests not seen yet) on the head row.
 */
public class ContactsPresenter implements ContactsContract2.Presenter {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ContactsContract2.View view;
    private final List<XMPPContactUser> contacts = new ArrayList<>();

    public ContactsPresenter(ContactsContract2.View view) {
        this.view = view;
    }

    @Override
    public void refreshContacts() {
        new Thread() {
            @Override
            public void run() {
                // A failed fetch leaves null, so the old list is kept, but the view is still told
                // to redraw.
                List<XMPPContactUser> loaded = null;
                try {
                    loaded = ContactsPresenterImpl.fetchContacts(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<XMPPContactUser> result = loaded;
                main.post(() -> {
                    if (view == null) {
                        return;
                    }
                    if (result != null) {
                        // Replaced in place on the main thread, and only after a successful fetch.
                        contacts.clear();
                        contacts.addAll(result);
                    }
                    view.onDataChanged();
                });
            }
        }.start();
    }

    /** The server sends every contact at once. */
    @Override
    public void loadMoreContacts() {
        if (view != null) {
            view.onDataChanged();
        }
    }

    @Override
    public void onNewContactsClicked() {
        // The count is zeroed in storage before the view opens the new contacts, so the next
        // onResume shows 0.
        PreferenceStore.putInt("key_new_contact_count", 0);
        if (view != null) {
            view.updateCount(0);
            view.openNewContacts();
        }
    }

    @Override
    public void onResume() {
        if (view != null) {
            view.updateCount(PreferenceStore.getInt("key_new_contact_count"));
        }
    }

    @Override
    public int getContactCount() {
        return contacts.size();
    }

    @Override
    public XMPPContactUser getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public void openContact(int position) {
        // Out-of-range positions, such as -1 or the list size, do nothing.
        if (view != null && position >= 0 && position < contacts.size()) {
            view.openContactDetail(contacts.get(position));
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        view = null;
    }
}
