/*
 * Builds a contact's detail screen from two sources: the XMPPContactUser passed in, and extra
 * fields fetched on a background thread, which showContact merges on the main thread. The
 * contact's state decides the layout: "accepted" shows the action buttons, and any other state
 * shows the verify state. acceptRequest, rejectRequest and deleteContact change that state on the
 * shared contact object and update the chat store. Reject and delete also remove the contact and
 * close the screen with a result.
 */
package com.talletia.bestwill.presenter;

import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.callback.EmptyCallback;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.XMPPContactsInterface;
import com.talletia.bestwill.datainterface.entity.POJOContactUserDetail;
import com.talletia.bestwill.mvp.PresenterContract;

import network.ServerHost;

/**
 * One contact of the older chat, for the student and teacher detail screens. The details come from
 * the server (XMPPContactsInterface.getContactUserInfoDetail); the contact's state ("accepted" or a
 * pending request) is kept in the chat store.
 */
public class TeacherDetailPresenter implements PresenterContract.DetailPresenter {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ChatDataStoreImpl store = new ChatDataStoreImpl();
    private PresenterContract.DetailView view;
    private final XMPPContactUser contact;

    public TeacherDetailPresenter(PresenterContract.DetailView view, XMPPContactUser contact) {
        this.view = view;
        this.contact = contact;
    }

    @Override
    public void loadContact() {
        new Thread() {
            @Override
            public void run() {
                // A failed fetch, including a username that isn't a number, leaves null; the
                // screen still shows the fields the contact already has.
                POJOContactUserDetail loaded = null;
                try {
                    loaded = XMPPContactsInterface.getContactUserInfoDetail(PersonDataInterface.getAccountID(),
                            Integer.parseInt(contact.getUsername()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final POJOContactUserDetail info = loaded;
                main.post(() -> showContact(info));
            }
        }.start();
    }

    private void showContact(POJOContactUserDetail info) {
        if (view == null) {
            return;
        }
        // Base fields come from the contact passed in; only address, message, school and class
        // come from the fetch.
        XMPPContactDetail detail = new XMPPContactDetail();
        detail.setUsername(contact.getUsername());
        detail.setNickname(contact.getNickname());
        detail.setPicUrl(contact.getPicUrl());
        detail.setRole(contact.getRole());
        detail.setState(contact.getState());
        detail.setPhone(contact.getPhone());
        if (info != null) {
            detail.setAddress(info.getAddress());
            detail.setMessage(info.getMessage());
            detail.setSchool(info.getSchool());
            detail.setStuClass(info.getClasses());
        }
        // Both the merged detail and the original contact go to the view, then the state picks the
        // layout.
        view.onDetailLoaded(detail);
        view.onContactLoaded(contact);
        if ("accepted".equals(contact.getState())) {
            view.initContainer();
            view.showActionButtons(contact);
        } else {
            view.showVerifyState(detail);
            view.hideActionButtons(contact);
        }
    }

    @Override
    public void startChat() {
        XMPPSession session = new XMPPSession();
        session.setContactUser(contact);
        if (view != null) {
            view.openChat(session);
        }
    }

    @Override
    public void acceptRequest() {
        // The state is set before saving, so the store keeps "accepted".
        contact.setState("accepted");
        store.saveContact(contact, new EmptyCallback());
        if (view != null) {
            view.onContactUpdated(contact);
            view.initContainer();
            view.showActionButtons(contact);
        }
    }

    @Override
    public void rejectRequest() {
        contact.setState("rejected");
        // The contact is removed from the store by its username read as an int.
        store.removeContact(Integer.parseInt(contact.getUsername()), new EmptyCallback());
        if (view != null) {
            view.onRequestFinished();
            view.finishWithResult();
        }
    }

    @Override
    public void deleteContact() {
        // Unlike reject, delete also shows the deleted state and hides the buttons before the
        // screen closes.
        contact.setState("deleted");
        store.removeContact(Integer.parseInt(contact.getUsername()), new EmptyCallback());
        if (view != null) {
            view.showDeletedState(contact);
            view.onContactChanged(contact);
            view.hideActionButtons(contact);
            view.onRequestFinished();
            view.finishWithResult();
        }
    }

    /** The teacher's share page; no profile picture is fetched, so the share shows the app icon. */
    @Override
    public void requestShare() {
        // The share address is built from the contact's username and passed through
        // ServerHost.url; the third argument, the picture, is null.
        if (view != null) {
            view.onShareRequested(contact,
                    ServerHost.url("http://www.app-share.example/working/share/teacher?id=" + contact.getUsername()), null);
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
