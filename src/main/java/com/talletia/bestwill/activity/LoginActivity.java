/*
 * Runs the login screen. Two text watchers keep `canLogin` in step with the phone and password
 * fields. Click handlers route each button to a `LoginPresenter2` call, and the password, SMS and
 * QQ routes first require the agreement box to be ticked. The presenter reports back through the
 * `LoginView` callbacks `showLoginSuccess` and `showAutoLogin`. Both write the user profile and
 * token into `SpUtils`, start `AccessTokenTimeOutService`, post a login-state event, return
 * `RESULT_OK` and close. `presenter` and `sharedPrefs` are created in `initData`, so any click or
 * callback before that hits null fields.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Login;
import event.FormRefreshEvent;
import presenter.LoginPresenter2;
import com.talletia.bestwill.service.AccessTokenTimeOutService;
import com.talletia.bestwill.ui.PhoneEditText;
import org.greenrobot.eventbus.EventBus;
import util.InstallationIdUtils;
import util.SpUtils;
import util.StringUtils;
import util.ToastUtils;
import view.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {


    /**
     * Ignores which field changed and rechecks both fields on every edit, so one watcher class
     * serves phone and password alike.
     */
    public class LoginInputWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: phone "138" with an empty password takes the else branch, so the button
            // turns grey and `canLogin` becomes false.
            if (passwordEdit.getText().length() > 0 && phoneEdit.getText().length()>0){
                loginButton.setBackgroundResource(R.drawable.btn_shap_no_radius);
                canLogin = true;
            }
            else{
                loginButton.setBackgroundColor(Color.parseColor("#c5c5c5"));
                canLogin = false;
            }
        }
    }

	public PhoneEditText phoneEdit;

	public EditText passwordEdit;

	public ImageButton passwordToggle;

	public Button loginButton;

    public CheckBox agreeCheckBox;

	public LoginPresenter2 presenter;

	/**
	 * Starts false, so the login button does nothing until an edit leaves both fields non-empty.
	 */
	public boolean canLogin = false;

	public SpUtils sharedPrefs;
	@Override
	public void initViews() {
		phoneEdit = (PhoneEditText)findViewById(R.id.et_login_account);
		passwordEdit = (EditText)findViewById(R.id.et_login_password);
		passwordToggle = (ImageButton)findViewById(R.id.ib_login_eyes);
		loginButton = (Button)findViewById(R.id.bt_login);
		agreeCheckBox = (CheckBox)findViewById(R.id.chk_bind_agree);
	}

	@Override
	public void initListeners() {
		//添加输入框修改的监听
		phoneEdit.addTextChangedListener(new LoginInputWatcher());
		// A separate instance per field; the watcher keeps no state of its own, so the two behave
		// the same.
		passwordEdit.addTextChangedListener(new LoginInputWatcher());
	}

	public void clearPhone(){

		presenter.clearText(phoneEdit);

	}

	public void clearPassword(){
		presenter.openForgetPassword();
	}

	public void loginWithPassword(PhoneEditText phone, EditText password){
        // When `canLogin` is false this returns silently, with no toast. A missing city is sent as
        // a single space, and `Build.MODEL` goes as the brand.
        if(canLogin) {
            String studentsCity = sharedPrefs.getString("STUDENTS_CITY", " ");
            String brand = Build.MODEL;
            String registrationID = JPushInterface.getRegistrationID(this);
            presenter.login(phone, password, InstallationIdUtils.getInstallationId(this), studentsCity, brand, registrationID);
        }
	}

	public void loginWithSms(){
		presenter.resetCountdown();
	}

	public boolean togglePasswordVisibility(){
		presenter.togglePasswordVisibility(passwordEdit, passwordToggle);
		// Always returns false; `onClick` ignores the result.
		return false;
	}

	public void loginWithWeChat(){
		presenter.openRegister();
	}

	public void loginWithQq(){
		presenter.startCountdown();
	}

	@Override
	public void showLoginForm() {
		hideLoading2();
	}
	public void back(){
		presenter.finishActivity(this);
	}

	@Override
	public void showLoginSuccess(Login login,String password,String loginType) {
		hideLoading2();
		// A user whose status is "unBindCellphone" gets no profile or token stored. Only `userId`
		// and `loginType` go to `BindPhoneActivity`. This screen then closes without calling
		// `setResult`, so its caller sees Android's default `RESULT_CANCELED`.
		if (TextUtils.equals("unBindCellphone",login.getStatus())){
			Intent intent = new Intent(this,BindPhoneActivity.class);
			intent.putExtra("userId",login.getUserId());
			intent.putExtra("loginType",loginType);
			startActivity(intent);
			finish();
			return;
		}
		//登录成功后,把sp保存起来
		sharedPrefs.putInt2("USER_ID", login.getUserId());
		sharedPrefs.putString2("USER_IMAGEHEAD", login.getHeadImageUrl());
		sharedPrefs.putString2("USER_NAME", login.getName());
		//登录成功后存昵称，如果没有取到，则赋值为昵称
		String nickname = login.getNickName();
		if (nickname == null
				|| TextUtils.equals("",nickname)) {
			sharedPrefs.putString2("USER_NICKNAME", "昵称");
		} else {
			sharedPrefs.putString2("USER_NICKNAME", login.getNickName());
		}
		sharedPrefs.putString2("USER_LOGIN_TYPE",loginType);

		//登录成功后存手机号，如果没有取到，则赋值为name
		if(StringUtils.isBlank(login.getCellphone())){
			sharedPrefs.putString2("USER_PHONE", login.getName());
		}else {
			sharedPrefs.putString2("USER_PHONE", login.getCellphone());

		}
		// The `password` argument is never stored; the saved password is always overwritten with
		// an empty string.
		sharedPrefs.putString2("USER_PASSWORD", "");
		//        登录成功后，获取 role标识
		sharedPrefs.putString2("USER_TYPE", login.getToken().getRole());

		//登录成功后存是否管理员  0指非管理员
		if (login.getIsAdmin() == 1){
			sharedPrefs.putInt2("USER_ISADMIN",1);
		}else {
			sharedPrefs.putInt2("USER_ISADMIN",0);
		}

		String studentsOrigin= login.getStudents();
		// An absent, empty or "不限" value leaves any earlier `STUDENTS_ORIGIN` in place rather than
		// clearing it.
		if(studentsOrigin != null && !TextUtils.equals(studentsOrigin,"") && !TextUtils.equals(studentsOrigin,"不限")){
			sharedPrefs.putString2("STUDENTS_ORIGIN",studentsOrigin);
		}

		//登录成功后存网路请求所用的必要信息
		//        刷新token，和过期时间
		sharedPrefs.putString2("REFRESH_TOKEN", login.getToken().getRefreshToken());
		sharedPrefs.putString2("ACCESS_TOKEN", login.getToken().getAccessToken());
		sharedPrefs.putLong2("EXPIRE_TIME", login.getToken().getExpireTime());
		// If the service fails to start, the exception is swallowed so the rest of the login still
		// completes.
		try {
			startService(new Intent(this, AccessTokenTimeOutService.class));
		}catch (Exception e){

		}

		// The event goes out before `finish` so that listening screens refresh. The result is set
		// before `finish` so the caller receives OK.
		EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.LOGIN_STATE_CHANGED));
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a screen started with request code 0 reports OK, this screen passes OK on to its
		// own caller and closes.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case fall through and do nothing.
		int id = v.getId();
		switch (id){
			case R.id.ib_login_back:{
				back();
				break;
			}
			case R.id.ib_login_clear_phone:{
				clearPhone();
				break;
			}
			case R.id.bt_login_register:{
				clearPassword();
				break;
			}
			case R.id.ib_login_eyes:{
				togglePasswordVisibility();
				break;
			}
			case R.id.bt_login:{
                // The agreement box gates only the password, SMS and QQ buttons. Back, clear,
                // register, the eye toggle and WeChat run without it.
                if(!agreeCheckBox.isChecked()){
                    ToastUtils.showShortToast("请勾选同意《服务协议》和《隐私政策》");
                    break;
                }
				loginWithPassword(phoneEdit,passwordEdit);
				break;
			}
			case R.id.bt_login_sms:{
                if(!agreeCheckBox.isChecked()){
                    ToastUtils.showShortToast("请勾选同意《服务协议》和《隐私政策》");
                    break;
                }
				loginWithSms();
				break;
			}
			case R.id.wechat_login_opt:{
				loginWithWeChat();
				break;
			}
			case R.id.qq_login_opt:{
                if(!agreeCheckBox.isChecked()){
                    ToastUtils.showShortToast("请勾选同意《服务协议》和《隐私政策》");
                    break;
                }
				loginWithQq();
				break;
			}
            case R.id.tv_bind_service:{
                Intent intent = new Intent(this, DetailsActivity.class);
                intent.putExtra("type","url");
                // The agreement and legal-notice links open `DetailsActivity` in "url" mode, with
                // the address passed through `ServerHost.url`.
                intent.putExtra("url",ServerHost.url("http://docs.example/document/高考e志愿服务协议.html"));
                startActivity(intent);
                break;
            }
            case R.id.tv_bind_private:{
                Intent intent = new Intent(this,DetailsActivity.class);
                intent.putExtra("type","url");
                intent.putExtra("url", ServerHost.url("http://docs.example/document/法律声明.html"));
                startActivity(intent);
                break;
            }
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		// Android calls this two-argument form only for activities that persist across reboots; it
		// adds nothing beyond super.
		super.onCreate(savedInstanceState, persistentState);
	}


@Override
	public void onPause() {
		super.onPause();
		// Paired with `MobclickAgent.onResume` below, so the analytics session tracks this
		// screen's visible time.
		MobclickAgent.onPause(this);
    }

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
    public void showAutoLogin(Login login, String password) {
        hideLoading2();
        //登录成功后,把sp保存起来
        sharedPrefs.putInt2("USER_ID", login.getUserId());
        sharedPrefs.putString2("USER_NAME", login.getName());
        sharedPrefs.putString2("USER_IMAGEHEAD", login.getHeadImageUrl());
        //登录成功后存昵称，如果没有取到，则赋值为昵称
        String nickname = login.getNickName();
        if (nickname == null
                || TextUtils.equals("",nickname)) {
            sharedPrefs.putString2("USER_NICKNAME", "昵称");
        } else {
            sharedPrefs.putString2("USER_NICKNAME", login.getNickName());
        }
        sharedPrefs.putString2("USER_PASSWORD", "");
        sharedPrefs.putString2("USER_LOGIN_TYPE","phone");

        //登录成功后存手机号，如果没有取到，则赋值为name
        if(StringUtils.isBlank(login.getCellphone())){
            sharedPrefs.putString2("USER_PHONE", login.getName());
        }else {
            sharedPrefs.putString2("USER_PHONE", login.getCellphone());

        }
	
	String studentsOrigin= login.getStudents();
	if(studentsOrigin != null && !TextUtils.equals(studentsOrigin,"") && !TextUtils.equals(studentsOrigin,"不限")){
		sharedPrefs.putString2("STUDENTS_ORIGIN",studentsOrigin);
	}

	// Reads the token here as well, so the same non-null token precondition applies.
	sharedPrefs.putString2("USER_TYPE", login.getToken().getRole());
        //登录成功后存是否管理员  0指非管理员
        if (login.getIsAdmin() == 1){
            sharedPrefs.putInt2("USER_ISADMIN",1);
        }else {
            sharedPrefs.putInt2("USER_ISADMIN",0);
        }
        //登录成功后存网路请求所用的必要信息
        //        刷新token，和过期时间
        sharedPrefs.putString2("REFRESH_TOKEN", login.getToken().getRefreshToken());
        sharedPrefs.putString2("ACCESS_TOKEN", login.getToken().getAccessToken());
        sharedPrefs.putLong2("EXPIRE_TIME", login.getToken().getExpireTime());
        try {
           // A failure is swallowed here too, so the login finishes even if the expiry service
           // cannot start.
           startService(new Intent(this, AccessTokenTimeOutService.class));
        }catch (Exception e){

        }
      
        EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.LOGIN_STATE_CHANGED));
        setResult(RESULT_OK);
        finish();
    }

    @Override
	public void initData() {
		// Passes this activity as both constructor arguments; the presenter then calls back
		// through the `LoginView` methods above.
		presenter = new LoginPresenter2(this, this);
		sharedPrefs = new SpUtils(this);

	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_login);
		// Adds this activity to the application-wide list that `MyApplication` keeps.
		MyApplication.getInstance().addActivity(this);
	}
}
