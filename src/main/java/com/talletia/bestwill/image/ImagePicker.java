/*
 * Builds the photo folder and fixes the photo file once, when the picker is constructed. show()
 * only posts a message, so the screen's Handler must start the camera or album itself. Afterwards
 * the screen reads the result back through any of the getters, which all return that same file.
 * showPicker and start are other names for show. release dismisses a dialog that is still open
 * when the screen goes away.
 */
package com.talletia.bestwill.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the album: show() offers the two choices and sends
 * the screen's handler message 1101 (camera) or 1102 (album); the screen then starts the camera,
 * which writes to getPhotoFile(), or the album. The photo file lies in the given folder of the
 * app's files, named by the time it was prepared.
 */
public class ImagePicker {

    /**
     * Message codes the screen's Handler switches on; the values must match what its handleMessage
     * checks.
     */
    public static final int MSG_CAMERA = 1101;
    public static final int MSG_ALBUM = 1102;

    private final Activity activity;
    private final Handler handler;
    private final File photoFile;
    private AlertDialog dialog;

    public ImagePicker(Activity activity, String folder, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // The folder lies under the app's private files directory and is created with its parents
        // on first use.
        File dir = new File(activity.getFilesDir(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is taken once, so every photo taken through one picker writes to the same file,
        // named like <millis>.jpg.
        this.photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
    }

    public void show() {
        // A closing screen gets no dialog, so no window is shown for an activity that is going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Item 0, the first entry, means camera and any other index means album;
                        // the cancel button sends nothing at all.
                        handler.sendEmptyMessage(which == 0 ? MSG_CAMERA : MSG_ALBUM);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    public void showPicker() {
        show();
    }

    public void start() {
        show();
    }

    /** The file the camera writes the photo to. */
    public File getPhotoFile() {
        return photoFile;
    }

    public File getImageFile() {
        return photoFile;
    }

    public File getCaptureFile() {
        return photoFile;
    }

    public String getPhotoPath() {
        return photoFile.getAbsolutePath();
    }

    public String getImagePath() {
        return photoFile.getAbsolutePath();
    }

    /** Closes the choice dialog if it is still open. */
    public void release() {
        // Safe to call when show() never ran, since dialog is still null then; clearing the field
        // drops the reference to the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
