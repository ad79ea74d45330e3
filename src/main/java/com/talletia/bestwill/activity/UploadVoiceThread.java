/*
 * Uploads a recorded voice file on a background thread. voiceUrl is set before 1005 is posted, so
 * the handler reads the new address; imageUrl is left untouched.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface;

import java.io.File;

/**
 * Uploads the voice recording of LeaveMessageActivity off the main thread and keeps its address in
 * voiceUrl: message 1005 (arg1 2, the content type to send) on success, 1006 on failure.
 */
public class UploadVoiceThread extends Thread {
    private final LeaveMessageActivity activity;
    private final String filePath;

    public UploadVoiceThread(LeaveMessageActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            activity.voiceUrl = NetInterface.getInstance().uploadFile(new File(filePath),
                    NetInterface.UploadFileFlag.message);
            // arg1 2 tells the shared 1005 handler to send a voice message; arg1 1 is used for an
            // image.
            activity.messageHandler.obtainMessage(1005, 2, 0).sendToTarget();
        } catch (Exception e) {
            activity.messageHandler.sendEmptyMessage(1006);
        }
    }
}
