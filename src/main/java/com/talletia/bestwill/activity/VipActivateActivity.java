/*
 * Activates VIP with a card number and password. Submit checks both inputs, hashes the password
 * and hands a VipCardIRequest to VipCardPresenter while a loading indicator shows. The presenter
 * reports back through the VipCardView callbacks, and each callback hides the indicator. On
 * success the user type preference becomes "vip", a PermissionEvent selection is posted, and
 * OrderModeActivity is finished from the activity stack along with this screen.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.requestbody.VipCardIRequest;

import event.PermissionEvent;
import presenter.VipCardPresenter;
import util.ActivityStack;
import util.EventUtils;
import util.Md5Utils;
import view.VipCardView;

/**
 * @Description 激活VIP   VIP激活卡界面
 */
public class VipActivateActivity extends NewBaseActivity implements VipCardView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_card)
    EditText mEtCard;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    public VipCardPresenter activatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_activate;
    }

    @Override
    public void initView() {
        // The presenter is created here, not in initPresenter, which is left empty.
        activatePresenter = new VipCardPresenter(this, this);
    }

    @Override
    public void onVipCardDone() {
        dismissLoading();
        // Uses the same key name that VIPDetailActivity reads on resume to decide whether the user
        // has VIP access.
        prefs.putString2("USER_TYPE", "vip");
        EventUtils.postSelection(PermissionEvent.selection);
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getActivity(OrderModeActivity.class));
        finish();
    }

    @Override
    public void onVipCardError() {
        dismissLoading();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVipCardEnd() {
        dismissLoading();
    }

    @Override
    public void initData() {
        mTvTitle.setText("激活VIP卡");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.fl_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both trimmed values need at least three characters. For example, card "ab" fails
                // and shows the format toast without sending a request.
                if (mEtPassword.getText().toString().trim().length() >= 3 && mEtCard.getText().toString().trim().length() >= 3) {
                    String cardNumber = mEtCard.getText().toString().trim();
                    String password = Md5Utils.md5(mEtPassword.getText().toString().trim());
                    VipCardIRequest request = new VipCardIRequest();
                    request.setCardNumber(cardNumber);
                    request.setPassword(password);
                    request.setUserId(userId);
                    activatePresenter.requestVipCard(request);
                    // The indicator is shown after the request is handed off, and the done, error
                    // and end callbacks all dismiss it.
                    showLoading3();
                } else {
                    Toast.makeText(this, "卡号或密码格式错误，请核对后重新输入", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
