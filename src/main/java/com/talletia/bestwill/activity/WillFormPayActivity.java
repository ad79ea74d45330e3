/*
 * Runs a checkout screen that prices one purchase, optionally offsets it with the user's score,
 * creates the order through PayPresenter and then pays it. The presenter built in initView asks
 * for the score in initPresenter. onPayStatus stores the score and calls refreshPriceView, which
 * redraws the prices and creates an order for the intent's type through dispatchPayByType. The
 * order-created callbacks store orderId, which the pay button, the score-only path and onResume
 * send back to the presenter. onPaySuccess posts events keyed on the module label, then shows a
 * brief popup and finishes with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.PushRequest;
import com.talletia.bestwill.requestbody.CommitQuestionRequest;
import com.talletia.bestwill.requestbody.PayServiceRequest;
import com.talletia.bestwill.requestbody.SingleServiceRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import event.FormRefreshEvent;
import event.PermissionEvent;

import org.greenrobot.eventbus.EventBus;
import pay.PayCallback;

import presenter.PayPresenter;

import view.PayView;

import util.ActivityStack;
import util.EventUtils;
import util.InstallationIdUtils;
import util.SpUtils;
import util.StringUtils;
import util.ToastUtils;


/**
 * Serves as both PayView and PayCallback for the presenter created in initView. The view fields
 * below are filled by WillFormPayActivity_ViewBinding, so they are null before binding and after
 * unbind.
 */
public class WillFormPayActivity extends NewBaseActivity implements PayView, PayCallback {
    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    @BindView(R.id.ll_wx_select)
    LinearLayout mLlWeiXin;

    @BindView(R.id.ll_ali_select)
    LinearLayout mLlAli;

    @BindView(R.id.iv_wx_select)
    ImageView mIvWeiXin;

    @BindView(R.id.iv_ali_select)
    ImageView mIvAli;

    @BindView(R.id.tv_pay)
    TextView mBtnPay;

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price2)
    TextView mTvPrice2;

    @BindView(R.id.tv_module)
    TextView mTvModule;

    @BindView(R.id.tv_payid)
    TextView mTvPayId;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_orgin_tips)
    TextView tv_tv_orgin_tips;

    @BindView(R.id.tv_orgin_price)
    TextView tvOrginPrice;

    @BindView(R.id.tv_all_score)
    TextView mTvAllScore;

    @BindView(R.id.tv_use_score)
    TextView mTvUseScore;

    @BindView(R.id.ib_use_score)
    ImageButton mIbUseScore;

    @BindView(R.id.ll_order_pay)
    LinearLayout ll_order_pay;

    // 0：微信，1：支付宝
    public int payType = -1;
    /**
     * Comes from the "price" intent extra and is 0 when that extra is absent. Every fee and score
     * split below is derived from this value and userScore.
     */
    public int price;
    /**
     * Holds the score reported by onPayStatus. When it is at least price, score pays the whole
     * order and no payment method is needed.
     */
    public int userScore = 0;

    /**
     * Stays null until one of the order-created callbacks runs, and is replaced each time
     * refreshPriceView dispatches a new order.
     */
    public String orderId;
    /**
     * Holds the purchase kind from the intent: willform, question, vip, service or single. Any
     * other value creates no order in dispatchPayByType.
     */
    public String type;

    public SpUtils userPrefs;
    public PushRequest pushRequest;
    public CommitQuestionRequest questionRequest;

    public PayPresenter presenter;

    /**
     * Holds the time of the last accepted pay click, used by the 10-second guard in
     * onPayButtonClick.
     */
    public long lastClickTime;

    /**
     * Says whether score offsets the price. It is set in onPayStatus and flipped by the
     * ib_use_score button.
     */
    public boolean useScore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_will_form_pay;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        tv_titlename.setText("支付订单");
        userPrefs = new SpUtils(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        price = intent.getIntExtra("price",0);
        selectWeixin();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // Relies on initView having created presenter already. The answer arrives in onPayStatus.
        presenter.requestPayStatus(userId);
    }

    @Override
    public void initView() {
        presenter = new PayPresenter(this, this);
    }

    @Override
    public void onPayStatus(Integer score) {
        userScore = score;
        if (userScore == 0){
            useScore = false;
        } else {
            useScore = true;
        }
        mTvAllScore.setText(String.valueOf(score));
        if (userScore >= price){
            mTvUseScore.setText(String.valueOf(price));
        } else {
            mTvUseScore.setText(String.valueOf(userScore));
        }
        refreshPriceView();
    }

    @Override
    public void onPayFailure() {
        ToastUtils.showShortToast("支付失败");
    }

    /**
     * getAttributes returns the window's layout params, and a change only takes effect once they
     * are written back with setAttributes.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Picks the order-creation call by type. Each branch also sets the module label that
     * onPaySuccess later switches on.
     */
    public void dispatchPayByType() {
        if (TextUtils.equals(type, "willform")) {
            payForWillForm();
        } else if (TextUtils.equals(type, "question")) {
            payForQuestion();
        } else if (TextUtils.equals(type, "vip")) {
            payForVip();
        } else if (TextUtils.equals(type, "service")) {
            payForService();
        } else if (TextUtils.equals(type, "single")) {
            payForSingle();
        }
    }

    /**
     * Builds a SingleServiceRequest keyed by the installation id and userId. With score on and
     * price 30, a score of 50 sends price 0 and score 30, and a score of 10 sends price 20 and
     * score 10. With score off it sends 30 and 0. A blank limitCondition extra is sent as an empty
     * string.
     */
    public final void payForSingle() {
        Intent intent = getIntent();
        String moduleName = intent.getStringExtra("moduleName");
        mTvModule.setText(moduleName);
        String condition = intent.getStringExtra("limitCondition");
        SingleServiceRequest servicePayRequest = new SingleServiceRequest();
        String deviceId = InstallationIdUtils.getInstallationId(this);
        servicePayRequest.setDevice(deviceId);
        servicePayRequest.setServiceName(moduleName);
        servicePayRequest.setDescribe(moduleName);
        servicePayRequest.setUserId(userId);

        if(useScore){
            if (userScore >= price) {
                servicePayRequest.setPrice(0);
                servicePayRequest.setUserScore(price);
            } else {
                servicePayRequest.setPrice(price - userScore);
                servicePayRequest.setUserScore(userScore);
            }
        } else {
            servicePayRequest.setPrice(price);
            servicePayRequest.setUserScore(0);
        }

        if (StringUtils.isBlank(condition)) {
            servicePayRequest.setLimitCondition("");
        } else {
            servicePayRequest.setLimitCondition(condition);
        }
        presenter.requestSinglePay(servicePayRequest);
    }


    /**
     * Uses the same score split as payForSingle but stores it as fee, with the full price as
     * totalPrice. The CommitQuestionRequest extra is kept in questionRequest, and goodsId and
     * expertId are 0 when their extras are absent.
     */
    public final void payForQuestion() {
        Intent intent = getIntent();
        String moduleName = intent.getStringExtra("moduleName");
        mTvModule.setText(moduleName);
        questionRequest = (CommitQuestionRequest) intent.getSerializableExtra("questionRequest");
        int goodsId = intent.getIntExtra("goodsId", 0);
        int expertId = intent.getIntExtra("expertId", 0);
        PayServiceRequest servicePayRequest = new PayServiceRequest();
        servicePayRequest.setBuyerId(userId);
        servicePayRequest.setBuyerName(userPrefs.getString("USER_NICKNAME", ""));
        servicePayRequest.setExpertId(expertId);
        servicePayRequest.setGoodsId(goodsId);
        servicePayRequest.setTotalPrice(price);

        if(useScore){
            if (userScore >= price) {
                servicePayRequest.setFee(0);
                servicePayRequest.setUserScore(price);
            } else {
                servicePayRequest.setFee(price - userScore);
                servicePayRequest.setUserScore(userScore);
            }
        } else {
            servicePayRequest.setFee(price);
            servicePayRequest.setUserScore(0);
        }

        servicePayRequest.setServiceName(moduleName);
        presenter.requestServicePay(servicePayRequest);
    }

    /**
     * Works like payForQuestion, but takes the buyer id from the USER_ID preference rather than
     * userId and adds the phoneNumber extra.
     */
    public final void payForService() {
        Intent intent = getIntent();
        String moduleName = intent.getStringExtra("moduleName");
        mTvModule.setText(moduleName);
        int goodsId = intent.getIntExtra("goodsId", 0);
        int expertId = intent.getIntExtra("expertId", 0);
        String phoneNumber = intent.getStringExtra("phoneNumber");
        PayServiceRequest servicePayRequest = new PayServiceRequest();
        servicePayRequest.setBuyerId(userPrefs.getInt("USER_ID"));
        servicePayRequest.setBuyerName(userPrefs.getString("USER_NICKNAME", ""));
        servicePayRequest.setExpertId(expertId);
        servicePayRequest.setGoodsId(goodsId);
        servicePayRequest.setTotalPrice(price);

        if(useScore){
            if (userScore >= price) {
                servicePayRequest.setFee(0);
                servicePayRequest.setUserScore(price);
            } else {
                servicePayRequest.setFee(price - userScore);
                servicePayRequest.setUserScore(userScore);
            }
        } else {
            servicePayRequest.setFee(price);
            servicePayRequest.setUserScore(0);
        }

        servicePayRequest.setServiceName(moduleName);
        servicePayRequest.setPhoneNumber(phoneNumber);
        presenter.requestServicePay(servicePayRequest);
    }

    /**
     * Sends the user id from preferences, the cash part and the score part to requestBalancePay.
     * Price 30 with a score of 10 sends 20 and 10, and with a score of 50 sends 0 and 30.
     */
    public final void payForVip() {
        mTvModule.setText("VIP卡");
        if(useScore){
            if (userScore >= price) {
                presenter.requestBalancePay(userPrefs.getInt("USER_ID"), 0,price);
            } else {
                presenter.requestBalancePay(userPrefs.getInt("USER_ID"),price - userScore,userScore);
            }
        } else {
            presenter.requestBalancePay(userPrefs.getInt("USER_ID"), price,0);
        }
    }

    /**
     * Uses a fixed module label and service name and keeps the pushRequest extra in its field. The
     * fee split matches the other order builders.
     */
    public final void payForWillForm() {
        mTvModule.setText("志愿咨询");
        Intent intent = getIntent();
        pushRequest = (PushRequest) intent.getSerializableExtra("pushRequest");
        int goodsId = intent.getIntExtra("goodsId", 0);
        int expertId = intent.getIntExtra("expertId", 0);
        PayServiceRequest servicePayRequest = new PayServiceRequest();
        servicePayRequest.setBuyerId(userId);
        servicePayRequest.setBuyerName(userPrefs.getString("USER_NICKNAME", ""));
        servicePayRequest.setExpertId(expertId);
        servicePayRequest.setGoodsId(goodsId);

        if(useScore){
            if (userScore >= price) {
                servicePayRequest.setFee(0);
                servicePayRequest.setUserScore(price);
            } else {
                servicePayRequest.setFee(price - userScore);
                servicePayRequest.setUserScore(userScore);
            }
        } else {
            servicePayRequest.setFee(price);
            servicePayRequest.setUserScore(0);
        }

        servicePayRequest.setTotalPrice(price);
        servicePayRequest.setServiceName("志愿表审核");
        presenter.requestServicePay(servicePayRequest);
    }


    /**
     * lastClickTime is stamped before any check, so a click that only shows a toast still blocks
     * clicks for 10 seconds. After a click at 0 ms, a click at 9000 ms does nothing, while one at
     * 10001 ms goes through.
     */
    public final void onPayButtonClick() {
        if (System.currentTimeMillis()-lastClickTime<=10000){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // When score covers the full price, no payment method or order id is checked and the
        // score-only path runs instead.
        if (useScore && userScore>=price){
            payByMethod();
            return;
        } else if (this.payType == -1) {
            ToastUtils.showShortToast("请选择支付方式");
            return;
        } if (StringUtils.isBlank(orderId)) {
            ToastUtils.showShortToast("无法获取订单信息，请稍后尝试");
            return;
        } else {
            // Maps type to the category passed to presenter.pay. Willform, service and question
            // become ORDER, single becomes SERVICE, and every other type, vip included, becomes
            // VIP.
            if(TextUtils.equals(type,"willform")
                    ||TextUtils.equals(type,"service")
                    ||TextUtils.equals(type,"question")) {
                requestPay("ORDER");
            }else if(TextUtils.equals(type,"single")){
                requestPay("SERVICE");
            }else {
                requestPay("VIP");
            }
        }
    }

    /**
     * Runs when score pays the whole price. The vip type goes to requestCancelPay with userId and
     * orderId. Every other type goes to requestRefund, which receives the installation id in place
     * of a user when userId is zero or less.
     */
    public final void payByMethod() {
        String deviceId = InstallationIdUtils.getInstallationId(this);
        if (TextUtils.equals(type,"vip")){
            presenter.requestCancelPay(userId,orderId);
        }else{
            if (userId <= 0){
                presenter.requestRefund(0,deviceId,orderId);
            } else {
                presenter.requestRefund(userId,"",orderId);
            }
        }
    }


    /**
     * Sets payType to 1 and swaps the selection icons; selectWeixin mirrors this with payType 0.
     */
    public final void selectAlipay() {
        payType = 1;
        mIvAli.setImageResource(R.mipmap.selected_icon_pay_selected);
        mIvWeiXin.setImageResource(R.mipmap.selected_icon_pay_normal);
    }

    public final void selectWeixin() {
        payType = 0;
        mIvWeiXin.setImageResource(R.mipmap.selected_icon_pay_selected);
        mIvAli.setImageResource(R.mipmap.selected_icon_pay_normal);
    }



    @SuppressLint("SetTextI18n")
    public final void refreshPriceView() {
        if (useScore){
            tvOrginPrice.setVisibility(View.VISIBLE);
            tv_tv_orgin_tips.setVisibility(View.VISIBLE);
            tvOrginPrice.setText("￥"+price);
            if (userScore >= price){
                mTvPrice.setText("￥"+0);
                mTvPrice2.setText("￥"+0);
                ll_order_pay.setVisibility(View.GONE);
            } else {
                mTvPrice.setText("￥"+(price - userScore));
                mTvPrice2.setText("￥"+(price - userScore));
            }
            mIbUseScore.setImageResource(R.mipmap.switch_icon_pay_open);
        } else {
            tvOrginPrice.setVisibility(View.GONE);
            tv_tv_orgin_tips.setVisibility(View.GONE);
            ll_order_pay.setVisibility(View.VISIBLE);
            mTvPrice.setText("￥"+price);
            mTvPrice2.setText("￥"+price);
            mIbUseScore.setImageResource(R.mipmap.switch_icon_pay_close);
        }
        dispatchPayByType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPayCreated(String orderId) {
        mTvPayId.setText(orderId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        mTvTime.setText(time);
        this.orderId = orderId;
    }

    @Override
    public void onPayCancelled() {

    }

    @Override
    public void onPaySuccess() {
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getActivity(OrderModeActivity.class));
        String textModule = mTvModule.getText().toString().trim();
        if (StringUtils.isBlank(textModule)) {
            showResultPopup();
            return;
        }
        // 按购买的模块通知对应页面
        switch (textModule) {
            case "名师答疑":
                // A question purchase also posts a FormRefreshEvent with QUESTION_PAID besides its
                // permission event.
                userPrefs.putString2("ORDER_QUESTION",orderId);
                EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.QUESTION_PAID));
                EventUtils.postSelection(PermissionEvent.EXPERT_QUESTION);
                break;
            case "一键生成志愿":
                EventUtils.postSelection(PermissionEvent.ONE_KEY_WILL_FORM);
                break;
            case "志愿分析报告":
                EventUtils.postSelection(PermissionEvent.WILL_FORM_REPORT);
                break;
            case "院校分析报告":
                EventUtils.postSelection(PermissionEvent.UNIVERSITY_REPORT);
                break;
            case "Mbti测试":
            case "多元智能测试":
            case "霍兰德测试":
                userPrefs.putString2("ORDER_TEST",orderId);
                EventUtils.postSelection(PermissionEvent.PERSONALITY_TEST);
                break;
            case "学科选校":
                EventUtils.postSelection(PermissionEvent.SUBJECT_TO_SCHOOL);
                break;
            case "同分去向":
                EventUtils.postSelection(PermissionEvent.SAME_SCORE);
                break;
            case "学科选专业":
                EventUtils.postSelection(PermissionEvent.SUBJECT_TO_MAJOR);
                break;
            case "VIP卡":
                // A VIP purchase also stores the user type vip, which is the preference the
                // score-rule branch in onClick reads.
                userPrefs.putString2("ADD_GAOKAO_INFO", orderId);
                userPrefs.putString2("USER_TYPE", "vip");
                EventUtils.postSelection(PermissionEvent.VIP_CARD);
                break;
            case "添加分数":
                userPrefs.putString2("ADD_GAOKAO_INFO", orderId);
                EventUtils.postSelection(PermissionEvent.ADD_SCORE);
                break;
            case "专业选校":
                EventUtils.postSelection(PermissionEvent.MAJOR_TO_SCHOOL);
                break;
            case "测概率":
                EventUtils.postSelection(PermissionEvent.PROBABILITY);
                break;
            case "院校PK":
                userPrefs.putString2("ORDER_UNIVERSITY_PK",orderId);
                EventUtils.postSelection(PermissionEvent.UNIVERSITY_PK);
                break;
            case "专业PK":
                userPrefs.putString2("ORDER_MAJOR_PK",orderId);
                EventUtils.postSelection(PermissionEvent.MAJOR_PK);
                break;
            case "志愿表导出":
                EventUtils.postSelection(PermissionEvent.WILL_FORM_EXPORT);
                break;
            default:
                EventUtils.postSelection(PermissionEvent.OTHER);
                break;
        }
        showResultPopup();
    }


    /**
     * Dims the window to 0.6, shows the popup centred using mLlAli as the anchor, and restores
     * full opacity on dismiss. The isFinishing check keeps the popup off an activity that is
     * already closing.
     */
    public final void showResultPopup() {

        setWindowAlpha(0.6f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_will_form_pay_content_view, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //注意：给popup设置这个空的BitmapDrawable会让点击外部区域的时候，弹窗消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if(!isFinishing()) {
            popupWindow.showAtLocation(mLlAli, Gravity.CENTER, 0, 0);  //居中显示
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口透明度
                setWindowAlpha(1.0f);
            }
        });
        // 延时关闭弹窗并结束页面
        Handler handler = new Handler();
        // After 500 ms the popup is dismissed if it is still showing. RESULT_OK is then set and
        // the activity finishes, even if the user tapped the popup away first.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WillFormPayActivity.this.setResult(Activity.RESULT_OK);
                WillFormPayActivity.this.finish();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onServicePayCreated(String orderId) {
        this.orderId = orderId;
        mTvPayId.setText(orderId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        mTvTime.setText(time);
    }



    @Override
    public void onPriceLoaded(int finalPrice) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * This type parameter is the payment category from onPayButtonClick and shadows the type
     * field. payType, orderId and userId are read as they stand at click time.
     */
    public final void requestPay(String type) {
        presenter.pay(payType, orderId, userId, type);
    }

    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_wx_select:
                selectWeixin();
                break;
            case R.id.ll_ali_select:
                selectAlipay();
                break;
            case R.id.tv_pay:
                onPayButtonClick();
                break;
            case R.id.ib_use_score:
                // With zero score the toggle is refused with a toast, so useScore cannot be
                // switched on without score.
                if (userScore == 0){
                        ToastUtils.showShortToast("您暂时没有积分可兑换");
                } else {
                    useScore = !useScore;
                    refreshPriceView();
                }
                break;
            case R.id.tv_score_rule://获取积分
                // USER_TYPE defaults to vistor, so only users stored as expert get the expert
                // score-rule page. Both pages open in DetailsActivity with type url.
                if (TextUtils.equals("expert",userPrefs.getString("USER_TYPE","vistor"))){
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("url",ServerHost.url("http://files.example/document/scoreRule名师.html"));
                    intent.putExtra("type", "url");
                    intent.putExtra("title", "获取积分");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("url",ServerHost.url("http://files.example/document/scoreRule非名师.html"));
                    intent.putExtra("type", "url");
                    intent.putExtra("title", "获取积分");
                    startActivity(intent);
                }
                break;
                // Opens the VIP agreement page in DetailsActivity in the same way.
                case R.id.tv_agreement://VIP协议
                    Intent agreement = new Intent(this, DetailsActivity.class);
                    agreement.putExtra("url",ServerHost.url("https://docs.example/document/VIP%E6%95%B0%E6%8D%AE%E5%8D%A1%E4%BC%9A%E5%91%98%E5%8D%8F%E8%AE%AE.html"));
                    agreement.putExtra("type", "url");
                    agreement.putExtra("title", "VIP数据卡用户协议");
                    startActivity(agreement);

                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSinglePayCreated(String orderId) {
        this.orderId = orderId;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String time = simpleDateFormat.format(new Date());
        mTvTime.setText(time);
        mTvPayId.setText(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkPayResult(orderId);
    }
}
