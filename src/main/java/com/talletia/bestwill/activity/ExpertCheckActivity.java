/*
 * Collects an expert application: a real name, a mobile number, a work-card photo and agreement to
 * the notice. It uploads the photo to Alibaba Cloud OSS and then submits the registration through
 * ExpertRegisterPresenter. initData prefills the phone from the stored login name and calls
 * fetchDetail and fetchPage. The presenter answers through the InviterView callbacks:
 * showOssConfig builds the upload client, showInviter fills in the inviter, showLoading is the
 * success popup and hideLoading reports a network error. The photo comes back from
 * SelectPhotoActivity under request code 0 and is kept in workImageUrl until submit or delete.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Inviter;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertRegisterRequest;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import presenter.ExpertRegisterPresenter;

import util.SpUtils;

import view.InviterView;

import com.bumptech.glide.Glide;

public class ExpertCheckActivity extends BaseActivity implements InviterView {

    //顶部返回键
    public ImageButton backButton;

    public ImageButton pickPhotoButton;

    public RelativeLayout photoLayout;

    public ImageButton deletePhotoButton;

    public ImageView photoView;

    public TextView noticeText;

    public LinearLayout uploadLayout;

    public LinearLayout inviterLayout;

    public TextView inviterNameText;

    public Button submitButton;

    public EditText nameEdit;

    public CheckBox agreeBox;

    public ImageView workCardPreview;

    public SpUtils preferences;

    /**
     * Stays 0 unless showInviter receives a non-null inviter. It is sent as invitedId either way.
     */
    public int inviterId;

    /**
     * Null until showOssConfig runs. uploadWorkCard refuses to start while it is null.
     */
    public OSSClient ossClient;

    public ExpertRegisterPresenter presenter;

    /**
     * Built by submitRegistration just before the upload begins, and read in the upload's success
     * callback. It must therefore be assigned before uploadWorkCard is called.
     */
    public ExpertRegisterRequest registerRequest;

    public EditText phoneEdit;

    public ImageButton clearPhoneButton;

    /**
     * The photo SelectPhotoActivity returned: a content: address from the gallery, a file path from
     * the camera. Null or empty blocks submission.
     */
    public String workImageUrl;

    @Override
    public void initData() {
        presenter = new ExpertRegisterPresenter(this, this);
        preferences = new SpUtils(this);
        int userId = preferences.getInt("USER_ID");
        String cellphone = preferences.getString("USER_NAME", "");
        // Accepts an optional "+86" or "86" prefix, then '1', a digit from 3 to 9, and nine more
        // digits. For example, "13812345678" and "8613812345678" match, but "12812345678" fails on
        // its second digit and leaves the field empty.
        if (Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$").matcher(cellphone).matches()){
            phoneEdit.setText(cellphone);
        }
        presenter.fetchDetail(userId);
        presenter.fetchPage(userId);
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_check);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.expert_check_back_button);
        pickPhotoButton = findViewById(R.id.expert_check_pick_photo_button);
        photoLayout = findViewById(R.id.expert_check_photo_layout);
        photoView = findViewById(R.id.expert_check_photo_view);
        uploadLayout = findViewById(R.id.expert_check_photo_upload_layout);
        deletePhotoButton = findViewById(R.id.expert_check_photo_delete_button);
        noticeText = findViewById(R.id.expert_check_notice_text);
        submitButton = findViewById(R.id.expert_check_submit_button);
        nameEdit = findViewById(R.id.expert_check_name_edit);
        agreeBox = findViewById(R.id.expert_check_agree_box);
        inviterLayout = findViewById(R.id.expert_check_inviter_layout);
        inviterNameText = findViewById(R.id.expert_check_inviter_name_text);
        workCardPreview = findViewById(R.id.expert_check_pick_work_photo_button);
        phoneEdit = findViewById(R.id.expert_check_phone_edit);
        clearPhoneButton = findViewById(R.id.expert_check_phone_clear_button);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Changes the alpha of the whole window. showLoading dims it to 0.6 behind the popup, and the
     * popup's dismiss listener sets it back to 1.0.
     */
    public final void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Checks run in a fixed order: name, phone, photo, agreement. The first failure shows a toast
     * and returns, so nothing is built or sent.
     */
    public final void submitRegistration(){
        String name = nameEdit.getText().toString().trim();
        if(name == null || name.length() == 0){
            Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The name must consist only of characters in U+4E00 to U+9FA5. "张三" passes. "Zhang"
            // fails, and so does "张 三", because trim removes only the outer spaces.
            Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
            Matcher matcher = pattern.matcher(name);
            if (!matcher.matches()){
                Toast.makeText(this, "请输入正确的真实姓名", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String cellphone = phoneEdit.getText().toString().trim();
        if(cellphone == null || cellphone.length() == 0){
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The same mobile pattern that initData uses for prefilling.
            Pattern pattern = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");
            Matcher matcher = pattern.matcher(cellphone);
            if (!matcher.matches()){
                Toast.makeText(this, "输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if(workImageUrl == null || workImageUrl.length() == 0){
            Toast.makeText(this, "证件照不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!agreeBox.isChecked()){
            Toast.makeText(this, "尚未同意“示例应用名师注册须知”", Toast.LENGTH_SHORT).show();
            return;
        }
        // Object key from the current milliseconds and a random 0 to 999, joined without padding.
        // For example, 1234 ms and 56 give "workImage/android123456".
        String key = "workImage/android" + System.currentTimeMillis() + new Random().nextInt(1000);
        registerRequest = new ExpertRegisterRequest();
        registerRequest.setInvitedId(inviterId);
        registerRequest.setCellphone(cellphone);
        registerRequest.setName(name);
        registerRequest.setPassword(preferences.getString("USER_PASSWORD", ""));
        registerRequest.setUserId(preferences.getInt("USER_ID"));
        // The work-card address is built from the same key plus ".jpg" that uploadWorkCard stores
        // the object under, so it matches the uploaded file.
        registerRequest.setWorkCardUrl(ServerHost.url("http://media-bucket.example/") + key + ".jpg");
        // Defaults to "广东" when no origin is stored, the same default ExpertCityActivity uses.
        registerRequest.setStudents(preferences.getString("STUDENTS_ORIGIN", "广东"));
        showLoading2();
        // The upload comes first. The registration is submitted only from the upload's success
        // callback.
        uploadWorkCard(key, workImageUrl);
    }

    /**
     * Puts the photo under key + ".jpg" in the bucket. On success the prepared
     * registerRequest is submitted.
     */
    public final void uploadWorkCard(String key, final String uploadFilePath){
        // Without a client, the loading state is closed and fetchPage is called again, the same
        // call initData makes at start.
        if(ossClient == null){
            Toast.makeText(this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
            hideLoading2();
            presenter.fetchPage(preferences.getInt("USER_ID"));
            return;
        }
        // Gallery picks arrive as "content:" addresses and are uploaded through a Uri. Anything
        // else is treated as a local file path.
        PutObjectRequest put = uploadFilePath.startsWith("content:")
                ? new PutObjectRequest("media-bucket", key + ".jpg", Uri.parse(uploadFilePath))
                : new PutObjectRequest("media-bucket", key + ".jpg", uploadFilePath);
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // registerRequest already holds the key-based work-card address, so the server
                // receives the registration only after the file exists.
                presenter.submitRegister(registerRequest);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // OSS回调运行在子线程，提示需在主线程显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        Toast.makeText(ExpertCheckActivity.this, "网络错误，请检查网络后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 收到OSS配置信息后创建OSS客户端
     * @param ossConfig   返回的Oss配置信息
     */
    @Override
    public void showOssConfig(OssConfig ossConfig) {
        // Temporary STS credentials: the key id, secret and security token all come from the
        // server's OssConfig, so uploads work only as long as that token is valid.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossConfig.getKeyId(), ossConfig.getKeySecret() , ossConfig.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        String endpoint = ServerHost.url("https://oss-cn-shenzhen.aliyuncs.com");
        ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * 获取邀请者信息后设置显示
     */
    @Override
    public void showInviter(Inviter inviter) {
        // Closes the loading state started in initData. A null inviter leaves the inviter layout
        // as laid out and inviterId unchanged.
        hideLoading2();
        if(inviter != null){
            inviterLayout.setVisibility(View.VISIBLE);
            inviterNameText.setText(inviter.getExpertName());
            inviterId = inviter.getExpertId();
        }
    }

    @Override
    public void showLoading() {
        // Success path: closes loading, dims the window, and shows a centered "submitted" popup.
        hideLoading2();
        setWindowAlpha(0.6f);
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_form_submitted, null, true);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setContentView(contentView);
        // A background drawable, even an empty one, lets the outside-touch and focus settings
        // close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(uploadLayout, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // The Handler uses the calling thread's looper. After 1500 ms it dismisses the popup,
        // which also restores the alpha, and closes the screen.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop.dismiss();
                finish();
            }
        },1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call for the photo picker. Glide loads
        // the returned string whether it is a content address or a file path.
        if(resultCode == RESULT_OK && requestCode == 0){
            photoLayout.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
            workImageUrl = data.getStringExtra("imageUrl");
            Glide.with(this).load(workImageUrl).into(photoView);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            finish();
        } else if(v == pickPhotoButton){
            Intent intent = new Intent(this, SelectPhotoActivity.class);
            intent.putExtra("type", "work");
            startActivityForResult(intent, 0);
        } else if(v == deletePhotoButton){
            // Shows the upload area again and clears workImageUrl, so submitting is blocked until
            // a new photo is chosen.
            uploadLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);
            workImageUrl = null;
        } else if(v == noticeText){
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("title", "老师注册须知");
            intent.putExtra("url", ServerHost.url("https://media-bucket.example/document/%E5%90%8D%E5%B8%88%E6%B3%A8%E5%86%8C%E9%A1%BB%E7%9F%A5.html"));
            startActivity(intent);
        } else if(v == submitButton){
            submitRegistration();
        } else if(v == workCardPreview){
            // Tapping workCardPreview clears nameEdit.
            nameEdit.setText("");
        } else if(v == clearPhoneButton){
            phoneEdit.setText("");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //界面暂停时友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //界面继续时友盟统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
