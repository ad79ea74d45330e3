/*
 * Shows the signed-in user's profile and lets each field be changed: head portrait, nickname, sex,
 * email, exam number and area. onCreate reads the cached user info, and initViews paints it. A
 * background thread fetches match data, and its students value reaches the area text through the
 * handler's message 0. Nickname, email, exam number and area are edited in other activities
 * started for result, and onActivityResult writes their returned extras back. Sex is changed in
 * place through a picker dialog and uploaded on a worker thread, while the head portrait goes
 * through camera or gallery, then crop, then a refresh under request code 6.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.image.ImagePicker;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.RoundRectImageView;
import com.talletia.bestwill.widget.OptionPickerDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

public class MyDataActivity extends TitleBaseActivity
{
    /**
     * Path prefix handed to every ImagePicker built when the portrait row is tapped.
     */
    String headPortraitPath = "headportrait/";

    private RoundRectImageView headPortraitView;

    private RelativeLayout dearLayout;

    private RelativeLayout sexLayout;

    private RelativeLayout areaLayout;

    private RelativeLayout emailLayout;

    private RelativeLayout examineLayout;

    private RelativeLayout commentLayout;

    private TextView nickNameText;

    private TextView sexText;

    private TextView emailText;

    private TextView examNumberText;

    private TextView areaText;

    /**
     * Selected position in the genders array, 0 or 1. It is seeded from the shown sex text in
     * initViews and updated on each dialog pick, so the picker reopens on the last choice.
     */
    private int sexIndex;

    private OptionPickerDialog sexDialog;

    private UserInfoEntity userInfo;

    private MatchMeInEntity matchMeInfo;

    /**
     * Replaced on each portrait tap. The camera and crop steps read its photo file, and onDestroy
     * releases only the latest instance.
     */
    private ImagePicker photoPicker;

    /**
     * Runs on the main thread, so view updates from worker threads go through here. Code 0 signals
     * that match data has loaded, and 1101 and 1102 launch the camera or the gallery. The same
     * numbers are used as request codes, so their results land in the matching onActivityResult
     * cases.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // The loader thread assigns matchMeInfo before it sends code 0, so the field
                    // is read here only after that assignment.
                    areaText.setText(matchMeInfo.getStudents());
                    break;
                case 1101:
                    Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to the picker's photo file instead of
                    // returning it in the intent. Case 1101 in onActivityResult then passes that
                    // same file's path to cropping.
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoPicker.getPhotoFile()));
                    startActivityForResult(getImageByCamera, 1101);
                    break;
                case 1102:
                    Intent getAlbum = new Intent();
                    // Accepts any image type from any content provider. Case 1102 in
                    // onActivityResult turns the returned URI into a file path.
                    getAlbum.setType("image/*");
                    getAlbum.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(getAlbum, 1102);
                default:
                    break;
            }
        }

        @Override
        public boolean isCancelled()
        {
            return false;
        }
    });

    private void initViews()
    {
        headPortraitView = (RoundRectImageView)findViewById(R.id.tou_picture);
        // The same placeholder drawable covers loading, an empty URL and a failed load. onResume
        // repeats this load so a changed portrait is picked up.
        ImageLoader.displayImage(PersonDataInterface.getHeaderUrl(),
                headPortraitView,
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                        .showImageForEmptyUri(R.drawable.weidenglutouxiang)
                        .showImageOnFail(R.drawable.weidenglutouxiang),
                null,
                null);
        nickNameText = (TextView)findViewById(R.id.dear_name);
        sexText = (TextView)findViewById(R.id.sex_name);
        emailText = (TextView)findViewById(R.id.my_email);
        examNumberText = (TextView)findViewById(R.id.examineNumber);
        areaText = (TextView)findViewById(R.id.area_name);
        commentLayout = (RelativeLayout)findViewById(R.id.myComment);

        commentLayout.setOnClickListener(new View.OnClickListener()
        {//更改头像

                    @Override
                    public void onClick(View v)
                    {
                        // Builds a new picker per tap and gives it this activity's handler, whose
                        // cases 1101 and 1102 start the camera and gallery intents.
                        photoPicker = new ImagePicker(MyDataActivity.this,headPortraitPath,handler);
                        photoPicker.showPicker();
                    }
                });

        if (userInfo != null)
        {
            // A nickname equal to the not-yet-set placeholder is shown as the anonymous label
            // instead. With null userInfo, all four texts stay as laid out.
            if ("尚未设置".equals(userInfo.getNickName()))
            {
                nickNameText.setText("匿名");
            }
            else
            {
                nickNameText.setText(userInfo.getNickName());
            }
            sexText.setText(userInfo.getSex());
            emailText.setText(userInfo.getEmail());
            examNumberText.setText(userInfo.getExamNumber());
        }


        dearLayout = (RelativeLayout)findViewById(R.id.dear);
        sexLayout = (RelativeLayout)findViewById(R.id.sex);
        areaLayout = (RelativeLayout)findViewById(R.id.area);
        emailLayout = (RelativeLayout)findViewById(R.id.email);
        examineLayout = (RelativeLayout)findViewById(R.id.examine);

        dearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MyDataActivity.this, ChangeDearNameActivity.class);
                // Code 2 pairs with the dearname extra read in onActivityResult.
                startActivityForResult(intent, 2);
            }
        });

        final String[] genders = new String[]{"男", "女"};

        // Reads the text just set above. With no user info, or any sex other than the first
        // option, the index falls back to 1.
        if ("男".equals(sexText.getText().toString()))
        {
            sexIndex = 0;
        }
        else
        {
            sexIndex = 1;
        }



        sexLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a fresh dialog on each tap, opened at the current sexIndex.
                sexDialog = new OptionPickerDialog(MyDataActivity.this, sexIndex, genders, new OptionPickerDialog.OnItemSelectListener()
                {
                    @Override
                    public void onItemSelected(final int option)
                    {
                        sexIndex = option;


                        // The entity carries only the new sex, so the upload sends that one field.
                        // The in-memory userInfo is also updated so the screen and the cached
                        // object agree.
                        final UserInfoEntity entity = new UserInfoEntity();
                        if (userInfo != null)
                        {
                            userInfo.setSex(genders[option]);
                            userInfo.setAccount(PersonDataInterface.getAccount());
                        }
                        entity.setSex(genders[option]);
                        // Network is checked on the main thread. Offline, the upload is skipped
                        // with a toast, but the label below still changes.
                        if (NetworkUtil2.isNetworkAvailable())
                        {
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {

                                        // The upload comes first: if it throws, the stored user
                                        // info below is not touched, so local storage changes only
                                        // after the request returns normally.
                                        NetInterface.getInstance().modifyUserInfo(entity, CommonDataInterface.getUUID());

                                        UserInfoEntity storedInfo = PersonDataInterface.getUserInfo();
                                        storedInfo.setSex(entity.getSex());
                                        PersonDataInterface.saveUserinfo(storedInfo);
                                    }
                                    catch (HttpException e)
                                    {
                                        // Failures are only logged. The label already shows the
                                        // new value and is not rolled back.
                                        e.printStackTrace();
                                    }
                                    catch (LocalException e)
                                    {
                                    }
                                }
                            }).start();
                        }
                        else
                        {
                            ToastUtil.show(MyDataActivity.this, getString(R.string.networ_unable), 1000);
                        }
                        // Set on the main thread right after the pick, not after the upload
                        // finishes.
                        sexText.setText(genders[option]);


                    }
                });


                // Skips show() once the activity is finishing, since its window is going away.
                if(!isFinishing()){
                    sexDialog.show();
                }
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MyDataActivity.this, ChangeEmailActivity.class);
                // Request code 7 pairs with the email case in onActivityResult, which reads the
                // email extra.
                startActivityForResult(intent, 7);
            }
        });
        examineLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MyDataActivity.this, ChangeExamNumberActivity.class);
                // Code 8 pairs with the examinationNumber extra read in onActivityResult.
                startActivityForResult(intent, 8);
            }
        });

        areaLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MyDataActivity.this, AreaModifyActivity.class);
                // Code 1 pairs with the area extra read in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void loadMatchMeInfo()
    {
        // Runs the data lookup off the main thread, stores the result in the field and announces
        // it with message 0.
        new Thread()
        {
            @Override
            public void run()
            {

                matchMeInfo = DataManager.getInstance().getMatchMeIn();

                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.mydata);
        setTitleText("我的资料");

        userInfo = PersonDataInterface.getUserInfo();

        // Started before initViews. Its message 0 is handled on the main thread only after
        // onCreate returns, and by then areaText has been found.
        loadMatchMeInfo();

        initViews();

    }

    @Override
    public void onBack()
    {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each code matches a startActivityForResult call in this class. Text results are applied
        // only on RESULT_OK with data present, so a cancelled edit leaves the shown value as it
        // is.
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK && data != null)
                {
                    String area = data.getStringExtra("area");
                    areaText.setText(area);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null)
                {
                    String dearName = data.getStringExtra("dearname");
                    nickNameText.setText(dearName);
                }
                break;
            case 1101:
                if (resultCode == RESULT_OK)
                {
                    // The camera wrote to the picker's photo file, so that file's path, not the
                    // returned intent, is what gets cropped.
                    Intent cropIntent = new Intent(MyDataActivity.this,CropImageActivity.class);
                    cropIntent.putExtra("path",photoPicker.getPhotoPath());
                    startActivityForResult(cropIntent,6);
                }
                break;
            case 1102:
                if (resultCode == RESULT_OK && data != null)
                {
                    Uri uriData = data.getData();
                    // A URI with an authority, such as a content URI, is resolved to a file path
                    // through the helper. One without an authority, such as a plain file URI,
                    // already carries its path.
                    if (!TextUtils.isEmpty(uriData.getAuthority()))
                    {
                        String path = NetworkUtil2.getPathFromUri(BestWillApplication.getInstance(),uriData);
                        Intent cropIntent = new Intent(MyDataActivity.this,CropImageActivity.class);
                        cropIntent.putExtra("path",path);
                        startActivityForResult(cropIntent,6);
                    }
                    else
                    {
                        Intent cropIntent = new Intent(MyDataActivity.this,CropImageActivity.class);
                        cropIntent.putExtra("path",uriData.getPath());
                        startActivityForResult(cropIntent,6);
                    }
                }
                break;
            case 6://刷新头像
            {
                // Runs for any result code. The portrait is reloaded from the local file for the
                // header URL, and a null bitmap keeps the current image.
                Bitmap bitmap = NetworkUtil2.getLocalBitmap(PersonDataInterface.getHeaderUrl());
                if (bitmap != null)
                {
                    headPortraitView.setImageBitmap(bitmap);
                }
                // Broadcasts the bestwill.login action so any receiver registered for it can react
                // to the portrait step.
                Intent intent = new Intent("bestwill.login");
                this.sendBroadcast(intent);
                break;
            }
            case 7:
                if (resultCode == RESULT_OK && data != null)
                {
                    String email = data.getStringExtra("email");
                    emailText.setText(email);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null)
                {
                    String examinationNumber = data.getStringExtra("examinationNumber");
                    examNumberText.setText(examinationNumber);
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Null when the portrait row was never tapped.
        if (photoPicker != null)
        {
            photoPicker.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("RoundRectImageView");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("RoundRectImageView");
        //更新头像
        ImageLoader.displayImage(PersonDataInterface.getHeaderUrl(), headPortraitView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang)
                .showImageForEmptyUri(R.drawable.weidenglutouxiang)
                .showImageOnFail(R.drawable.weidenglutouxiang), null, null);
    }

}
