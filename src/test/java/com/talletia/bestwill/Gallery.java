package com.talletia.bestwill;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.activity.PersonalActivity;
import com.talletia.bestwill.activity.SelectPhotoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import network.ServerHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's photo gallery as MediaStore serves it (one JPEG that the app may read), and the
 * pickers, the app's (SelectPhotoActivity, MultiplePhotoActivity) and the system's, used as a person picks that photo.
 */
public final class Gallery {

    private static File photo;

    private Gallery() {
    }

    /** Puts a photo in the gallery (each test has a new application) and allows reading it. */
    public static void addPhoto() throws IOException {
        photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * On the picker that shows: 确定 on its storage prompt (the multiple picker asks), the photo,
     * 确定, and 使用照片 where an avatar is previewed; each finished screen's result goes back to the
     * screen that opened it, and the opener shows again.
     */
    public static void pick(Screens s, Activity opener) {
        Activity picker = s.top();
        boolean single = picker instanceof SelectPhotoActivity;
        if (!single) {
            s.tap("确定");
        }
        RecyclerView grid = picker.findViewById(single ? R.id.rv_photo : R.id.rv_photo_list);
        s.tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(single ? R.id.item_layout : R.id.photo_layout));
        s.tap(picker.findViewById(single ? R.id.btn_confirm : R.id.btn_photo_confirm));
        if (s.top() instanceof PersonalActivity) {
            s.tap("使用照片");
        }
        assertTrue(String.valueOf(s.top()), s.top() == opener);
    }

    /**
     * The system's picker, which the app's ACTION_GET_CONTENT for images opens (no screen of the app
     * answers it): the person picks the photo and the opener gets its media address back. Fails when
     * the opener started no such request.
     */
    public static void pickFromSystem(Screens s, Activity opener) {
        shadowOf(opener).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        s.settle();
    }

    /** A photo's address that the app sent on: on the configured server, which serves the upload there. */
    public static void assertUploaded(String url) throws IOException {
        assertTrue(url, url.startsWith("http://" + System.getProperty(ServerHost.PROPERTY) + "/"));
        assertTrue(url, !Screens.served(url).isEmpty());
    }

    /** The picked photo leaves the device (as when it is deleted) before the app sends it on. */
    public static void removePhoto() {
        assertTrue(photo.delete());
    }

    /** The photo is still on the device after the app sent it on. */
    public static void assertKept() {
        assertTrue("the picked photo is gone from the device", photo.exists());
    }

    /** MediaStore's images: the one photo, with the columns the pickers read. */
    public static final class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{1, photo.getName(), "DCIM/", photo.getAbsolutePath()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
