/*
 * Lets the user view and edit a single success case: a student's avatar, name, university and
 * coaching experience. On creation it fetches the logged-in user's case on a background thread,
 * and the handler's message 1 fills the form with it. Tapping the avatar opens an ImagePicker; its
 * camera or gallery result goes to CropImageActivity, which returns the URLs stored in headUrl and
 * headThumbUrl. Confirm validates the fields and, on another thread, creates or updates the case;
 * the activity then finishes (message 3) or shows a failure toast (message 4).
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.CaseInfoInput;
import com.talletia.bestwill.datainterface.req.UpdateCaseInfoInput;
import com.talletia.bestwill.datainterface.res.CaseInfo;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.InputValidator;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

public class SuccessExampleActivity
  extends TitleBaseActivity
  implements View.OnClickListener
{
  private CircleImageView avatarView;
  private TextView confirmView;
  private EditText experienceEdit;
  /**
   * Thumbnail URL from the crop result, used only to show the newly picked avatar.
   */
  String headThumbUrl;
  private ImageView backView;
  /**
   * Full-size avatar URL from the crop result, sent with either create or update; it keeps its
   * default null until a crop result arrives.
   */
  String headUrl;
  private LoadingDialog loadingDialog;
  private EditText nameEdit;
  /**
   * Written by the load thread; while it is null, or has an empty student name, submitCase creates
   * a case instead of updating one.
   */
  private CaseInfo caseInfo;
  private EditText universityEdit;
  private ImagePicker imagePicker;
  private boolean hasLoaded = false;
  /**
   * Directory handed to every ImagePicker built in onClick.
   */
  private String headPortraitDir = "headportrait/";
  /**
   * Gets the outcome codes from the worker threads; the same handler is also passed to each
   * ImagePicker, and codes 1101 and 1102 launch the camera or the gallery.
   */
  HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback()
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // Code 2 (load failed) and code 0 (no network) take no action here beyond the dialog
      // dismissal after the switch.
      case 2: 
      default: 
        break;
      case 1: 
        // Guards against getCaseInfo having returned null.
        if (SuccessExampleActivity.this.caseInfo != null)
        {
          // The same default drawable is shown while loading, for an empty URL and on failure.
          ImageLoader.displayImage(SuccessExampleActivity.this.caseInfo.getHeadUrl(), SuccessExampleActivity.this.avatarView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
          SuccessExampleActivity.this.nameEdit.setText(SuccessExampleActivity.this.caseInfo.getStudentName());
          SuccessExampleActivity.this.universityEdit.setText(SuccessExampleActivity.this.caseInfo.getUniversity());
          SuccessExampleActivity.this.experienceEdit.setText(SuccessExampleActivity.this.caseInfo.getExperience());
        }
        break;
      case 3: 
        SuccessExampleActivity.this.finish();
        break;
      case 4: 
        ToastUtil.show(SuccessExampleActivity.this, SuccessExampleActivity.this.getString(R.string.upload_fail), 1000);
        break;
      case 1102: 
        Intent album = new Intent();
        album.setType("image/*");
        album.setAction(Intent.ACTION_GET_CONTENT);
        SuccessExampleActivity.this.startActivityForResult(album, 1102);
        break;
      case 1101: 
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes into the picker's own file, so the 1101 result later reads the path
        // from imagePicker and not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SuccessExampleActivity.this.imagePicker.getImageFile()));
        SuccessExampleActivity.this.startActivityForResult(intent, 1101);
      }
      // The breaks only leave the switch, so this runs for every code and closes the loading
      // dialog whatever the outcome.
      SuccessExampleActivity.this.loadingDialog.dismiss();
    }
    
    @Override
    public boolean isCancelled()
    {
      return false;
    }
  });
  
  /**
   * Looks the case up by the logged-in user's id; without a network it shows a toast and sends 0,
   * which only dismisses the dialog.
   */
  private void loadCaseInfo()
  {
    if (NetworkUtil2.isNetworkAvailable())
    {
      NetworkUtil2.showLoading(this.loadingDialog, this);
      new Thread()
      {
        @Override
        public void run()
        {
          try
          {
            SuccessExampleActivity.this.caseInfo = NetInterface_Expert.getCaseInfo(PersonDataInterface.getUserInfo().getId());
            SuccessExampleActivity.this.handler.obtainMessage(1).sendToTarget();
            return;
          }
          catch (Exception e)
          {
            e.printStackTrace();
            // Any exception while fetching leaves caseInfo unchanged and sends 2, so the form
            // stays empty.
            SuccessExampleActivity.this.handler.sendEmptyMessage(2);
          }
        }
      }.start();
      return;
    }
    ToastUtil.show(this, getString(R.string.networ_unable), 1000);
    this.handler.sendEmptyMessage(0);
  }
  
  /**
   * The title bar's tv_more view is turned into the visible confirm button.
   */
  private void initViews()
  {
    this.confirmView = ((TextView)findViewById(R.id.tv_more));
    this.backView = ((ImageView)findViewById(R.id.iv_back));
    this.confirmView.setVisibility(View.VISIBLE);
    this.confirmView.setText(R.string.affirm);
    this.confirmView.setOnClickListener(this);
    this.avatarView = ((CircleImageView)findViewById(R.id.tv_touxiang));
    this.nameEdit = ((EditText)findViewById(R.id.edt_name));
    this.universityEdit = ((EditText)findViewById(R.id.edt_learning_college));
    this.experienceEdit = ((EditText)findViewById(R.id.edt_coach_experience));
    this.avatarView.setOnClickListener(this);
  }
  
  /**
   * The checks run in order and stop at the first failure with a toast. They cover the name via
   * InputValidator, a non-empty university made only of characters in U+4E00–U+9FA5, and non-empty
   * experience text. Only then does the network step run.
   */
  private void submitCase()
  {
    final String name = this.nameEdit.getText().toString().trim();
    final String university = this.universityEdit.getText().toString().trim();
    final String experience = this.experienceEdit.getText().toString().trim();
    String nameError = InputValidator.validateName(name);
    if (nameError != null)
    {
      ToastUtil.show(this, nameError, 1000);
    }
    else if (university.equals(""))
    {
      ToastUtil.show(this, "\u8bf7\u8f93\u5165\u7eaf\u4e2d\u6587\u5c31\u8bfb\u5927\u5b66", 1000);
    }
    else if (!university.matches("^[\u4e00-\u9fa5]*$"))
    {
      ToastUtil.show(this, "\u5c31\u8bfb\u5927\u5b66\u5e94\u4e3a\u7eaf\u4e2d\u6587", 1000);
    }
    else if (experience.equals(""))
    {
      ToastUtil.show(this, "\u8bf7\u8f93\u5165\u8f85\u5bfc\u7ecf\u9a8c", 1000);
    }
    else if ((experience.length() >= 30) && (experience.length() <= 1000))
    {
      if (NetworkUtil2.isNetworkAvailable())
      {
        NetworkUtil2.showLoading(this.loadingDialog, this);
        new Thread()
        {
          @Override
          public void run()
          {
            try
            {
              // a missing case or an empty student name means no case has been saved yet
              if (SuccessExampleActivity.this.caseInfo == null || TextUtils.isEmpty(SuccessExampleActivity.this.caseInfo.getStudentName()))
              {
                CaseInfoInput input = new CaseInfoInput();
                input.setHeadUrl(SuccessExampleActivity.this.headUrl);
                input.setPwd(PersonDataInterface.getUserInfo().getPwd());
                input.setStudentName(name);
                input.setUid(PersonDataInterface.getUserInfo().getId());
                input.setUniversity(university);
                input.setExperience(experience);
                NetInterface_Expert.setCaseInfo(input);
              }
              else
              {
                UpdateCaseInfoInput updateInput = new UpdateCaseInfoInput();
                updateInput.setHeadUrl(SuccessExampleActivity.this.headUrl);
                updateInput.setPwd(PersonDataInterface.getPwd());
                updateInput.setStudentName(name);
                updateInput.setUid(PersonDataInterface.getUserInfo().getId());
                updateInput.setUniversity(university);
                updateInput.setExperience(experience);
                NetInterface_Expert.updateCaseInfo(updateInput);
              }
              // Reached only if create or update threw nothing; any exception sends 4 instead, and
              // the screen stays open for a retry.
              SuccessExampleActivity.this.handler.obtainMessage(3).sendToTarget();
            }
            catch (Exception e)
            {
              e.printStackTrace();
              SuccessExampleActivity.this.handler.sendEmptyMessage(4);
            }
          }
        }.start();
      }
      else
      {
        ToastUtil.show(this, getString(R.string.networ_unable), 1000);
        this.handler.sendEmptyMessage(0);
      }
    }
    else
    {
      ToastUtil.show(this, "\u8f85\u5bfc\u7ecf\u9a8c\u4e3a30~1000\u4e4b\u95f4", 1000);
    }
  }
  
  @Override
  public void onBack()
  {
    finish();
  }
  
  /**
   * Requests 1101 (camera) and 1102 (gallery) both forward the image path to CropImageActivity
   * under request 6. Request 6 returns the uploaded URLs.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    case 6: 
      // Only the presence of data is checked; without it the previous URLs and avatar stay as they
      // were.
      if (data != null)
      {
        this.headUrl = data.getStringExtra("Url");
        this.headThumbUrl = data.getStringExtra("Url_thumb");
        ImageLoader.displayImage(this.headThumbUrl, this.avatarView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
      }
      break;
    case 1101: 
      if (resultCode == RESULT_OK)
      {
        Intent intent = new Intent(this, CropImageActivity.class);
        // The camera result carries no data here; the image path comes from the picker that
        // launched the capture.
        intent.putExtra("path", this.imagePicker.getImagePath());
        intent.putExtra("justCropImage", true);
        intent.putExtra("flag", NetInterface.UploadImageFlag.cases);
        startActivityForResult(intent, 6);
      }
      break;
    case 1102: 
      if ((resultCode == RESULT_OK) && (data != null))
      {
        // A gallery URI either names a provider, which NetworkUtil2 resolves to a file path, or is
        // used directly through its path.
        Uri uri = data.getData();
        String path;
        // a uri with an authority has to be resolved to a file path first
        if (!TextUtils.isEmpty(uri.getAuthority())) {
          path = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(), uri);
        } else {
          path = uri.getPath();
        }
        Intent cropIntent = new Intent(this, CropImageActivity.class);
        cropIntent.putExtra("path", path);
        cropIntent.putExtra("justCropImage", true);
        cropIntent.putExtra("flag", NetInterface.UploadImageFlag.cases);
        startActivityForResult(cropIntent, 6);
      }
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.tv_touxiang: 
      // Each tap replaces the picker, so the 1101 result reads the file of the latest one.
      this.imagePicker = new ImagePicker(this, this.headPortraitDir, this.handler);
      this.imagePicker.show();
      break;
    case R.id.tv_more: 
      // Does nothing further if validation fails; the toast is the only feedback.
      submitCase();
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_success_example);
    setTitleText(getString(R.string.success_expamle));
    this.loadingDialog = new LoadingDialog(this);
    // Starts the fetch before the views are bound; message 1 reads the edit fields when it
    // arrives.
    loadCaseInfo();
    initViews();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Closes a dialog that may still be showing if the activity ends while a request is running.
    if (this.loadingDialog != null) {
      this.loadingDialog.dismiss();
    }
    if (this.imagePicker != null) {
      // Releases only a picker that was actually created by an avatar tap.
      this.imagePicker.release();
    }
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Ends the analytics page session opened in onResume; the two must stay paired under the same
    // page name.
    com.umeng.analytics.MobclickAgent.onPause(this);
    com.umeng.analytics.MobclickAgent.onPageEnd("SuccessExampleActivity");
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onResume(this);
    com.umeng.analytics.MobclickAgent.onPageStart("SuccessExampleActivity");
  }
}
