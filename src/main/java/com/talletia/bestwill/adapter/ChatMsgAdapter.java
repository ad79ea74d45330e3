package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.res.ChatMsgResp;

import java.util.List;

/**
 * The messages of LeaveMessageActivity: the user's own (isRight 1) on the right, the other side's
 * on the left. Text shows as it is, a picture (type 1) as "[图片]", a voice message (type 2) as its
 * speaker image (id VOICE_IMAGE_ID, the view LeaveMessageActivity.playVoice animates). The three
 * lists are the activity's and stay index-aligned.
 */
public class ChatMsgAdapter extends BaseAdapter {
    public static final int VOICE_IMAGE_ID = View.generateViewId();

    private final Context context;
    private final List<ChatMsgResp> messages;
    private final List<Boolean> voiceFlags;
    private final List<Boolean> readFlags;

    public ChatMsgAdapter(Context context, List<ChatMsgResp> messages, List<Boolean> voiceFlags,
                          List<Boolean> readFlags) {
        this.context = context;
        this.messages = messages;
        this.voiceFlags = voiceFlags;
        this.readFlags = readFlags;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMsgResp msg = messages.get(position);
        boolean right = msg.getIsRight() == 1;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(right ? Gravity.END : Gravity.START);
        TextView time = new TextView(context);
        time.setText(msg.getTime());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(time);
        if (msg.getType() == 2) {
            ImageView voice = new ImageView(context);
            voice.setId(VOICE_IMAGE_ID);
            voice.setImageResource(right ? R.drawable.liuyan_right_3 : R.drawable.liuyan_left_3);
            row.addView(voice);
        } else {
            TextView content = new TextView(context);
            content.setText(msg.getType() == 1 ? "[图片]" : msg.getContent());
            row.addView(content);
        }
        return row;
    }
}
