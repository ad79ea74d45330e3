/*
 * Collects ID card pictures from the image picker, copying each into the app cache, plus a
 * free-text introduction. Picture paths build up in the order they were picked, and a label shows
 * their count. isValid refuses an empty picture list with a toast, and collectData writes a copy
 * of the paths and the trimmed text. copyToCache is also AttachmentFragment's file copier, so any
 * change to it affects both sections.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The identity part of the teacher registration form: pictures of the ID card (at least one,
 * "idCardUrls": the local files, which the screen uploads) and a text about the teacher
 * ("textInfo").
 */
public class CardFragment extends Fragment implements FormSection {

    /**
     * Request code of the image picker, checked in onActivityResult before a result is used.
     */
    private static final int PICK_IMAGE = 31;

    /**
     * Absolute cache paths, one per picked image, duplicates included.
     */
    private final List<String> pictures = new ArrayList<String>();
    private EditText textInput;
    private TextView picturesText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        textInput = new EditText(getActivity());
        textInput.setHint("个人简介（从业经历、擅长领域）");
        view.addView(textInput);
        picturesText = new TextView(getActivity());
        view.addView(picturesText);
        Button add = new Button(getActivity());
        add.setText("添加身份证照片");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        view.addView(add);
        // Labels the list as soon as the view exists, covering pictures kept from an earlier view.
        showPictures();
        return view;
    }

    private void showPictures() {
        // Null before onCreateView; the next showPictures after the view exists brings the label
        // up to date.
        if (picturesText != null) {
            picturesText.setText(pictures.isEmpty() ? "尚未添加身份证照片" : "已添加身份证照片 " + pictures.size() + " 张");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Null on failure, in which case the pick is ignored and the count stays as it was.
            String path = copyToCache(getActivity(), data.getData(), "idcard");
            if (path != null) {
                pictures.add(path);
                showPictures();
            }
        }
    }

    /** Copies picked content to a file of the app's cache; its path, or null when it cannot be read. */
    static String copyToCache(Activity activity, Uri uri, String prefix) {
        try {
            // createTempFile makes a new file with a unique name starting with the prefix and
            // ending in ".tmp" because the suffix is null, so repeated picks never overwrite each
            // other.
            File file = File.createTempFile(prefix, null, activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8192-byte chunks, writing only the n bytes each read returned.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // The try-with-resources has closed both streams before the path is returned.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isValid() {
        if (pictures.isEmpty()) {
            // Tells the user a picture is needed before reporting the section as invalid.
            ToastUtil.show(getActivity(), "请添加身份证照片", 1000);
            return false;
        }
        return true;
    }

    @Override
    public void collectData(Map<String, Object> formData) {
        formData.put("idCardUrls", new ArrayList<String>(pictures));
        // Before the view exists the text is empty; otherwise leading and trailing whitespace is
        // trimmed.
        formData.put("textInfo", textInput == null ? "" : textInput.getText().toString().trim());
    }

    @Override
    public void clear() {
        pictures.clear();
        // The picture list is cleared even without a view; the text field is reset only once it
        // has been created.
        if (textInput != null) {
            textInput.setText("");
        }
        showPictures();
    }
}
