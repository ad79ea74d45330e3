/*
 * Shows a single picture full screen, either a local file from the "path" extra or a remote image
 * from the "url" extra, with an optional "resId" placeholder and a "NO_OPERATION" flag. A local
 * file is decoded into a Bitmap owned by this activity and recycled in onDestroy; a remote image
 * is loaded through ImageLoader. For a local file a remove button returns its path with RESULT_OK.
 * A tap closes the viewer, and a long press on a remote image offers to save it with PictureSaver.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.PictureSaver;
import com.talletia.bestwill.view.ZoomImageView;
import com.talletia.bestwill.widget.ActionDialog;

public class ShowPictureActivity extends Activity {
    private String imagePath, imageUrl;
    private int resourceId;
    /**
     * Set only for a local path; recycled in onDestroy.
     */
    private Bitmap bitmap;
    private ZoomImageView pictureView;
    private ImageView removeButton;
    private RelativeLayout deleteLayout;

    private void initViews() {
        pictureView = (ZoomImageView) findViewById(R.id.img_picture);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        removeButton = (ImageView) findViewById(R.id.remove);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete);
        deleteLayout.setVisibility(View.GONE);

        // Both the empty string and null mean there is no local file.
        if(!"".equals(imagePath) && imagePath != null){
            bitmap = NetworkUtil2.decodeBitmap(imagePath);
            pictureView.setImageBitmap(bitmap);

        }
        // With a URL the remove button is hidden; without one the delete bar and remove button are
        // shown. When both path and url are given, the URL branch decides the buttons.
        if(!"".equals(imageUrl) && imageUrl != null){
            // A positive resource id is used for the loading, empty-URI and failure states.
            if(resourceId > 0){
                ImageLoader.displayImage("", pictureView, new DisplayImageOptions.Builder().showImageOnLoading(resourceId).showImageForEmptyUri(resourceId).showImageOnFail(resourceId), null, null);
            }else{
                // tuijian_zhuanjia is shown when the URL is empty or loading fails.
                ImageLoader.displayImage(imageUrl,  pictureView, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.tuijian_zhuanjia).showImageOnFail(R.drawable.tuijian_zhuanjia), null, null);
            }

            removeButton.setVisibility(View.GONE);
        }else{
            deleteLayout.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
        }
        pictureView.setmImageViewOnClickListener(new ZoomImageView.OnImageClickListener() {
            @Override
            public void onTap() {
                onBackPressed();
            }

            @Override
            public void onLongPress() {
                // Saving is offered only for remote images and not while the activity is
                // finishing.
                if(!TextUtils.isEmpty(imageUrl) && !isFinishing()){
                    new ActionDialog(ShowPictureActivity.this,"保存到手机",new ActionDialog.OnActionListener() {
                        @Override
                        public void onAction() {
                            new PictureSaver(imageUrl , ShowPictureActivity.this);
                        }
                    }).show();
                }
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The caller gets back the same local path it passed in, with RESULT_OK, and the
                // viewer closes.
                intent.putExtra("path", imagePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 不显示“清除图片"按钮
        if (getIntent().getBooleanExtra("NO_OPERATION", false)) {
            removeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.showpicture);
        imagePath = getIntent().getStringExtra("path");
        imageUrl = getIntent().getStringExtra("url");
        // Defaults to 0, which skips the placeholder branch in initViews.
        resourceId = getIntent().getIntExtra("resId",0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Frees the decoded local image's pixels before the activity is torn down.
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ShowPictureActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ShowPictureActivity");
    }
}
