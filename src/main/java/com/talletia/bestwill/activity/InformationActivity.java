/*
 * Lets the user edit a profile (nickname and head image) and a middle-school record (city,
 * district, school, class name), acting as the MidSchoolView that SchoolPresenter calls back with
 * results. initData reads stored user values, asks the presenter for the saved school record and
 * builds the picker popup. A submit tap starts two independent flows. The profile flow may first
 * upload a new image to Alibaba Cloud OSS before the presenter saves the form, and the school flow
 * sends a MidSchoolRequest. Each flow sets its own flag, uploadDone or saveDone, and the screen
 * finishes as soon as both flags are true, whichever finishes last.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.MidSchool;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.MidSchoolRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.adapter.StringChoiceAdapter;
import presenter.SchoolPresenter;
import app.recycler.CircleCropTransform;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.MidSchoolView;
import com.bumptech.glide.Glide;

/**
 * Screen controller that owns all view references, the picker popup and the two completion flags;
 * presenter callbacks land in the overridden MidSchoolView methods below.
 */
public class InformationActivity extends BaseActivity implements MidSchoolView {
    public ImageButton backButton;
    public LinearLayout headImageLayout;//头像外层layout
    public ImageView headImageView;
    public EditText nickNameInput;//昵称输入框
    public LinearLayout rootLayout;//最外层的layout
    public Button submitButton;//提交修改按钮
    public LinearLayout provinceLayout;//地区
    public LinearLayout cityLayout;//区/县
    public LinearLayout schoolLayout;//学校
    public TextView cityText;
    public TextView districtText;
    public TextView schoolText;
    public EditText classNameInput;
    public ImageButton clearButton;//清除班级输入框
    public LinearLayout progressLayout;//显示进度

    /**
     * Preference wrapper, created in initData; it supplies user id, name, password, province and
     * head image URL, and receives the new nickname and head image after a successful save.
     */
    public SpUtils userPrefs;
    public String headImageUrl;
    public String originalNickName;
    /**
     * The four original school values are filled in showMidSchool and compared in
     * submitSchoolInfo, so an unchanged form sends no request.
     */
    public String originalCity;
    public String originalDistrict;
    public String originalSchool;
    public String originalClassName;
    /**
     * Stays null until SelectPhotoActivity returns a picked image; submitProfile uses null to mean
     * "keep the current head image".
     */
    public String localImagePath;
    public PopupWindow popupWindow;//地区、区/县、学校选择弹框
    public MidSchoolRequest midSchoolRequest;
    public SchoolPresenter presenter;
    public TextView popupTitle;
    public RecyclerView popupList;

    /**
     * saveDone marks the school-info flow finished and uploadDone marks the profile flow finished;
     * each completion path sets its own flag, then finishes the screen only if the other flag is
     * already true.
     */
    public boolean saveDone=false;
    public boolean uploadDone=false;
    public OSS ossClient;//阿里云对象存储客户端
    /**
     * Built fresh by each submitProfile call and read back in showEmpty to store the saved
     * nickname and head image URL.
     */
    public HashMap<String,String> formData;
    public int pendingCount=0;

    @Override
    public void showEmpty() {
        hideLoading2();
        setResult(RESULT_OK);
        userPrefs.putString2("USER_NICKNAME", formData.get("nickName"));
        userPrefs.putString2("USER_IMAGEHEAD", formData.get("headImageUrl"));
        uploadDone=true;
        if(saveDone){
            finish();
        }
    }
    //用户信息保存失败
    @Override
    public void hideLoading() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
        uploadDone=true;
        if(saveDone){
            finish();
        }
    }

    @Override
    public void showSchoolNames(final ArrayList<String> arrayList,final int level) {
        // Anchored at the bottom of the window and dims the activity to 0.6 alpha; the dismiss
        // listener set in initPopup restores full alpha.
        popupWindow.showAtLocation(submitButton, Gravity.BOTTOM,0,0);
        applyWindowAlpha(0.6f);
        if(level==0) {
            if (popupTitle != null) {
                popupTitle.setText("选择地区");
            }
            final String province=cityText.getText().toString();
            popupList.setLayoutManager(new MyLinearLayoutManager(this));
            final StringChoiceAdapter adapter = new  StringChoiceAdapter(this, arrayList,province);
            popupList.setAdapter(adapter);
            adapter.setClickListener(new StringChoiceAdapter.OnChoiceClickListener() {
                @Override
                public void onItemClick(int position) {
                    popupWindow.dismiss();
                    cityText.setText(arrayList.get(position));
                    // Picking an area chains straight into the district request, and picking a
                    // district chains into the school request, so one tap walks the user down the
                    // levels.
                    requestRegion(level + 1);
                }
            });
        }else if(level==1){
            if (popupTitle != null) {
                popupTitle.setText("选择区/县");
            }
            final String district=districtText.getText().toString();
            popupList.setLayoutManager(new MyLinearLayoutManager(this));
            final StringChoiceAdapter adapter = new  StringChoiceAdapter(this, arrayList,district);
            popupList.setAdapter(adapter);
            adapter.setClickListener(new StringChoiceAdapter.OnChoiceClickListener() {
                @Override
                public void onItemClick(int position) {
                    popupWindow.dismiss();
                    districtText.setText(arrayList.get(position));
                    requestRegion(level + 1);
                }
            });

        }else if(level==2){
            // At this level every setup step sits inside the title null check, so with no title
            // view the popup is shown with whatever list it last had.
            if (popupTitle != null) {
                popupTitle.setText("选择学校");
                final String school=schoolText.getText().toString();
                popupList.setLayoutManager(new MyLinearLayoutManager(this));
                final StringChoiceAdapter adapter = new  StringChoiceAdapter(this, arrayList,school);
                popupList.setAdapter(adapter);
                adapter.setClickListener(new StringChoiceAdapter.OnChoiceClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The school level ends the chain, so it only writes the choice and closes
                        // the popup.
                        schoolText.setText(arrayList.get(position));
                        popupWindow.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void showLoading() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
        saveDone=true;
        if(uploadDone){
            finish();
        }
    }
    @Override
    public void initListeners() {
        // Tapping anywhere on the outer layout moves focus off the inputs and closes the keyboard.
        // Returning false lets the touch keep travelling to child views.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把焦点移动到最外侧容器
                rootLayout.requestFocus();
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nickNameInput.getWindowToken(), 0);
                return false;
            }
        });
        //点击回车键也隐藏输入法
        nickNameInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter is consumed, so the key-up event falls through to
                // default handling.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    rootLayout.requestFocus();
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nickNameInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.personalInfor_back);
        headImageLayout = (LinearLayout) findViewById(R.id.personalInfor_headImageLayout);
        headImageView = (ImageView) findViewById(R.id.personalInfor_headImage);
        nickNameInput = (EditText) findViewById(R.id.nickName);
        rootLayout=(LinearLayout)findViewById(R.id.personalInfor_linearLayout);
        submitButton=(Button)this.findViewById(R.id.btn_submit_personi);
        provinceLayout=(LinearLayout)findViewById(R.id.province_layout);
        cityLayout=(LinearLayout)findViewById(R.id.city_layout);
        schoolLayout=(LinearLayout)findViewById(R.id.school_layout);
        cityText=(TextView)findViewById(R.id.city) ;
        districtText=(TextView)findViewById(R.id.district);
        schoolText=(TextView)findViewById(R.id.school);
        classNameInput=(EditText)findViewById(R.id.className);
        clearButton=(ImageButton)findViewById(R.id.clear_className);
        progressLayout=(LinearLayout)findViewById(R.id.ll_progressbar);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_personal_information);
        // Registers this screen with the application instance through addActivity.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void showMidSchool(MidSchool school) {
        hideLoading2();
        if(school==null){
            return;
        }
        originalCity=school.getCity();
        originalDistrict=school.getDistrict();
        originalSchool=school.getSchool();
        originalClassName=school.getClassName();
        if(originalCity!=null&&!TextUtils.equals(originalCity,"")){
            cityText.setText(originalCity);
        }
        if(originalDistrict!=null&&!TextUtils.equals(originalDistrict,"")){
            districtText.setText(originalDistrict);
        }
        if(originalSchool!=null&&!TextUtils.equals(originalSchool,"")){
            schoolText.setText(originalSchool);
        }
        if(originalClassName!=null&&!TextUtils.equals(originalClassName,"")){
            classNameInput.setText(originalClassName);
        }
    }

    @Override
    public void initData() {
        //准备加载图片的数据
        userPrefs=new SpUtils(this);
        headImageUrl=userPrefs.getString("USER_IMAGEHEAD","");
        String userType = userPrefs.getString("USER_TYPE", "vistor");
        // The placeholder depends on the stored user type: "expert" gets user4, while "vip" and
        // any other or missing type get user2. Every branch applies the same circle crop.
        if(TextUtils.equals(userType,"vip")){
            Glide.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.user2)
                    .transform(new CircleCropTransform(this))
                    .into(headImageView);
        }else  if(TextUtils.equals(userType,"expert")){
            Glide.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.user4)
                    .transform(new CircleCropTransform(this))
                    .into(headImageView);
        }else {
            Glide.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.user2)
                    .transform(new CircleCropTransform(this))
                    .into(headImageView);
        }

        originalNickName=userPrefs.getString("USER_NICKNAME","");
        nickNameInput.setText(originalNickName);
        // The presenter is given this activity as both context and view, so its results return
        // through the MidSchoolView overrides.
        presenter=new SchoolPresenter(this,this);
        int userId=userPrefs.getInt("USER_ID");
        presenter.loadSchoolDetail(userId);
        presenter.loadSchool(userId);
        // The loading state set here is cleared in showMidSchool, which calls hideLoading2.
        showLoading2();
        // The popup must exist before any showSchoolNames call, because that method uses
        // popupWindow, popupTitle and popupList without checking them.
        initPopup();

    }
    public final void initPopup(){
        View popupView=LayoutInflater.from(this).inflate(R.layout.popup_school_choose,null);
        final int w = ViewGroup.LayoutParams.MATCH_PARENT;
        // The fixed 350dp height is converted to pixels for the current screen density; the width
        // fills the parent.
        final int h = DensityUtil.dp2px(this, 350.0F);
        popupWindow=new PopupWindow(popupView, w,h);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setContentView(popupView);
        // A background drawable, here one with no bitmap, is set together with outside-touchable
        // so taps outside the popup dismiss it. Focusable lets the popup take key input such as
        // back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyWindowAlpha(1.0f);
            }
        });
        View cancelView=popupView.findViewById(R.id.sc_img_close);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupTitle =(TextView) popupView.findViewById(R.id.sc_title);
        popupList = (RecyclerView) popupView.findViewById(R.id.recycler_view);
    }
    /**
     * 提交修改的信息
     */
    public final void submitProfile(){
        // Builds the profile form from the stored login name and password plus the trimmed
        // nickname, then either skips, saves directly or uploads first.
        String name=userPrefs.getString("USER_NAME","");
        // The object key is a timestamp followed by a random number from 0 to 999 with no
        // separator; for example, millis 123456 and random 7 give "headImage/android1234567".
        String imageUrl="headImage/android"+System.currentTimeMillis()+new Random().nextInt(1000);
        formData=new HashMap<>(3);
        formData.put("name",name);
        formData.put("nickName",nickNameInput.getText().toString().trim());
        formData.put("pwd",userPrefs.getString("USER_PASSWORD",""));
        // Nothing changed when the trimmed nickname equals the stored one and no photo was picked.
        // The flow is then marked done without any request, and the screen finishes at once if the
        // school flow already has.
        if(TextUtils.equals(originalNickName,nickNameInput.getText().toString().trim())&&localImagePath==null){
            uploadDone=true;
            if(saveDone){
                finish();
            }
            return;
        }
        showLoading2();
        if(localImagePath==null){
            // With no new photo, the current stored head image URL is resent alongside the new
            // nickname.
            formData.put("headImageUrl",headImageUrl);
            presenter.queryWithParams(formData);
        }else {
            // The public URL of the object is written into the form before uploading; the form is
            // only sent after the upload succeeds.
            formData.put("headImageUrl",ServerHost.url("http://app-bucket.example/")+imageUrl+".jpg");
            uploadHeadImage(imageUrl,localImagePath);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Success path of the school-info save: it marks the school flow finished.
        hideLoading2();
        saveDone=true;
        if(uploadDone){
            finish();
        }
    }
    @Override
    public void onSaveFailed() {
        // The school flow flag is not set here, so this failure path leaves the screen open and
        // shows the progress layout.
        hideLoading2();
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 提交中学信息
     */
    public final void submitSchoolInfo(){
        // Reads all four fields as displayed; a field never set shows the layout's default text,
        // and that text is what gets compared and sent.
        String city=cityText.getText().toString();
        String district=districtText.getText().toString();
        String school=schoolText.getText().toString();
        String className=classNameInput.getText().toString();
        if(TextUtils.equals(city,originalCity)&&TextUtils.equals(district,originalDistrict)
                &&TextUtils.equals(school,originalSchool)
                &&TextUtils.equals(className,originalClassName)){
            saveDone=true;
            if(uploadDone){
                finish();
            }
        }else{
            int userId=userPrefs.getInt("USER_ID");
            // The province comes from the stored student origin, defaulting to "广东", and not from
            // any field on this screen.
            String origin=userPrefs.getString("STUDENTS_ORIGIN","广东");
            midSchoolRequest=new MidSchoolRequest();
            midSchoolRequest.setCity(city);
            midSchoolRequest.setDistrict(district);
            midSchoolRequest.setSchool(school);
            midSchoolRequest.setClassName(className);
            midSchoolRequest.setUserId(userId);
            midSchoolRequest.setProvince(origin);
            presenter.submitSchoolRequest(midSchoolRequest);
        }
    }

    @Override
    public void showOssConfig(OssConfig ossConfig) {
        // Builds an OSS client from the temporary STS key id, secret and security token that the
        // presenter delivers. uploadHeadImage reports a network error while this client is still
        // null.
        OSSStsTokenCredentialProvider credentialProvider=new OSSStsTokenCredentialProvider(
                ossConfig.getKeyId(),
                ossConfig.getKeySecret(),
                ossConfig.getSecurityToken()
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(getApplicationContext(), ServerHost.url("https://oss-cn-shenzhen.aliyuncs.com"), credentialProvider);
    }

    /**
     * 请求地区
     */
    public final void requestRegion(final int level){
        // Each level falls back to the nearest level whose parent value is present. For example,
        // with an area chosen but no district, a level 2 request loads districts at level 1, so
        // the popup opens at the district step.
        String province=userPrefs.getString("STUDENTS_ORIGIN","广东");
        //请求省内的地区
        if(level==0){
            presenter.loadSchoolPage(level,province);
        }
        //请求地区下的区/县，未选地区时先请求地区
        else if(level==1){
            String city=cityText.getText().toString();
            if(city==null||city.length()<=0){
                presenter.loadSchoolPage(0,province);
            }else {
                //请求区/县
                presenter.loadSchoolByRegion(level, province, city);
            }
        }
        //请求区/县下的学校
        else if(level==2){
            String city=cityText.getText().toString();
            //含有地区，才能取得区/县的列表
            if(city==null||city.length()<=0){
                presenter.loadSchoolPage(0,province);
            }else {
                String district = districtText.getText().toString();
                //未选区/县时先请求区/县
                if (district == null || district.length() <= 0) {
                    presenter.loadSchoolByRegion(1, province, city);
                }else {
                    presenter.loadSchoolBySearch(level, province, city, district);
                }
            }
        }
    }
    /**
     * 使用异步上传图片到阿里云
     * @param imageUrl 图片在阿里云中的路径
     * @param localImagePath 图片在手机端的路径（相册照片是 content: 地址，拍照是文件路径）
     */
    public final void uploadHeadImage(String imageUrl,String localImagePath){
        // Without an OSS client the upload cannot start, so this is handled like a failed upload:
        // the profile flow is marked done and no save is sent.
        if(ossClient==null){
            Toast.makeText(this,"网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
            hideLoading2();
            uploadDone=true;
            if(saveDone){
                finish();
            }
            return;
        }
        // Gallery picks arrive as content: URIs and camera shots as file paths, and each needs its
        // own PutObjectRequest constructor. The object key gets a .jpg suffix to match the URL
        // already placed in formData.
        PutObjectRequest put=localImagePath.startsWith("content:")
                ?new PutObjectRequest("app-bucket",imageUrl+".jpg",Uri.parse(localImagePath))
                :new PutObjectRequest("app-bucket",imageUrl+".jpg",localImagePath);
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The form already holds the uploaded image's URL, so the profile save happens
                // only after the image exists in the bucket.
                presenter.queryWithParams(formData);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //OSS回调运行在子线程，提示和关闭页面需在主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        Toast.makeText(InformationActivity.this,"网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
                        uploadDone=true;
                        // uploadDone was set just above, so the result depends only on saveDone.
                        if(uploadDone&&saveDone){
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the SelectPhotoActivity launch in onClick; the picked path
        // arrives in the "imageUrl" extra.
        if (resultCode == RESULT_OK) {
            if(requestCode==0) {
                localImagePath=data.getStringExtra("imageUrl");
                // Memory and disk caching are skipped so the preview is loaded from the picked
                // image rather than served from an earlier cached load.
                Glide.with(this)
                        .load(localImagePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.user2)
                        .transform(new CircleCropTransform(this))
                        .into(headImageView);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity against the fields filled in initViews.
        if (v == backButton) {
            finish();
        } else if(v==headImageLayout){
            Intent intent=new Intent(this, SelectPhotoActivity.class);
            intent.putExtra("type","head");
            startActivityForResult(intent,0);
        }else if(v==submitButton){
            // Both flows start on one tap. If neither form changed, submitProfile sets uploadDone
            // and submitSchoolInfo then sets saveDone and finishes the screen.
            submitProfile();
            submitSchoolInfo();
        }else if(v==provinceLayout){
            requestRegion(0);
        }else if(v==cityLayout){
            requestRegion(1);
        }else if(v==schoolLayout){
            requestRegion(2);
        }else if(v==clearButton){
            classNameInput.setText("");
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onPause() {
        super.onPause();
        // The paired Umeng MobclickAgent pause and resume calls let the analytics library time how
        // long this page is in use.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    /**
     * Changes the alpha of the whole activity window; showSchoolNames dims it and the popup's
     * dismiss listener restores it.
     */
    public final void applyWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
