/*
 * Shows a payment-mode screen for a named service and launches WillFormPayActivity for the order
 * type from the type extra: single, service, question or willform. initView creates the
 * VipPresenter that initPresenter calls, so it must run first, and initData must already have set
 * orderType and serviceName. Service, willform and question orders take their price from intent
 * extras; showScoreFee and showScoreFeeDetail overwrite price whenever they run. The VIP tip opens
 * the same pay screen with type vip once showVipInfo has set vipPrice. Unlike
 * OrderConfirmActivity, every launch here uses startActivity, so no result comes back.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.PushRequest;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.VipInfo;
import com.talletia.bestwill.requestbody.CommitQuestionRequest;

import org.greenrobot.eventbus.EventBus;
import event.RefreshListener;
import presenter.VipPresenter;
import util.Navigator;
import view.PayView2;

/**
 * 支付方式选择 Activity
 */
public class OrderModeActivity extends NewBaseActivity implements PayView2, RefreshListener {


    /**
     * Amount shown in mTvPrice and sent on by every start…Pay helper except
     * startExpertQuestionPay, which reads the price extra directly.
     */
    private int price;
    /**
     * Stays 0 until showVipInfo runs; a vip_tips click asks for VIP info again instead of paying
     * only when this is negative.
     */
    private int vipPrice;
    private VipPresenter presenter;
    // 志愿表推送请求，用于专家填报类型
    private PushRequest pushRequest;

    private CommitQuestionRequest questionRequest;
    // 专家填报
    private Expert expert;
    private String orderType;

    /**
     * Used as the title and as the module name for payment; the values 添加分数 and 名师答疑 hide the mode
     * list and change which request or pay path runs.
     */
    private String serviceName;
    /**
     * Passed unchanged to single payments only.
     */
    private String limitCondition;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_mode)
    LinearLayout mLlMode;
    @BindView(R.id.btn_saving)
    TextView mBtnSaving;
    @BindView(R.id.tv_tips)
    TextView mtvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode;
    }

    /**
     * The isRegistered guard keeps a repeated initData from registering twice, which EventBus
     * would reject with an exception.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        orderType = intent.getStringExtra("type");
        serviceName = intent.getStringExtra("serviceName");
        limitCondition = intent.getStringExtra("limitCondition");
        mTvTitle.setText(serviceName);
        if (serviceName.equals("添加分数") || serviceName.equals("名师答疑")) {
            mLlMode.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        presenter.requestScore();
        presenter.loadVipInfo(studentsOrigin, userId);
        Intent intent = getIntent();
        // Single orders get their price from the server: 添加分数 through requestVip, any other
        // service by name through requestPay.
        if (orderType.equals("single")) {
            if (serviceName.equals("添加分数")) {
                presenter.requestVip(userId, studentsOrigin);
            } else {
                presenter.requestPay(userId, serviceName);
            }
        } else if (orderType.equals("service")) {
            price = getIntent().getIntExtra("price", 0);
            mTvPrice.setText("￥" + price);
        } else if (orderType.equals("willform")) {
            // The expert extra is dereferenced directly, so willform callers must supply it.
            expert = (Expert) intent.getSerializableExtra("expert");
            pushRequest = (PushRequest) intent.getSerializableExtra("pushRequest");
            price = expert.getPrice();
            mTvPrice.setText("￥" + price);
        } else if (TextUtils.equals(orderType, "question")) {
            price = intent.getIntExtra("price", 0);
            questionRequest = (CommitQuestionRequest) intent.getSerializableExtra("questionRequest");
            mTvPrice.setText("￥" + price);
        }
    }


    @Override
    public void initView() {
        presenter = new VipPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showScoreFee(ScoreFee scoreFee) {
        price = scoreFee.getFee();
        mTvPrice.setText("￥" + scoreFee.getFee());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showScoreFeeDetail(ScoreFee scoreFee) {
        price = scoreFee.getFee();
        mTvPrice.setText("￥" + scoreFee.getFee());
    }

    @Override
    public void showVipInfo(VipInfo info) {
        vipPrice = info.getPrice();
    }


    @Override
    public void showMessage(String message) {
        mtvTips.setText(message);
    }


    @Override
    public void hideLoading() {

    }

    /**
     * Clicks arrive through the debounced listeners set up in OrderModeActivity_ViewBinding.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_back, R.id.btn_saving, R.id.vip_tips, R.id.tv_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_saving:
                // When the user is not logged in, the click does nothing.
                if (Navigator.isLoggedIn()) {
                    if (orderType.equals("service")) {
                        // A service named 名师答疑 takes its own path, which passes price and ids only
                        // when toExpert is set.
                        if (serviceName.equals("名师答疑")) {
                            startExpertQuestionPay();
                        } else {
                            startServicePay();
                        }
                    } else if (orderType.equals("single")) {
                        startSinglePay();
                    } else if (TextUtils.equals(orderType, "question")) {
                        startQuestionPay();
                    } else if (TextUtils.equals(orderType, "willform")) {
                        startWillFormPay();
                    }
                }
                break;
            case R.id.vip_tips:
                if (vipPrice < 0) {
                    presenter.loadVipInfo(studentsOrigin, userId);
                    return;
                }
                // Opens the pay screen with type vip and the price from showVipInfo.
                Intent intent = new Intent(this, WillFormPayActivity.class);
                intent.putExtra("type", "vip");
                intent.putExtra("price", vipPrice);
                startActivity(intent);
                break;
            case R.id.tv_vip:
                startActivity(new Intent(this, VIPDetailActivity.class));
                break;
            default:
                break;
        }
    }


    // 单项服务支付
    private void startSinglePay() {
        Intent intent = new Intent(this, WillFormPayActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("moduleName", serviceName);
        intent.putExtra("type", orderType);
        intent.putExtra("limitCondition", limitCondition);
        startActivity(intent);
    }

    private void startServicePay() {
        Intent intent = getIntent();
        int goodsId = intent.getIntExtra("goodsId", 0);
        int expertId = intent.getIntExtra("expertId", 0);
        Intent payIntent = new Intent(this, WillFormPayActivity.class);
        payIntent.putExtra("type", "service");
        payIntent.putExtra("price", price);
        payIntent.putExtra("moduleName", serviceName);
        // This screen collects no buyer details, so it sends an empty name and phone.
        payIntent.putExtra("buyerName", "");
        payIntent.putExtra("expertId", expertId);
        payIntent.putExtra("goodsId", goodsId);
        payIntent.putExtra("phoneNumber", "");
        startActivity(payIntent);
    }

    private void startQuestionPay() {
        Intent intent = getIntent();
        int goodsId = intent.getIntExtra("goodsId", 0);
        int expertId = intent.getIntExtra("expertId", 0);
        Intent payIntent = new Intent(this, WillFormPayActivity.class);
        payIntent.putExtra("type", "question");
        payIntent.putExtra("price", price);
        payIntent.putExtra("moduleName", serviceName);
        payIntent.putExtra("questionRequest", questionRequest);
        payIntent.putExtra("expertId", expertId);
        payIntent.putExtra("goodsId", goodsId);
        startActivity(payIntent);
    }

    private void startWillFormPay() {
        Intent payIntent = new Intent(OrderModeActivity.this, WillFormPayActivity.class);
        payIntent.putExtra("type", "willform");
        payIntent.putExtra("pushRequest", pushRequest);
        // Relies on the expert read in initPresenter; the pay screen gets the full price with no
        // score deduction.
        payIntent.putExtra("price", expert.getPrice());
        payIntent.putExtra("expertId", expert.getId());
        payIntent.putExtra("goodsId", expert.getGoodsId());
        startActivity(payIntent);
    }

    // 类型：名师答疑问题
    private void startExpertQuestionPay() {
        Intent intent = getIntent();
        boolean toExpert = getIntent().getBooleanExtra("toExpert", false);
        Intent payIntent = new Intent(this, WillFormPayActivity.class);
        // Without toExpert, only type and module name are sent, so the pay screen gets no price or
        // ids from here.
        if (toExpert) {
            payIntent.putExtra("price", intent.getIntExtra("price", 0));
            payIntent.putExtra("goodsId", intent.getIntExtra("goodsId", 0));
            payIntent.putExtra("expertId", intent.getIntExtra("expertId", 0));
        }
        payIntent.putExtra("type", orderType);
        payIntent.putExtra("moduleName", serviceName);
        startActivity(payIntent);
    }


    @Override
    public void onRefresh() {

    }
}
