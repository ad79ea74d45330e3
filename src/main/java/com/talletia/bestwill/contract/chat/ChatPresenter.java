/*
 * Declares the conversation presenter. The screen loads messages, then reads them by count and
 * position, and sends text, voice, images, gifts and will forms. It forwards taps on the input
 * tools and on messages, so the presenter can ask the view to open the matching editor or viewer.
 */
package com.talletia.bestwill.contract.chat;

import com.talletia.bestwill.contract.BasePresenterContract;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPRewardContent;
import com.talletia.bestwill.datainterface.entity.FormInfo;

/**
 * One conversation of the older chat: its messages (oldest first), sending each kind of message
 * through the XMPP service, and the tool buttons of the input box.
 */
public interface ChatPresenter extends BasePresenterContract.XmppPresenter {

    void loadMessages();

    void loadMoreMessages();

    int getMessageCount();

    XMPPMessage getMessage(int position);

    void sendText(String text);

    void sendVoice(String filePath, int secondElapsed);

    void sendImage(String filePath);

    void sendReward(XMPPRewardContent reward);

    void sendForm(FormInfo form, boolean isSelected);

    void onWillFormClick();

    void onRecordClick();

    void onCameraClick();

    void onPhotoClick();

    void onRewardClick();

    /** A tap on message position (picture, voice, will form, gift). */
    void onMessageClick(int position);
}
