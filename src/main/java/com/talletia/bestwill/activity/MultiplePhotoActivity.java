/*
 * Lets the user pick up to six photos from the device gallery, or take one with the camera, and
 * returns the chosen file paths to the caller in the "list" extra. On start a tips dialog explains
 * the storage permission. Confirming leads through getPermission to getPhotoList, which reads
 * image paths from MediaStore into photoList, while cancelling or denying closes the screen. The
 * grid's first cell starts the camera flow: its own permission dialog leads to toCamera, and the
 * photo path is kept in cameraImagePath so onActivityResult can return it. selectedPhotos comes
 * from the caller, is shared with ImageListAdapter and is edited in place.
 */
package com.talletia.bestwill.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.adapter.ImageListAdapter;

public class MultiplePhotoActivity extends BaseActivity {
    /**
     * These request codes tell the two permission prompts apart in onRequestPermissionsResult.
     */
    private final int storagePermissionRequestCode=1;
    private final int cameraPermissionRequestCode=2;

    /**
     * Request code for the camera intent, matched against requestCode in onActivityResult.
     */
    private final int cameraResultCode=0;

    private ImageButton backButton;
    private RecyclerView photoRecyclerView;
    private Button confirmButton;

    private ArrayList<String> selectedPhotos;//已选的照片
    private ArrayList<String> photoList;//所有相册中的照片
    private ImageListAdapter photoAdapter;

    private TipsDialogFragment tipsDialog;

    /**
     * Path of the file the camera is asked to write. toCamera sets it before starting the camera,
     * and onActivityResult reads it back.
     */
    private String cameraImagePath="";

    @Override
    public void initViews() {
        backButton=findViewById(R.id.ib_photo_back);
        photoRecyclerView=findViewById(R.id.rv_photo_list);
        confirmButton=findViewById(R.id.btn_photo_confirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        // The caller's list is used and changed directly, so earlier selections show as ticked in
        // the grid and carry into the result.
        selectedPhotos=intent.getStringArrayListExtra("list");
        photoList=new ArrayList<>();
        // The grid has three columns. photoList starts empty and is filled only after storage
        // access is granted.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        photoAdapter=new ImageListAdapter(this,photoList,selectedPhotos);
        photoRecyclerView.setAdapter(photoAdapter);

        // The gallery is read only after this dialog is confirmed. Cancelling ends the activity
        // without setting a result.
        if(tipsDialog==null) tipsDialog=new TipsDialogFragment();
        if(!tipsDialog.isAdded()){
            Bundle mBundle=new Bundle();
            mBundle.putString("content","请授权“存储”权限,用于选取照片并进行发布。");
            tipsDialog.setArguments(mBundle);
            tipsDialog.show(getSupportFragmentManager(),"diaolog");
            tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    getPermission();
                }
            });
            tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_multiple_photo);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        photoAdapter.setClickListener(new ImageListAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(int position) {
                //第一项是拍照入口，最多选6张
                if(position==0){
                    // With six photos already selected, the camera cell does nothing. The camera
                    // prompt's cancel listener is empty, so cancelling leaves the user on the
                    // grid.
                    if(selectedPhotos.size()<6){
                        if(tipsDialog==null) tipsDialog=new TipsDialogFragment();
                        if(!tipsDialog.isAdded()){
                            Bundle mBundle=new Bundle();
                            mBundle.putString("content","请授权“拍照”权限,用于拍摄照片并进行发布。");
                            tipsDialog.setArguments(mBundle);
                            tipsDialog.show(getSupportFragmentManager(),"diaolog");
                            tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    requestCameraPermissions();
                                }
                            });
                            tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                }else{
                    // Grid positions are shifted by one for the camera cell, so tapping position 3
                    // toggles photoList.get(2). A selected path is removed. An unselected one is
                    // added only while fewer than six are chosen, so at six only deselecting has
                    // any effect.
                    String imagePath=photoList.get(position-1);
                    if(selectedPhotos.contains(imagePath)){
                        selectedPhotos.remove(imagePath);
                    }else{
                        if(selectedPhotos.size()<6) selectedPhotos.add(imagePath);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // Back finishes without a result. Confirm returns the selection only when at least one
        // photo is chosen, and otherwise does nothing.
        if(view==backButton) finish();
        if(view==confirmButton){
            if(selectedPhotos!=null&&selectedPhotos.size()>0){
                Intent intent=new Intent();
                intent.putExtra("list",selectedPhotos);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }

    private void requestCameraPermissions(){
        // Below Android 6.0 permissions are granted at install, so the camera opens directly.
        // Otherwise only the CAMERA grant is checked, and storage write permission is requested
        // along with it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(getApplication(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED){
                String[] permissions=new String[]{
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
                ActivityCompat.requestPermissions(this,permissions,cameraPermissionRequestCode);
            }else{
                toCamera();
            }
        }else toCamera();
    }

    /**
     * Builds "IMG_" followed by the current time as yyyyMMdd_HHmmss, so the name changes only once
     * per second.
     */
    private String createImageFileName(){
        Date date=new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "IMG_"+simpleDateFormat.format(date);
    }

    private void toCamera(){
        // On Android 7.0 and later the file path is wrapped in a content URI from the
        // FileProvider, with read access granted to the camera app. Older versions pass a plain
        // file URI. If external storage is not mounted, neither branch starts the camera.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //创建照片存放的目录
                String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
                File fileDir = new File(dirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                //调用系统相机拍照
                String imageName = createImageFileName() + ".jpg";
                //根据版本号获取Uri
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 文件保存的路径和文件
                cameraImagePath=fileDir + "/" + imageName;
                File photoFile = new File(cameraImagePath);
                Uri imageFileUri = FileProvider.getUriForFile(this, "com.talletia.bestwill.fileProvider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, cameraResultCode);
            }
        }else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建照片存放的目录
            String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
            File fileDir = new File(dirPath);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            //调用系统相机拍照
            String imageName = createImageFileName() + ".jpg";
            //根据版本号获取Uri
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 文件保存的路径和文件
            cameraImagePath=fileDir + "/" + imageName;
            // dirPath already ends in a separator, so this points at the same file recorded in
            // cameraImagePath.
            File img = new File(dirPath + imageName);
            Uri uri = Uri.fromFile(img);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, cameraResultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the camera, only the first result (the CAMERA grant) decides whether toCamera runs,
        // and a denial leaves the grid open. For storage, a grant loads the gallery, while
        // anything else, including an empty result array, closes the screen.
        switch (requestCode){
            case cameraPermissionRequestCode:
                if (grantResults != null && grantResults.length >= 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        toCamera();
                    }
                }
                break;
            case storagePermissionRequestCode:
                if (grantResults != null && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhotoList();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled. The new photo's path is added if fewer than six
        // are chosen, and the selection is returned at once without waiting for the confirm
        // button. A cancelled capture leaves the grid unchanged.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case cameraResultCode:
                        Intent intent=new Intent();
                        if(selectedPhotos.size()<6) selectedPhotos.add(cameraImagePath);
                        intent.putExtra("list",selectedPhotos);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
                break;
        }
    }

    public void getPermission(){
        // Only READ_EXTERNAL_STORAGE is checked. If it is granted, or on versions below Android
        // 6.0, the gallery is read at once; otherwise the answer arrives in
        // onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(getApplication(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
                String[] permissions=new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
                ActivityCompat.requestPermissions(this,permissions,storagePermissionRequestCode);
            }else{
                getPhotoList();
            }
        }else{
            getPhotoList();
        }
    }

    private void getPhotoList(){
        // Queries every image row in the external MediaStore and keeps each DATA path whose file
        // still exists. The list is then reversed so the rows that came last appear first. If
        // there are no rows, nothing is updated and the grid stays empty.
        List<String> imageList=new ArrayList<>();
        Uri mImageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver=getContentResolver();
        Cursor mCursor = mContentResolver.query(mImageUri, null, null, null, null);
        if(mCursor!=null&&mCursor.getCount()>0){
            while (mCursor.moveToNext()) {
                String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if(new File(path).exists()){
                    imageList.add(path);
                }
            }
            mCursor.close();
            Collections.reverse(imageList);
            updatePhotoList(imageList);
        }
    }

    private void updatePhotoList(List<String> list){
        // An empty list leaves the current contents in place. Otherwise photoList is refilled in
        // place, so the adapter, which holds the same list object, sees the change after the
        // notify call.
        if(list!=null&&list.size()!=0){
            photoList.clear();
            photoList.addAll(list);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
