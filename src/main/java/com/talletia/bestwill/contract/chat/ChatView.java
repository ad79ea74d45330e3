/*
 * Declares what the chat presenter asks of its screen. It can redraw or scroll the list, add a
 * received message, and show upload or download progress at a list position. It can also open the
 * viewer, recorder, camera, gallery or menu that a tap led to.
 */
package com.talletia.bestwill.contract.chat;

import com.talletia.bestwill.contract.BasePresenterContract;
import com.talletia.bestwill.data.bean.XMPPMessage;
import com.talletia.bestwill.data.bean.XMPPRewardContent;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;

/**
 * The conversation screen (WillChatActivity) as its presenter drives it.
 */
public interface ChatView extends BasePresenterContract.XmppView {

    void refreshMessages();

    void scrollToBottom();

    void onMessageReceived(XMPPMessage message);

    void updateProgress(int position, int progress);

    void openWillForm(int from, int to, XMPPWillFormContent content);

    void showPicture(String url);

    void onVoiceClick(boolean isRight, String filePath);

    void showRewardDetail(XMPPRewardContent rewardContent);

    void showRecordView();

    void showCamera();

    void showGallery();

    void showWillFormMenu();

    void showSendReward();
}
