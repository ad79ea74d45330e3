/*
 * Applies background results to LeaveMessageActivity's parallel lists on the main thread and
 * launches the picker intents. The picker messages return early, before the loading dialog is
 * dismissed or the header reset, because they start another screen rather than end a load; their
 * request codes equal the message codes, 1101 and 1102.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.talletia.bestwill.datainterface.res.ChatMsgResp;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.ToastUtil;

/**
 * LeaveMessageActivity's messages: 1001 puts the loaded earlier messages (msgHistory) above those
 * shown, 1002 a load failure, 1004 a failed send, 1005 an upload done (arg1 the content type then
 * sent), 1006 a failed upload; 1101 and 1102 come from the picture picker and start the camera
 * (writing to the picker's photo file) or the album. The others only end the loading state.
 */
public class LeaveMessageCallback implements HandlerHelper.HandlerCallback {
    private final LeaveMessageActivity activity;

    public LeaveMessageCallback(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1101) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full picture to that file instead of
            // returning it in the result Intent.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.mediaPicker.getPhotoFile()));
            activity.startActivityForResult(camera, 1101);
            return;
        }
        if (msg.what == 1102) {
            Intent album = new Intent(Intent.ACTION_GET_CONTENT);
            album.setType("image/*");
            activity.startActivityForResult(album, 1102);
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.chatList != null) {
            activity.chatList.resetHeader();
        }
        switch (msg.what) {
            case 1001:
                if (activity.msgHistory != null) {
                    // Inserting at a running index keeps the loaded batch in its own order above
                    // the shown messages: earlier A and B before shown C gives A, B, C.
                    int at = 0;
                    for (ChatMsgResp earlier : activity.msgHistory) {
                        activity.chatMessages.add(at, earlier);
                        // chatMessages, voiceFlags and readFlags are indexed together, so each
                        // insert goes into all three at the same position; type 2 sets the voice
                        // flag.
                        activity.voiceFlags.add(at, earlier.getType() == 2);
                        // Every inserted earlier message starts with its read flag false.
                        activity.readFlags.add(at, false);
                        at++;
                    }
                }
                if (activity.chatAdapter != null) {
                    activity.chatAdapter.notifyDataSetChanged();
                }
                break;
            case 1002:
                ToastUtil.show("数据异常");
                break;
            case 1004:
                ToastUtil.show("发送失败");
                break;
            case 1005:
                // arg1 is passed through unchanged as the content type for the send.
                activity.sendMessage(msg.arg1);
                break;
            case 1006:
                ToastUtil.show("上传失败");
                break;
            default:
                break;
        }
    }
}
