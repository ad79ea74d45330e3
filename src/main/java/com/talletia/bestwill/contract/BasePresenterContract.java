/*
 * Pairs the presenter and view types that the chat screens share. Each chat presenter receives the
 * screen's incoming messages through dispatch, decides with shouldAbort whether they stop there,
 * and sends through the MessageSender it is given.
 */
package com.talletia.bestwill.contract;

import com.talletia.bestwill.chat.MessageSender;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.e.BaseView;

/**
 * The presenter and view of the chat screens (BaseXMPPActivity).
 */
public interface BasePresenterContract {

    interface XmppPresenter extends BasePresenter {

        /** Hands over a chat message the screen received. */
        void dispatch(XMPPMessage message);

        /** True when the message is handled here and goes no further (no notification). */
        boolean shouldAbort(XMPPMessage message);

        /** The service that sends messages, null while it is not bound. */
        void setSender(MessageSender sender);

        /** Priority of the screen's receiver for chat messages. */
        int getPriority();
    }

    /**
     * Adds no calls to BaseView; it only marks the views that the chat presenters drive.
     */
    interface XmppView extends BaseView {
    }
}
