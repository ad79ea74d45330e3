/*
 * Works like the picked-image upload, but the path is read from the activity's mediaPicker when
 * run starts, so the photo must already be saved by then.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.datainterface.NetInterface;

import java.io.File;

/**
 * Uploads the photo just taken (the picker's file) of LeaveMessageActivity off the main thread and keeps its address in
 * imageUrl: message 1005 (arg1 1, the content type to send) on success, 1006 on failure.
 */
public class UploadTakenPhotoThread extends Thread {
    private final LeaveMessageActivity activity;

    public UploadTakenPhotoThread(LeaveMessageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        try {
            // imageUrl is assigned only if uploadFile returns; an exception skips the assignment
            // and posts 1006.
            activity.imageUrl = NetInterface.getInstance().uploadFile(new File(activity.mediaPicker.getPhotoPath()),
                    NetInterface.UploadFileFlag.message);
            activity.messageHandler.obtainMessage(1005, 1, 0).sendToTarget();
        } catch (Exception e) {
            activity.messageHandler.sendEmptyMessage(1006);
        }
    }
}
