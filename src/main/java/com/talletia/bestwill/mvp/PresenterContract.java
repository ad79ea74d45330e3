/*
 * Every view method except openChat has an empty default, so a screen overrides only what it
 * shows, and an unhandled callback is silently ignored. DetailPresenter extends Presenter with
 * accept and reject, so a screen that never shows a pending request can depend on the plain
 * Presenter.
 */
package com.talletia.bestwill.mvp;

import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.e.BasePresenter;

/**
 * One contact of the older chat (StudentDetailsActivity, TeacherDetailsActivity): its details, the
 * friend request (accept, reject), chat, delete and share. Each screen takes the callbacks it
 * shows; the others do nothing.
 */
public interface PresenterContract {

    /**
     * openChat is the one abstract method, so every detail screen must implement at least that.
     */
    interface DetailView {
        /** An accepted contact: chat and delete. */
        default void initContainer() {
        }

        /** A pending request, with the sender's school and class. */
        default void showVerifyState(XMPPContactDetail detail) {
        }

        default void showDeletedState(XMPPContactUser contact) {
        }

        default void showActionButtons(XMPPContactUser contact) {
        }

        default void hideActionButtons(XMPPContactUser contact) {
        }

        default void onDetailLoaded(XMPPContactDetail detail) {
        }

        default void onContactLoaded(XMPPContactUser contact) {
        }

        default void onContactUpdated(XMPPContactUser contact) {
        }

        default void onContactChanged(XMPPContactUser contact) {
        }

        /**
         * The picture arrives as raw bytes together with its file name.
         */
        default void onAvatarLoaded(XMPPContactUser contact, String fileName, byte[] data) {
        }

        default void onShareRequested(XMPPContactUser contact, String shareUrl, byte[] profileImg) {
        }

        default void onUpgradedToExpert() {
        }

        default void onRequestFinished() {
        }

        default void finishWithResult() {
        }

        void openChat(XMPPSession session);
    }

    interface Presenter extends BasePresenter {
        void loadContact();

        void startChat();

        void deleteContact();

        void requestShare();
    }

    /**
     * The only presenter with acceptRequest and rejectRequest; the base four methods come from
     * Presenter.
     */
    interface DetailPresenter extends Presenter {
        void acceptRequest();

        void rejectRequest();
    }
}
