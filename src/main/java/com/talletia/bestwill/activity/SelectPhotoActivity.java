/*
 * Lets the user pick one gallery image, or take a new photo, and returns it as the "imageUrl"
 * result. initData reads the "type" extra and asks for storage permission; once that is granted,
 * getPhotoList fills the photoPaths list the grid adapter was built with. Grid position 0 starts
 * the camera flow through a tips dialog and the camera permission, and other positions mark a
 * selection. When "type" is "head", the chosen image first goes through PersonalActivity for a
 * result, and that screen's "imageUrl" is what gets returned; otherwise the image is returned
 * directly.
 */
package com.talletia.bestwill.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;

import pub.devrel.easypermissions.EasyPermissions;

import app.adapter.ImageGridAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 选择照片
 */
public class SelectPhotoActivity extends BaseActivity {

    public RecyclerView photoList;

    public Button confirmButton;

    /**
     * onActivityResult receives PersonalActivity's result under this code. requestGallery shares
     * 1 but is used only as a permission request code.
     */
    public final int requestPersonalInfo = 1;

    /**
     * Camera permission request code; when the permission is granted, EasyPermissions runs
     * requestCameraAccess again through its annotation.
     */
    public final int requestCameraPermission = 2;

    /**
     * Content URI strings of the gallery images. Grid position p maps to index p - 1, because
     * position 0 is the camera tile.
     */
    public List<String> photoPaths = new ArrayList<>();

    public ImageButton backButton;
    public ImageGridAdapter photoAdapter;

    /**
     * -1 means nothing is chosen, and onClick ignores confirm in that state.
     */
    public int selectedIndex=-1; //选择的图片索引

    public String pickType;//获取图片的类型，头像pickType为head

    public final int requestCapture = 0; //拍摄图片
    public final int requestGallery = 1; //相册

    //相机图片的路径
    public String cameraImagePath = "";

    /**
     * One dialog instance serves both the camera prompt and the storage prompt; the isAdded checks
     * keep it from being shown twice at once.
     */
    public TipsDialogFragment tipsDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
    public void initListeners() {

        // Needs photoAdapter, which initData creates.
        photoAdapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Position 0 never becomes a selection. It only shows the camera rationale, and
                // the permission check runs after the user confirms; cancelling does nothing.
                if (position == 0) {//拍照
                    if (tipsDialog == null) {
                        tipsDialog = new TipsDialogFragment();
                    }
                    if (!tipsDialog.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", "请授权“拍照”权限,用于拍摄照片并进行发布。");
                        tipsDialog.setArguments(bundle);
                        tipsDialog.show(getSupportFragmentManager(), "diaolog");
                        tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestCameraAccess();
                            }
                        });

                        tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                } else { //相册照片
                    // The adapter gets the raw grid position; the photo index is worked out later
                    // in onClick.
                    selectedIndex = position;
                    photoAdapter.setSelectedPosition(selectedIndex);
                }

            }
        });

    }

    /***
     * 请求camera权限，如果有拍摄权限那么就去拍照，否则去请求权限
     */
    @AfterPermissionGranted(requestCameraPermission)
    private void requestCameraAccess() {

        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            toCamera();
        } else {
            //没有打开相机权限、申请权限
            EasyPermissions.requestPermissions(SelectPhotoActivity.this, "是否同意打开您的相机进行拍摄照片，然后上传发布", requestCameraPermission, perms);
        }
    }

    /**
     * 打开相机
     */
    private void toCamera() {
        Intent intent;

        // 判断存储卡是否可以用，可用进行存储
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //图片存储目录
            File savePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            //定义存储图片文件，通过时间轴以免文件重复
            String fileName = createImageName() + ".jpg";
            //文件完整路径
            File imageFile = new File(savePath, fileName);

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 把文件地址转换成Uri格式
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0及以上
                //通过FileProvider创建一个content类型的Uri
                uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", imageFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件

            } else {//android 7.0以下
                uri = Uri.fromFile(imageFile);
            }
            // The result intent is not read for the path, so onActivityResult reports this stored
            // path.
            cameraImagePath = imageFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCapture);
        }
    }

    /**
     * 生成图片文件名字
     */
    public final String createImageName() {
        // Gives "IMG_" plus the pattern yyyyMMdd_HHmmss, so the name changes once per second.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return "IMG_" + format.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and leaves this screen open, so the user can
        // pick again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            // A captured photo takes the same head/normal split as the confirm button, using
            // cameraImagePath instead of a grid entry.
            case requestCapture://拍照
                //头像
                if (pickType != null && TextUtils.equals(pickType, "head")) {
                    //进入个人中心
                    Intent intent = new Intent(this, PersonalActivity.class);
                    intent.putExtra("imageUrl", cameraImagePath);
                    startActivityForResult(intent, requestPersonalInfo);

                }else {//普通拍照
                    //进行上传
                    Intent intent = new Intent();
                    intent.putExtra("imageUrl", cameraImagePath);
                    setResult(RESULT_OK, intent);
                    finish();
                }


                break;
            // Comes back from PersonalActivity, which is started only for "head" picks. Its
            // "imageUrl" replaces cameraImagePath and becomes this activity's result.
            case requestPersonalInfo: //从个人主页中带入图片处理
                cameraImagePath = data.getStringExtra("imageUrl");
                Intent intent = new Intent();
                intent.putExtra("imageUrl", cameraImagePath);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /***
     * 读取相机相册权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions carry out the @AfterPermissionGranted handling for
        // requestCode.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View v) {
        // The selected grid position is shifted by one to skip the camera tile: position 3 reads
        // photoPaths.get(2).
        if (v == confirmButton && selectedIndex != -1) {
            if (pickType != null && TextUtils.equals(pickType, "head")) {
                Intent intent = new Intent(this, PersonalActivity.class);
                intent.putExtra("imageUrl", photoPaths.get(selectedIndex - 1));
                startActivityForResult(intent, requestPersonalInfo);
            } else {
                Intent intent = new Intent();
                intent.putExtra("imageUrl", photoPaths.get(selectedIndex - 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_photo);

        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        photoList = (RecyclerView) findViewById(R.id.rv_photo);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        backButton = (ImageButton) findViewById(R.id.ib_back);
    }

    @Override
    public void initData() {
        pickType = getIntent().getStringExtra("type");

        // Three columns. The adapter gets the photoPaths field list itself and the starting
        // selectedIndex of -1.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new ImageGridAdapter(this, photoPaths,selectedIndex);
        photoList.setAdapter(photoAdapter);

        // The grid stays empty until storage permission is available and getPhotoList runs.
        getPermission();
    }

    /**
     * 请求权限,判断是否有本地权限
     */
    @AfterPermissionGranted(requestGallery)
    private void getPermission() {
        String[] perms;
        // From Android 13, reading images needs READ_MEDIA_IMAGES in place of
        // READ_EXTERNAL_STORAGE, so the permission is picked by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[] { Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            perms = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            getPhotoList();
        } else {
            if(tipsDialog ==null){
                tipsDialog = new TipsDialogFragment();
            }
            if(!tipsDialog.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("content", "请授权“存储”权限以选取和保存个人头像。");
                tipsDialog.setArguments(bundle);
                tipsDialog.show(getSupportFragmentManager(), "diaolog");

                tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //没有打开相册权限、申请权限
                        EasyPermissions.requestPermissions(SelectPhotoActivity.this, "是否同意访问您的存储权限来显示照片", requestGallery, perms);
                    }
                });
                // Declining the storage prompt closes the screen, since no photos can be listed
                // without it.
                tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });

            }


        }
    }

    /**
     * 获取照片列表
     */
    @AfterPermissionGranted(requestGallery)
    private void getPhotoList() {
        // This local list shadows the field; results reach photoPaths only through
        // updatePhotoList.
        List<String> photoPaths = new ArrayList<>();
        Cursor cursor = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection;
        // RELATIVE_PATH exists only from Android 10, and only _ID is read below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH
            };
        } else {
            projection = new String[]{
                    MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME
            };
        }

        ContentResolver contentResolver = getContentResolver();
        try {
            // No selection or sort order is given, so every image the provider returns is
            // included, in its default order.
            cursor = contentResolver.query(imageUri, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            int id_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

            while (cursor.moveToNext()) {
                // 获取图片的id
                long photoID = cursor.getLong(id_index);

                // Each entry is a content URI built from the image id, not a file path.
                photoPaths.add(ContentUris.withAppendedId(imageUri, photoID).toString());
            }
        } catch (Exception e) {
            // 读取失败时继续使用已读取到的图片
        } finally {
            // 关闭cursor
            if (cursor != null) {
                cursor.close();
            }
        }
        // The provider's order is reversed before the images are shown.
        Collections.reverse(photoPaths);
        updatePhotoList(photoPaths);
    }

    public final void updatePhotoList(List<String> newPhotoList) {
        // A null or empty result leaves the current grid as it is instead of clearing it.
        if (newPhotoList == null || newPhotoList.size() == 0) {
            return;
        }
        // The list object handed to the adapter in initData is refilled in place rather than
        // replaced, and then the adapter is told to redraw.
        photoPaths.clear();
        photoPaths.addAll(newPhotoList);
        photoAdapter.notifyDataSetChanged();
    }
}
