/*
 * One switch on msg.what serves two flows of ProfessorDataActivity. The picture choices are
 * matched first, so every other code counts as a finished profile load.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.talletia.bestwill.util.HandlerHelper;

/**
 * ProfessorDataActivity's messages: the end of a load shows the profile when one was set; 1101
 * and 1102 come from the head picture picker and start the camera (writing to the picker's photo
 * file) or the album, with the request codes onActivityResult reads.
 */
public class ProfessorMessageCallback implements HandlerHelper.HandlerCallback {
    private final ProfessorDataActivity activity;

    public ProfessorMessageCallback(ProfessorDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1101:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its picture to the picker's file, given as a file URI, so the
                // picture for request 1101 is in that file rather than in the returned data.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoPicker.getPhotoFile()));
                activity.startActivityForResult(camera, 1101);
                break;
            case 1102:
                Intent album = new Intent(Intent.ACTION_GET_CONTENT);
                // Any image type may be picked; the chosen picture's URI comes back in the result
                // data of request 1102.
                album.setType("image/*");
                activity.startActivityForResult(album, 1102);
                break;
            default:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // A null professor means the load gave nothing, so only the dialog is closed and
                // the current view stays as it was.
                if (activity.professor != null) {
                    activity.showProfessor();
                }
                break;
        }
    }
}
