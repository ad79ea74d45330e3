/*
 * Shows a picture from the path extra, scaled to the screen, in a cropping view, and lets the user
 * rotate it, crop it and upload the result. On save, CropHelper crops and stores the image, and
 * one of two uploads runs on a worker thread: a general image upload when justCropImage is set, or
 * a header change otherwise. Worker threads report back through codes on a shared handler. That
 * handler also receives the CropHelper progress codes, and it closes the activity with RESULT_OK
 * once an upload succeeds.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.ImageUrl;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.util.ErrorLogger;
import com.talletia.cropImage.CropHelper;
import com.talletia.cropImage.CropImageView;

import java.io.Serializable;

public class CropImageActivity extends Activity implements OnClickListener {
	/**
	 * The initial value is replaced by the path extra in initViews.
	 */
	private String imagePath = "CropImageActivity";
	private CropImageView cropView;
	private Button saveButton, cancelButton, rotateLeftButton,	rotateRightButton;
	private CropHelper cropper;
	public int screenWidth = 0;
	public int screenHeight = 0;
	private Bitmap bitmap;
	private ProgressBar progressBar;
	private LoadingDialog loadingDialog;
	/**
	 * Passed to upLoadImage cast as NetInterface.UploadImageFlag; it stays null if reading the
	 * extra throws.
	 */
	private Serializable uploadFlag;
	private boolean justCropImage;//只单纯的裁剪图片
	/**
	 * Given to CropHelper in showBitmap. Code 2000 shows the progress bar, 2001 hides it and drops
	 * any queued 2000, 10221 reports upload success and 100222 reports failure.
	 */
	HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(
			this, new HandlerHelper.HandlerCallback() {
		@Override
		public boolean isCancelled(){
			return false ;
		}
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 2000:
				progressBar.setVisibility(ProgressBar.VISIBLE);
				break;
			case 2001:
				// Removing pending 2000 messages keeps a late "show" from reappearing after the
				// "hide".
				CropImageActivity.this.handler.removeMessages(2000);
				progressBar.setVisibility(ProgressBar.INVISIBLE);
				break;
			case 10221:
				loadingDialog.dismiss ();
				ToastUtil.show(CropImageActivity.this, "上传成功", 1000);
				// Only the justCropImage path returns the URLs, as the "Url" and "Url_thumb"
				// extras, and only when the message carries an ImageUrl; modifyHeader sends 10221
				// with no object.
				if(justCropImage){
					if(msg.obj!=null){
						ImageUrl imageUrl=(ImageUrl)msg.obj;
						Intent intent = new Intent();
						intent.putExtra("Url", imageUrl.getUrl());
						intent.putExtra("Url_thumb", imageUrl.getUrl_thumb());
						setResult(RESULT_OK, intent);
					}
				}else{
					setResult(RESULT_OK);
				}
				
				finish();
				break;
			case 100222:
				loadingDialog.dismiss ();
				ToastUtil.show(CropImageActivity.this, "上传失败", 1000);
				break;
			default:break;
			}
		}
	});
	/**
	 * The view is cleared and reset before a new CropHelper is bound to the same view, bitmap and
	 * handler.
	 */
	private void showBitmap(Bitmap bitmap) {
		cropView.clear();
		cropView.setImageBitmap(bitmap);
		cropView.resetBitmap(bitmap, true);
		cropper = new CropHelper(this, cropView, handler);
		cropper.setBitmap(bitmap);
	}
	/**
	 * Checks the network on the UI thread and returns without showing the dialog when it is
	 * unavailable; otherwise the header change runs on a worker thread.
	 */
	private void modifyHeader(final String path){
		if(!NetworkUtil2.isNetworkAvailable()){
			ToastUtil.show(this,getString(R.string.networ_unable), 1000);
			return;
		}
		NetworkUtil2.showLoading (loadingDialog, this) ;	
		new Thread( new Runnable() {
			public void run() {
				try {
					NetInterface.getInstance().modifyHeader(path);
					handler.sendEmptyMessage(10221);

				} catch (HttpException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(100222);
				}						
			}
		}).start();
	}
	
	private void loadIntentExtras() {
		Intent intent = getIntent();
		try {
			uploadFlag = intent.getSerializableExtra("flag");
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(getClass().getName(), e);
		}
		justCropImage=intent.getBooleanExtra("justCropImage", false);
	}
	/**
	 * Sends the cropped file with the account, stored password and upload flag; the returned
	 * ImageUrl travels in msg.obj to the handler.
	 */
	private void uploadImage(final String path){
		if(!NetworkUtil2.isNetworkAvailable()){
			ToastUtil.show(this,getString(R.string.networ_unable), 1000);
			return;
		}
		NetworkUtil2.showLoading (loadingDialog, this) ;		
		new Thread(new Runnable() {
			
			public void run() {
				try {
					NetInterface netInterface = NetInterface.getInstance();
					ImageUrl imageUrl = netInterface.upLoadImage(path,
							PersonDataInterface.getAccount(), PersonDataInterface
							.getUserInfo().getPwd(), (NetInterface.UploadImageFlag) uploadFlag);
					Message msg = handler.obtainMessage(10221, imageUrl);
					msg.sendToTarget();
				} catch (HttpException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(100222);
				}
				
			}
		}).start();
		
	}
	/**
	 * Any decoding failure, whether a null result or an exception, shows a toast and finishes the
	 * activity.
	 */
	private void initViews() {
		readScreenSize();
		imagePath = getIntent().getStringExtra("path");
		cropView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);
		saveButton = (Button) findViewById(R.id.gl_modify_avatar_save);
		cancelButton = (Button) findViewById(R.id.gl_modify_avatar_cancel);
		rotateLeftButton = (Button) findViewById(R.id.gl_modify_avatar_rotate_left);
		rotateRightButton = (Button) findViewById(R.id.gl_modify_avatar_rotate_right);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		rotateLeftButton.setOnClickListener(this);
		rotateRightButton.setOnClickListener(this);
		try {
			bitmap = decodeSampledBitmap(imagePath, screenWidth, screenHeight);
			if (bitmap == null) {
				ToastUtil.show(this, getString(R.string.pictureNotFound),1000);
				finish();
			} else {
				showBitmap(bitmap);
			}
		} catch (Exception e) {
			ToastUtil.show(this, getString(R.string.pictureNotFound),1000);
			finish();
		}
		addProgressBar();
	}

	private void readScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Decodes twice: first only the bounds, then the pixels with a sample size taken from the
	 * longer side. If either side is already smaller than the target, the sample size is 1. For
	 * example, a 4000 by 3000 image on a 1080 by 1920 screen gives 4000/1080 ≈ 3.7, so the sample
	 * size is 4. The method returns null on any exception.
	 */
	public Bitmap decodeSampledBitmap(String path, int width, int height) {
		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are allocated.
			options.inJustDecodeBounds = true;
			Bitmap bmp = BitmapFactory.decodeFile(path, options);
			int insampleBeforeWidth = options.outWidth;
			int insampleBeforeHeight = options.outHeight;
			double laterWidth = 0, laterHeight = 0;
			double insample = 0;
			if ((insampleBeforeWidth < width) || (insampleBeforeHeight < height)) {
				laterWidth = insampleBeforeWidth;
				laterHeight = insampleBeforeHeight;
			} else {
				if (insampleBeforeWidth > insampleBeforeHeight) {
					insample = (1.0 * insampleBeforeWidth) / width;
					laterHeight = insampleBeforeHeight / insample;
					laterWidth = width;
					
				} else {
					insample = (1.0 * insampleBeforeHeight) / height;
					laterWidth = insampleBeforeWidth / insample;
					laterHeight = height;
				}
			}
			options = new BitmapFactory.Options();
			// Truncating and adding 1 always rounds the sample size up; BitmapFactory treats it as
			// a power of two.
			options.inSampleSize = (int) insample + 1;
			options.inJustDecodeBounds = false;
			options.outHeight = (int) laterHeight;
			options.outWidth = (int) laterWidth;
			bmp = BitmapFactory.decodeFile(path, options);

			return bmp;
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(getClass().getName(), e);
			return null;
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Returning null means no managed dialogs are created for this activity.
		return null;
	}
	/**
	 * Adds a centered indicator on top of the content view; it starts hidden, and handler codes
	 * 2000 and 2001 toggle it.
	 */
	protected void addProgressBar() {
		progressBar = new android.widget.ProgressBar(this);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		addContentView(progressBar, param);
		progressBar.setVisibility(ProgressBar.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if ((v.getId() == R.id.gl_modify_avatar_cancel)) {
			finish();
		}
		if ((v.getId() == R.id.gl_modify_avatar_save)) {
			// The crop is saved under the account name, and the returned path picks the upload
			// route below.
			String path=cropper.saveImage(cropper.crop(), PersonDataInterface.getAccount());
			if(justCropImage){		
					uploadImage(path);//单纯的裁剪图片  不带modify
			}else{
					modifyHeader(path);
			}
		}
		if ((v.getId() == R.id.gl_modify_avatar_rotate_left)) {
			// A 270-degree turn is a quarter turn to the left.
			cropper.rotate(270.0f);
		}
		if ((v.getId() == R.id.gl_modify_avatar_rotate_right)) {
			cropper.rotate(90.0f);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop_image);
		loadingDialog=new LoadingDialog(this);
		loadIntentExtras();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("CropImageActivity");
	};

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("CropImageActivity");
	};
	/**
	 * Dropping the field lets the decoded bitmap be collected once no view holds it.
	 */
	protected void onStop() {
		super.onStop();
		if (bitmap != null) {
			bitmap = null;
		}
	};
}
