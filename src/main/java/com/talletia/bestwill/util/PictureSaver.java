/*
 * Downloads an image and writes it as a new JPEG entry in the shared Pictures collection, on a
 * background thread that the constructor starts. It then reports success or failure with a toast
 * on the UI thread. Building an instance is what starts the save, and nothing about the result
 * goes back to the caller.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the picture at a URL into the phone's pictures (MediaStore) as soon as it is built: the
 * download runs on its own thread, and a toast tells the result.
 */
public class PictureSaver {

    public PictureSaver(final String imageUrl, final Activity activity) {
        new Thread(() -> {
            boolean saved = false;
            try {
                // Both timeouts are 15 seconds; a stalled connection ends in the catch and the
                // failure toast.
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                ContentValues values = new ContentValues();
                // The millisecond clock gives each save its own display name, in the form
                // bestwill_<millis>.jpg.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "bestwill_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null Uri means no MediaStore entry was created, so nothing is written and
                // saved stays false.
                if (uri != null) {
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read reports the end of the stream.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        saved = true;
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                // Any error while connecting, inserting or copying is reported as a failed save.
                saved = false;
            }
            // The UI-thread lambda can only capture an effectively final copy of the flag.
            final boolean ok = saved;
            activity.runOnUiThread(() -> Toast.makeText(activity, ok ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
