/*
 * Lets an expert define a custom service with a name, price, introduction and process, then
 * submits it through CustomPresenter. submitService validates the fields, builds a CustomRequest
 * with the stored user id and shows loading. The presenter's answer comes back through the
 * SimpleLoadView callbacks: showLoading reports success and closes the screen, and hideLoading
 * reports a network error.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.requestbody.CustomRequest;

import presenter.CustomPresenter;

import util.SpUtils;
import util.ToastUtils;

import view.SimpleLoadView;

public class ExpertCustomActivity extends BaseActivity implements SimpleLoadView {

    //顶部返回键
    public ImageButton backButton;

    public Button submitButton;

    public EditText serviceNameEdit;

    public EditText priceEdit;

    public EditText introduceEdit;

    public EditText processEdit;

    public SpUtils preferences;

    public CustomPresenter presenter;

    @Override
    public void initData() {
        preferences = new SpUtils(this);
        presenter = new CustomPresenter(this, this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_custom);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.expert_custom_back_button);
        submitButton = findViewById(R.id.expert_custom_submit_button);
        serviceNameEdit = findViewById(R.id.expert_custom_name_edit);
        priceEdit = findViewById(R.id.expert_custom_price_edit);
        introduceEdit = findViewById(R.id.expert_custom_introduce_edit);
        processEdit = findViewById(R.id.expert_custom_process_edit);
    }

    @Override
    public void initListeners() {
    }

    public final void submitService() {
        String serviceName = serviceNameEdit.getText().toString().trim();
        String introduce = introduceEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String process = processEdit.getText().toString().trim();
        // Name, price, price range and introduction are checked in that order. The first failure
        // shows a toast and returns without sending anything.
        if (serviceName.length() <= 0) {
            ToastUtils.showShortToast("服务名字不能为空");
            return;
        }
        if (price.length() <= 0) {
            ToastUtils.showShortToast("服务价格不能为空");
            return;
        }
        // The range is inclusive: "0" and "10000" pass, and "10001" is rejected.
        if (Integer.parseInt(price) < 0 || Integer.parseInt(price) > 10000) {
            ToastUtils.showShortToast("服务价格范围为0~10000");
            return;
        }
        if (introduce.length() <= 0) {
            ToastUtils.showShortToast("服务介绍不能为空");
            return;
        }
        int userId = preferences.getInt("USER_ID");
        CustomRequest request = new CustomRequest();
        request.setUserId(userId);
        request.setName(serviceName);
        request.setPrice(Integer.parseInt(price));
        request.setIntroduce(introduce);
        // Process is the only field sent without a check, so it may be an empty string.
        request.setProcess(process);
        presenter.submitCustom(request);
        showLoading2();

    }

    @Override
    public void hideLoading() {
        hideLoading2();
        ToastUtils.showShortToast("网络错误，请检查网络后重试");
    }

    @Override
    public void showLoading() {
        ToastUtils.showShortToast("提交成功");
        hideLoading2();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == submitButton) {
            submitService();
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
