/*
 * Collects a teacher's registration details, checks the phone number with an SMS code, uploads
 * attachments and ID images, and then sends an expert registration request. submitRegistration
 * validates the form. If the phone is unverified or has changed, it sets submitPending and hands
 * off to checkVerifyCode. onVerifySuccess then records the verified phone and calls
 * submitRegistration again to finish. The flags codeSent, verifying and submitPending are shared
 * across these callbacks and decide which step may run. The name and the verified phone are kept
 * in default shared preferences and restored into the fields on create.
 */
package com.talletia.bestwill.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.smssdk.SMSSDK;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.ExitListener;
import com.talletia.bestwill.app.MobCodeActivity;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.req.ExpertRegistInput;
import com.talletia.bestwill.fragment.AttachmentFragment;
import com.talletia.bestwill.fragment.CardFragment;
import com.talletia.bestwill.fragment.FormSection;
import com.talletia.bestwill.model.TeacherAccount;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.EditTextUtil;
import com.talletia.bestwill.util.InputValidator;
import com.talletia.bestwilldata.entity.ImageUrl;
import com.talletia.bestwilldata.exception.HttpException;
import util.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RegisterTeacherActivity extends MobCodeActivity implements View.OnClickListener, View.OnFocusChangeListener, ExitListener {

    private EditText nameInput;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private Button registerButton;

    // 验证相关对象
    private Button codeButton;
    private ProgressBar progressBar;
    private ImageView verifyIcon;
    /**
     * Seconds left before the code button may be used again; set to 60 by initTitleBar and counted
     * down by message 11.
     */
    private int countdownSeconds;

    private List<FormSection> formSections;

    /**
     * Holds the saved or entered account data; its phone is only replaced by a phone that has
     * passed verification, or by an empty string on clear.
     */
    private TeacherAccount teacherInfo = null;

    // 验证码结果相关变量
    private String phone = null;
    private String verifyCode = null;
    /**
     * True while a registration attempt waits on code verification, so a successful verification
     * resumes submitRegistration.
     */
    private boolean submitPending = false;
    /**
     * Guards against starting a second verification while one is in flight.
     */
    private boolean verifying = false;
    /**
     * Set once a code has been requested; checkVerifyCode refuses to run until it is true.
     */
    private boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化界面
        setContentView(R.layout.activity_teacher_register);

        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");//启动短信及验证码功能

        setTitle("老师注册");

        // teacherInfo must be loaded before fillFields reads it, and views must be found before
        // listeners are bound.
        loadSavedInfo();
        initViews6();
        bindListeners();
        fillFields();
        initFormSections();
    }

    @Override
    protected void onDestroy() {
        saveInfo();
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        // Starts the resend countdown: the button is disabled and message 11 ticks it down once a
        // second in handleMessage2.
        countdownSeconds = 60;
        codeButton.setEnabled(false);
        sendEmptyMessage(11);
    }

    @Override
    protected void onCodeVerified() {
        // Re-enables the button and clears codeSent, so the user has to request a new code before
        // a check is allowed.
        codeButton.setEnabled(true);
        codeSent = false;
        showError("验证码发送失败");
    }

    @Override
    protected void onVerifySuccess() {
        verifying = false;
        progressBar.setVisibility(View.GONE);
        verifyIcon.setVisibility(View.VISIBLE);
        verifyIcon.setImageResource(R.drawable.teacher_icon_right);
        // Only at this point does the phone count as verified; submitRegistration compares it with
        // the current input.
        teacherInfo.setPhone(phone);
        if (submitPending) {
            submitRegistration();
        }
    }

    @Override
    protected void onVerifyError() {
        verifying = false;
        progressBar.setVisibility(View.GONE);
        verifyIcon.setVisibility(View.VISIBLE);
        verifyIcon.setImageResource(R.drawable.teacher_icon_wrong);
        showError("验证码出错");
        postDismissProgress();
        // Clears the pending submit so a later successful check does not register without a new
        // tap.
        submitPending = false;
    }

    /**
     * 初始化控件
     */
    private void initViews6() {
        nameInput = (EditText) findViewById(R.id.teacher_edit_name);
        phoneInput = (EditText) findViewById(R.id.teacher_edit_phone);
        EditTextUtil.setupPhoneInput(phoneInput);
        codeInput = (EditText) findViewById(R.id.teacher_edit_code);
        passwordInput = (EditText) findViewById(R.id.teacher_edit_password);
        registerButton = (Button) findViewById(R.id.teacher_btn_register);
        codeButton = (Button) findViewById(R.id.teacher_btn_code);
        progressBar = (ProgressBar) findViewById(R.id.teacher_progress_verify);
        verifyIcon = (ImageView) findViewById(R.id.teacher_image_verify);

        // Register button size comes from DensityUtil scaling; the margins are converted from dp
        // to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.toWidth(299), DensityUtil.toHeight(54));
        params.setMargins(DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 68.0F),
                DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 50.0F));

        registerButton.setLayoutParams(params);
    }

    private void loadSavedInfo() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        teacherInfo = new TeacherAccount();

        teacherInfo.setName(preferences.getString("KEY_MODEL_TEACHER_NAME", ""));
        teacherInfo.setPassword(preferences.getString("KEY_MODEL_TEACHER_PASSWORD", ""));
        teacherInfo.setPhone(preferences.getString("KEY_MODEL_TEACHER_PHONE", ""));
    }

    private void saveInfo() {
        // The password is not written here, only name and phone; after a successful registration
        // both are empty because clearTeacherInfo ran before finish.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();

        editor.putString("KEY_MODEL_TEACHER_NAME", teacherInfo.getName());
        editor.putString("KEY_MODEL_TEACHER_PHONE", teacherInfo.getPhone());

        editor.commit();
    }

    private void fillFields() {
        nameInput.setText(teacherInfo.getName());
        EditTextUtil.setPhoneText(phoneInput, teacherInfo.getPhone());
        passwordInput.setText(teacherInfo.getPassword());
        // A stored phone has already passed verification, so the code field hints that no new code
        // is needed unless the number is changed.
        if (!TextUtils.isEmpty(teacherInfo.getPhone())) codeInput.setHint("已验证");
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codeInput.setOnFocusChangeListener(this);
    }

    private void initFormSections() {
        this.formSections = new ArrayList<FormSection>();

        // After the activity is recreated, the fragments may already be attached; reusing them
        // avoids adding a second copy to each container.
        Fragment cardInfoFragment = getFragmentManager().findFragmentById(R.id.teacher_container_card);
        if (cardInfoFragment == null) cardInfoFragment = new CardFragment();
        Fragment attachmentFragment = getFragmentManager().findFragmentById(R.id.teacher_container_attach);
        if (attachmentFragment == null) attachmentFragment = new AttachmentFragment();

        if (!cardInfoFragment.isAdded()) {
            getFragmentManager().beginTransaction().add(R.id.teacher_container_card, cardInfoFragment).commit();
        }
        if (!attachmentFragment.isAdded()) {
            getFragmentManager().beginTransaction().add(R.id.teacher_container_attach, attachmentFragment).commit();
        }

        // Both fragments must implement FormSection, or this cast throws ClassCastException.
        formSections.add((FormSection) cardInfoFragment);
        formSections.add((FormSection) attachmentFragment);
    }

    // 提交老师注册信息
    private void submitRegistration() {

        String pwdCode="";
        try {
            // The hash is stored in teacherInfo, but validation below checks the raw text; if
            // hashing throws, an empty string is stored instead.
            pwdCode= Md5Utils.md5(passwordInput.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        teacherInfo.setName(nameInput.getText().toString());
        teacherInfo.setPassword(pwdCode);

        // 检查必填项
        {
            // 1. 检查姓名
            String errorMessage = InputValidator.validateName(teacherInfo.getName());
            if (errorMessage != null) {
                showError(errorMessage);
                nameInput.requestFocus();
                return;
            }
            // 2. 检查密码
            errorMessage = InputValidator.validatePassword(passwordInput.getText().toString());
            if (errorMessage != null) {
                showError(errorMessage);
                passwordInput.requestFocus();
                return;
            }
            // 3. 检查各表单信息
            if (formSections != null) {
                for (FormSection formSection : formSections) {
                    if (!formSection.isValid()) {
                        return;
                    }
                }
            }
        }

        // Set before the phone check so that, if verification is needed, onVerifySuccess knows to
        // come back here.
        submitPending = true;

        // 4. 如果手机没有验证过，或者和当前输入不一致，就需要重新验证手机
        if (TextUtils.isEmpty(teacherInfo.getPhone()) ||
                !teacherInfo.getPhone().equals(EditTextUtil.getPhoneNumber(phoneInput))) {
            checkVerifyCode();
            return;
        }

        postShowProgress();
        loadData(new ActivityCallback() {

            @Override
            public boolean execute() throws Exception {
                // Each section adds its own keys; this code reads fileInfoUrls, idCardUrls and
                // textInfo.
                Map<String, Object> formData = new HashMap<String, Object>();
                if (formSections != null) {
                    for (FormSection formSection : formSections) {
                        formSection.collectData(formData);
                    }
                }

                ExpertRegistInput input = new ExpertRegistInput();
                input.setDevice(null);
                // Uploads run inside execute, before the request is sent, and any HttpException or
                // JSONException goes to onComplete.
                input.setFileInfoUrls(uploadFiles((List<String>) formData.get("fileInfoUrls")));
                input.setIdCardUrls(uploadImages((List<String>) formData.get("idCardUrls")));
                input.setPhone(teacherInfo.getPhone());
                input.setPwd(teacherInfo.getPassword());
                input.setRealName(teacherInfo.getName());
                input.setTextInfo((String) formData.get("textInfo"));

                NetInterface_Expert.expertRegist(input);
                return false;
            }

            @Override
            public void onComplete(Exception e) {
                postDismissProgress();
                submitPending = false;
                // On success the saved account and the sections are cleared so onDestroy does not
                // save them, and then the screen closes.
                if (e == null) {
                    showError("注册成功，请等待审核！");
                    MobclickAgent.onEvent(RegisterTeacherActivity.this, "teacher_register");

                    clearTeacherInfo();
                    finish();
                }
            }

        });
    }

    /**
     * Uploads each local image path and joins the returned URLs with ";", dropping the final
     * separator; two uploads returning u1 and u2 give "u1;u2". A null or empty list returns null.
     */
    private String uploadImages(List<String> list) throws HttpException {
        String credentialUrls = null;
        if (list != null && list.size() != 0) {
            credentialUrls = "";
            for (String url : list) {
                ImageUrl result = NetInterface.getInstance().upLoadImage(url, teacherInfo.getPhone(), teacherInfo.getPassword(), NetInterface.UploadImageFlag.regist);
                if (result != null && result.getUrl() != null) {
                    credentialUrls += result.getUrl() + ";";
                }
            }
            credentialUrls = credentialUrls.substring(0, credentialUrls.length() - 1);
        }
        return credentialUrls;
    }

    /**
     * Uploads each attachment path as a File and joins the returned URLs with ";"; for example,
     * paths a and b giving x and y return "x;y". A null or empty list returns null.
     */
    protected String uploadFiles(List<String> list) throws HttpException, JSONException {
        String attachmentUrls = null;
        if (list != null && list.size() != 0) {
            attachmentUrls = "";
            for (String attachment : list) {
                String url = NetInterface.getInstance().uploadFile(new File(attachment), NetInterface.UploadFileFlag.regist);
                attachmentUrls += url + ";";
            }
            attachmentUrls = attachmentUrls.substring(0, attachmentUrls.length() - 1);
        }
        return attachmentUrls;
    }

    protected void clearTeacherInfo() {
        teacherInfo.setPhone("");
        teacherInfo.setPassword("");
        teacherInfo.setName("");
        if (formSections != null) {
            for (FormSection formSection : formSections) {
                formSection.clear();
            }
        }
    }

    @Override
    protected void goBack() {
        // Both the title bar back action and the system back key ask for confirmation instead of
        // closing directly.
        confirmDiscard();
    }

    @Override
    public void onBackPressed() {
        confirmDiscard();
    }

    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示");
        builder.setMessage("是否放弃编辑注册信息");

        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing a dialog on an activity that is already finishing would fail with a window token
        // error, so it is skipped.
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_btn_register:
                submitRegistration();
                break;
            case R.id.teacher_btn_code:
                // The number is read through EditTextUtil because setupPhoneInput formats the
                // field; getPhoneNumber supplies the number used for the code request.
                String phone = EditTextUtil.getPhoneNumber(phoneInput);
                requestVerifyCode(phone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.teacher_edit_code:
                // Runs when the code field gains or loses focus, once at least four characters
                // have been typed, so leaving the field checks the code early.
                if (codeInput.getText().toString().length() >= 4) {
                    checkVerifyCode();
                }
                break;
            default:
                break;
        }
    }

    // 校验验证码
    private void checkVerifyCode() {
        // Order matters: the code must have been requested, the code and phone must pass
        // validation, and only then is the verifying guard taken.
        if (!codeSent) {
            showError("请先获取验证码");
            return;
        }
        // Saved in fields so onVerifySuccess can read the phone that was checked.
        phone = EditTextUtil.getPhoneNumber(phoneInput);
        verifyCode = codeInput.getText().toString();

        String errorMessage = InputValidator.validateCode(verifyCode);
        if (errorMessage != null) {
            showError(errorMessage);
            return;
        }

        errorMessage = InputValidator.validatePhone(phone);
        if (errorMessage != null) {
            showError(errorMessage);
            return;
        }

        if (verifying) return;
        verifying = true;

        progressBar.setVisibility(View.VISIBLE);

        // A full-screen progress is shown only when a registration waits on this check;
        // onVerifyError dismisses it.
        if (submitPending) {
            postShowProgress();
        }
        submitCode(phone, verifyCode);
    }

    private void requestVerifyCode(String phone) {
        String errorMessage = InputValidator.validatePhone(phone);
        if (errorMessage != null) {
            showError(errorMessage);
            return;
        }
        requestCode(phone);
        // Set after requestCode returns, whatever the send result; onCodeVerified clears it again.
        codeSent = true;
    }


    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 11:
                // Trace from 60: the button shows 60, the count drops to 59 and the next tick is
                // scheduled 1000 ms later. When the tick showing 1 drops the count to 0, the
                // button is re-enabled and its text is reset in that same tick.
                codeButton.setText(countdownSeconds + "s 再发送");
                codeButton.setBackgroundResource(R.drawable.d_blue_six_gray_septal_line_btn);
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    codeButton.setEnabled(true);
                    codeButton.setText("获取验证码");
                    codeButton.setBackgroundResource(R.drawable.d_blue_seven_dark_btn);
                } else {
                    sendMessageDelayed(11, 1000);
                }
                break;
        }
        super.handleMessage2(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session and page tracking is paired with onPause so each visit is timed under the
        // same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TeacherRegisterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TeacherRegisterActivity");
    }
}
