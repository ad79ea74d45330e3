/*
 * Handles taps on LeaveMessageActivity's chat list according to message type. Playback is left to
 * the activity's playVoice and display to ShowPictureActivity, and other types do nothing.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ChatMsgAdapter;
import com.talletia.bestwill.datainterface.res.ChatMsgResp;

/**
 * A tap on a message of LeaveMessageActivity: a voice message (type 2) plays, its speaker image
 * animated on its side; a picture (type 1) opens in ShowPictureActivity.
 */
public class ChatItemClickListener implements AdapterView.OnItemClickListener {
    private final LeaveMessageActivity activity;

    public ChatItemClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition accounts for header views, and the type check drops taps on rows that
        // carry no message.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof ChatMsgResp)) {
            return;
        }
        ChatMsgResp msg = (ChatMsgResp) item;
        // The index in chatMessages, not the list position, goes to playVoice. It is -1 if indexOf
        // finds no equal message.
        int index = activity.chatMessages.indexOf(msg);
        if (msg.getType() == 2) {
            // isRight 1 marks a message drawn on the right. Each side passes its own idle and
            // playing drawables plus the id of the speaker image inside the row.
            if (msg.getIsRight() == 1) {
                activity.playVoice(view, index, R.drawable.liuyan_right_3, R.drawable.you_play,
                        ChatMsgAdapter.VOICE_IMAGE_ID);
            } else {
                activity.playVoice(view, index, R.drawable.liuyan_left_3, R.drawable.zuo_play,
                        ChatMsgAdapter.VOICE_IMAGE_ID);
            }
        } else if (msg.getType() == 1) {
            Intent intent = new Intent(activity, ShowPictureActivity.class);
            // For a picture, the content field holds its url.
            intent.putExtra("url", msg.getContent());
            activity.startActivity(intent);
        }
    }
}
