/*
 * Lets the user pick any number of files of any type, copies each into the app cache through
 * CardFragment.copyToCache, and keeps the local paths in the order they were picked. A label
 * counts them. isValid always passes, so this section may stay empty. collectData hands over a
 * copy of the path list, so later picks or a clear do not change data already collected.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The attachments of the teacher registration form (certificates and the like, optional):
 * "fileInfoUrls", the local files, which the screen uploads.
 */
public class AttachmentFragment extends Fragment implements FormSection {

    /**
     * Request code of the file picker; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_FILE = 32;

    /**
     * Absolute cache paths of the picked files; picking the same file twice copies it twice and
     * adds two entries.
     */
    private final List<String> files = new ArrayList<String>();
    private TextView filesText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        filesText = new TextView(getActivity());
        view.addView(filesText);
        Button add = new Button(getActivity());
        add.setText("添加附件");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, PICK_FILE);
            }
        });
        view.addView(add);
        // Fills the label at once, so a list kept from before the view was rebuilt shows its
        // count.
        showFiles();
        return view;
    }

    private void showFiles() {
        // Null until onCreateView runs; picks or a clear before that change only the list.
        if (filesText != null) {
            filesText.setText(files.isEmpty() ? "未添加附件（选填）" : "已添加附件 " + files.size() + " 个");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // A copy that fails returns null and is dropped, leaving the count unchanged.
            String path = CardFragment.copyToCache(getActivity(), data.getData(), "attach");
            if (path != null) {
                files.add(path);
                showFiles();
            }
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void collectData(Map<String, Object> formData) {
        formData.put("fileInfoUrls", new ArrayList<String>(files));
    }

    @Override
    public void clear() {
        files.clear();
        showFiles();
    }
}
