/*
 * Login and registration are both started with REQUEST_LOGIN, so either one returning RESULT_OK
 * closes this screen with RESULT_OK too, passing the success up to whoever opened it. Back only
 * finishes the screen, leaving its result cancelled.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.talletia.bestwill.R;

/**
 * 登录引导页：未登录时打开，可去登录或注册；登录成功后带 RESULT_OK 返回。
 */
public class NotLoginActivity extends BaseActivity {

    public static final int REQUEST_LOGIN = 1;

    public Button loginButton;
    public Button registerButton;
    public View backView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_not_login);
    }

    @Override
    public void initViews() {
        loginButton = (Button) findViewById(R.id.btn_not_login_login);
        registerButton = (Button) findViewById(R.id.btn_not_login_register);
        backView = findViewById(R.id.iv_not_login_back);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the objects found in initViews.
        if (v == loginButton) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
        } else if (v == registerButton) {
            startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_LOGIN);
        } else if (v == backView) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of login, keeps this screen open.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
