/*
 * Holds the bitmap being cropped, which setBitmap must supply before the other methods do
 * anything, and keeps the CropImageView in step after each rotation. rotate and saveImage send
 * MSG_BUSY and MSG_DONE to the handler around their work, on the calling thread; crop sends
 * nothing. The square that crop cuts matches the frame the view draws.
 */
package com.talletia.cropImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture of a CropImageView: rotates it by quarter turns, cuts out its largest centred
 * square and saves that as a JPEG in the app's cache. While it works it sends 2000 (busy) and then
 * 2001 (done) to the handler.
 */
public class CropHelper {
    public static final int MSG_BUSY = 2000;
    public static final int MSG_DONE = 2001;

    private final Activity activity;
    private final CropImageView view;
    private final Handler handler;
    private Bitmap bitmap;

    public CropHelper(Activity activity, CropImageView view, Handler handler) {
        this.activity = activity;
        this.view = view;
        this.handler = handler;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Turns the picture by degrees (90 = a quarter turn right) and shows it again. */
    public void rotate(float degrees) {
        if (bitmap == null) {
            return;
        }
        handler.sendEmptyMessage(MSG_BUSY);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Creates a new, filtered bitmap and replaces the field, so each later turn builds on this
        // one; a 90-degree turn of 400x300 gives 300x400.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        view.resetBitmap(bitmap, true);
        handler.sendEmptyMessage(MSG_DONE);
    }

    /** The largest centred square of the picture (null when there is none). */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 400x300 the side is 300 and the square starts at x = (400-300)/2 = 50 and y = 0, so
        // it keeps the full height.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** Saves the picture as cache/crop/NAME_TIME.jpg and returns its path (null when it could not). */
    public String saveImage(Bitmap cropped, String name) {
        if (cropped == null) {
            return null;
        }
        handler.sendEmptyMessage(MSG_BUSY);
        File dir = new File(activity.getCacheDir(), "crop");
        dir.mkdirs();
        // The timestamp gives repeated saves under one name distinct files unless they fall in the
        // same millisecond; a null name becomes "image".
        File file = new File(dir, (name == null ? "image" : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path after MSG_BUSY, so a failed write still ends the busy state.
            handler.sendEmptyMessage(MSG_DONE);
        }
    }
}
