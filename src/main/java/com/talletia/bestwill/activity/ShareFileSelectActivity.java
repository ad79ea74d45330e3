/*
 * Lets the user browse the device storage and pick a file, whose absolute path goes back to the
 * caller as the "EXTRA_FILE_CHOOSER" extra with RESULT_OK. A single fileItems list is bound to the
 * adapter once. loadDirectory, navigateUp and addStorageRoots refill that same list in place and
 * notify the adapter, so the list object must not be replaced after bindAdapter. The top level is
 * a virtual "/" listing the readable system root and external storage, and going up from either of
 * those returns to it.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;

import java.io.File;
import java.util.ArrayList;

public class ShareFileSelectActivity extends TitleBaseActivity implements AdapterView.OnItemClickListener {
    private ArrayList<FileItem> fileItems;
    private ListView listView;
    private TextView rootNameView;
    private RelativeLayout backLayout;
    /**
     * "/" marks the virtual top level built by addStorageRoots, not a listing of the file system
     * root.
     */
    private String currentPath = "/";
    private FileListAdapter adapter;

    /**
     * Replaces the list contents with the visible entries of path and shows path in the header.
     */
    private void loadDirectory(String path) {

        // 更新当前路径
        currentPath = path;
        rootNameView.setText(currentPath);
        if (null == fileItems)
            fileItems = new ArrayList<FileItem>();
        if (!fileItems.isEmpty()) {
            fileItems.clear();
        }
        // 列出路径中的文件
        File[] files = listFiles2(path);
        // File.listFiles returns null when path is not a readable directory; the list then stays
        // empty and an empty folder is shown.
        if (null != files) {
            boolean hidden;
            FileItem file;
            for (int i = 0; i < files.length; i++) {
                hidden = files[i].isHidden();
                // Hidden entries, such as names starting with a dot, are left out.
                if (hidden) {
                    continue;
                } else {
                    String fullpath = files[i].getAbsolutePath();
                    String filename = files[i].getName();
                    boolean isDir = files[i].isDirectory();
                    file = new FileItem(fullpath, filename, isDir);
                    fileItems.add(file);
                }

            }
        }
        // Notifying is needed because the adapter holds this same list, not a copy.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private File[] listFiles2(String fullpath) {

        File file = new File(fullpath);
        return file.listFiles();

    }

    // 根目录路径
    private String externalStoragePath;
    /**
     * Both root paths are set only when that directory is readable; otherwise they stay null and
     * navigateUp never matches them.
     */
    private String rootPath;

    /**
     * Appends without clearing, so callers must empty fileItems first; onCreate passes a new list
     * and navigateUp clears it.
     */
    private void addStorageRoots() {
        FileItem rootItem;
        File root = Environment.getRootDirectory();
        File sdcard = Environment.getExternalStorageDirectory();

        if (root.canRead()) {
            rootItem = new FileItem(root.getAbsolutePath(), root.getName(), root.isDirectory());
            rootPath = root.getAbsolutePath();
            fileItems.add(rootItem);
        }
        if (sdcard.canRead()) {
            rootItem = new FileItem(sdcard.getAbsolutePath(), sdcard.getName(), sdcard.isDirectory());
            externalStoragePath = sdcard.getAbsolutePath();
            fileItems.add(rootItem);
        }
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        rootNameView = (TextView) findViewById(R.id.share_file_select_root_name);
        listView = (ListView) findViewById(R.id.share_file_select_listview);
        rootNameView.setText(currentPath);
        bindAdapter();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateUp();
            }
        });
    }

    private void bindAdapter() {
        adapter = new FileListAdapter(this, fileItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * From a storage root it rebuilds the virtual top level; elsewhere it lists the parent. For
     * example, if externalStoragePath is "/storage/emulated/0", going up from
     * "/storage/emulated/0/Download" lists "/storage/emulated/0", and going up again shows the two
     * roots.
     */
    public void navigateUp() {
        // 判断是否已经到SD根路径或设备根路径
        if (currentPath.equals(externalStoragePath) || currentPath.equals(rootPath)) {
            // 返回到设备根目录
            backLayout.setVisibility(View.GONE);
            currentPath = "/";
            rootNameView.setText(currentPath);
            if (null != fileItems) {
                fileItems.clear();
            }
            addStorageRoots();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            loadDirectory(new File(currentPath).getParent());
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before addStorageRoots fills it and bindAdapter hands it to the
        // adapter.
        fileItems = new ArrayList<FileItem>();
        setContentLayout(R.layout.share_file_select);
        setTitleText("文件管理");
        // 读取存储设备根路径
        addStorageRoots();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = (FileItem) ((FileListAdapter) parent.getAdapter()).getItem(position);
        if (item.isDirectory()) {
            loadDirectory(item.getPath());
            backLayout.setVisibility(View.VISIBLE);
        } else {
            // 返回文件路径
            Intent intent = new Intent();
            // A chosen file returns its absolute path and closes the picker; directories are
            // opened instead.
            intent.putExtra("EXTRA_FILE_CHOOSER", item.getPath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
