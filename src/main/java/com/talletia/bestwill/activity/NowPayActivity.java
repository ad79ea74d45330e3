/*
 * Runs payment for one order whose payee name, number, price, count and flag arrive as intent
 * extras, letting the user pay through Alipay or WeChat Pay. The Alipay path calls
 * PayInterface.payAli on a worker thread and, only when that returns "9000", asks the server for
 * the order state. The WeChat path fetches a signed prepay request from the server and hands it to
 * the WeChat app through IWXAPI.sendReq. The state is then queried when the activity resumes and
 * PayStateHolder.showWillPopup equals this order number. Every worker reports to handler2, whose
 * codes drive the loading dialog, the error messages and, on success, setResult(RESULT_OK)
 * followed by finish.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talletia.base.config.AppConfig;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PayInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.AliPayRequest;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.response.WeixinPayResponse;
import com.talletia.bestwilldata.response.WeixinRequest;
import com.talletia.session.PayStateHolder;

public class NowPayActivity extends UIBackActivity implements View.OnClickListener {

    private RelativeLayout aliPayLayout;
    private RelativeLayout weixinLayout;
    private TextView priceText;
    private TextView termsText;
    /**
     * Price string from the "price" extra; it is shown with the "元" suffix and sent as the Alipay
     * total fee.
     */
    private String price;
    private String payeeName;// 被打赏对象
    private TextView tipText;
    /**
     * From the "flag" extra; the value "10010" selects the first tip text and the "给…的心意" goods
     * name.
     */
    private String flag;
    /**
     * Key for the whole flow: Alipay out_trade_no, the argument of every server query and WeChat
     * request, and the marker stored in PayStateHolder.
     */
    private String orderNumber;
    private AliPayRequest aliPayRequest;// 阿里支付请求
    /**
     * Set to a placeholder in onCreate only when WeChat registered and is installed. payByWeixin
     * reads null as not installed, and otherwise replaces the placeholder with the server's prepay
     * response.
     */
    private WeixinRequest weixinRequest = null;// 微信支付请求
    private LoadingDialog loadingDialog;
    /**
     * Shared by both pay buttons, so a click on either one counts toward the 500 ms gap for the
     * other.
     */
    private long currentClickTime;
    private long lastClickTime;

    private int count;
    private static String WX_PAY_TAG = "WXPAY";
    private IWXAPI wxApi;// 微信支付api

    /**
     * Must run after onCreate has read the extras, because it uses price and flag.
     */
    private void initTitleBar() {

        aliPayLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);

        priceText = (TextView) findViewById(R.id.price);
        aliPayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        termsText = (TextView) findViewById(R.id.termsService);
        termsText.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.tv_read);
        // A missing price extra is shown as "null元" through string concatenation.
        priceText.setText(price + "元");
        // One request object is built with the notify URL passed through ServerHost.url; each
        // Alipay click fills in its goods and order fields.
        aliPayRequest = new AliPayRequest(ServerHost.url("http://pay.example/working/staticpage/pay/reward_notify_url.jsp"));
        if (flag.equals("10010")) {
            tipText.setText("老师会收到你的心意，谢谢你的使用");
        } else {
            tipText.setText("老师会在预约的时间与您主动联系，请保持手机畅通，以免错过时间");
        }

    }

    HandlerHelper.SafeHandler handler2 = new HandlerHelper.SafeHandler(this,
            new HandlerHelper.HandlerCallback() {
                @Override
                public void handleMessage(Message msg) {
                    // 202 means a confirmed payment, 203 means unpaid or failed, 204 shows msg.obj
                    // as text, 205 shows the loading dialog, and 206 means WeChat was launched.
                    // Any other code, in practice 0, asks the user to check the order later.
                    switch (msg.what) {
                        // Success closes the screen and returns RESULT_OK to the caller.
                        case 202:
                            loadingDialog.dismiss();
                            showError("支付成功");
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case 203:
                            loadingDialog.dismiss();
                            showError("未支付或支付失败");
                            break;
                        case 204:// 展示错误信息
                            loadingDialog.dismiss();
                            showError(msg.obj.toString());
                            break;
                        // Shown through NetworkUtil2.showLoading rather than directly; this is the
                        // only code that does not dismiss the dialog.
                        case 205:// 显示等待框
                            NetworkUtil2.showLoading(loadingDialog, NowPayActivity.this);
                            break;
                        case 206:// 微信调起支付
                            loadingDialog.dismiss();
                            break;
                        default:
                            loadingDialog.dismiss();
                            showError("麻烦您稍后到我的订单查询支付结果吧~~");
                            break;
                    }
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }
            });

    /**
     * 支付完成后查询支付结果
     */
    private void queryPayResult() {
        // Passes 0 as the second argument to getPayResult, where the Alipay path passes 1. With no
        // network, it only shows a toast.
        if (NetworkUtil2.isNetworkAvailable()) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WeixinPayResponse queryresponse = NetInterface_Expert.getPayResult(
                                orderNumber, 0);
                        // RESULT 10000 with state "SUCCESS" gives 202. RESULT 10000 with any other
                        // state gives 203. Any other RESULT, or any exception, gives 0, which
                        // falls to the handler's default message.
                        if (queryresponse.getRESULT() == 10000) {
                            if (queryresponse.getState().equals("SUCCESS")) {
                                handler2.sendEmptyMessage(202);
                            } else {
                                handler2.sendEmptyMessage(203);
                            }
                        } else {
                            handler2.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler2.sendEmptyMessage(0);
                    }
                }
            }).start();
        } else {
            ToastUtil.show(NowPayActivity.this, getString(R.string.networ_unable), 1000);
        }
    }

    /**
     * 阿里支付宝
     */
    private void payByAlipay() {
        if (NetworkUtil2.isNetworkAvailable()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // payAli runs on this worker thread and returns a result string; an
                        // HttpException is reported as 203.
                        String result = PayInterface.payAli(aliPayRequest, NowPayActivity.this);

                        // Only "9000" moves on to the loading dialog and the server query. Any
                        // other string is turned into display text by PayResultCode.getValueOf and
                        // shown through code 204.
                        if (result.equals("9000")) {
                            handler2.sendEmptyMessage(205);
                            try {
                                WeixinPayResponse queryresponse = NetInterface_Expert
                                        .getPayResult(orderNumber, 1);
                                if (queryresponse.getRESULT() == 10000) {
                                    if (queryresponse.getState().equals("SUCCESS")) {
                                        handler2.sendEmptyMessage(202);
                                    } else {
                                        handler2.sendEmptyMessage(203);
                                    }
                                } else {
                                    handler2.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler2.sendEmptyMessage(0);
                            }
                        } else {
                            handler2.obtainMessage(204, PayInterface.PayResultCode.getValueOf(result))
                                    .sendToTarget();
                        }

                    } catch (HttpException e) {
                        handler2.sendEmptyMessage(203);
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            ToastUtil.show(NowPayActivity.this, getString(R.string.networ_unable), 1000);
        }
    }

    /**
     * 调用微信支付
     */
    private void payByWeixin() {
        if (NetworkUtil2.isNetworkAvailable()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null request means onCreate did not find a registered and installed
                    // WeChat.
                    if (weixinRequest == null) {
                        showError("安装微信后再用微信支付吧~~");
                    } else {
                        try {
                            // 显示加载
                            handler2.sendEmptyMessage(205);
                            // The placeholder is replaced by the server's prepay data for this
                            // order; a RESULT other than 10000 shows the generic error through
                            // 204.
                            weixinRequest = NetInterface_Expert.weixinPay(orderNumber, 1);
                            if (weixinRequest.getRESULT() == 10000) {
                                // The account id is stored as the detail extension field on the
                                // response object.
                                weixinRequest.setDetail("" + PersonDataInterface.getAccountID());// 扩展字段
                                com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();

                                // Each PayReq field is copied from the server response, with
                                // packageValue taken from getExtra.
                                req.appId = weixinRequest.getAppid();
                                req.partnerId = weixinRequest.getPartnerid();
                                req.prepayId = weixinRequest.getPrepayid();
                                req.nonceStr = weixinRequest.getNoncestr();
                                req.timeStamp = weixinRequest.getTimestamp();
                                req.packageValue = weixinRequest.getExtra();
                                req.sign = weixinRequest.getSign();
                                // A false return shows an error through 204. A true return only
                                // dismisses the dialog through 206; the outcome is checked later
                                // in onResume.
                                boolean flag = wxApi.sendReq(req);

                                if (!flag) { // 微信调起失败
                                    handler2.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~")
                                            .sendToTarget();
                                } else {
                                    handler2.sendEmptyMessage(206);
                                }

                                Log.i("bestwill", String.valueOf(flag));
                                Log.i("bestwill", AppConfig.getAppId());
                            } else {
                                handler2.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
                            }

                        } catch (Exception e) {
                            handler2.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
                            e.printStackTrace();
                        }
                    }
                }
            }).start();

        } else {// 网络不可用
            showError(getString(R.string.networ_unable));
        }
    }

    /**
     * Shows the loading dialog, then queries the server for this order's state.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkUtil2.showLoading(loadingDialog, NowPayActivity.this);

            queryPayResult();
        }
    };

    @Override
    public void goBack() {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_zhifubao:
                currentClickTime = System.currentTimeMillis();
                // lastClickTime is updated after every click, rejected ones included, so taps keep
                // extending the window. For example, clicks at 1000, 1400 and 1800 ms are each 400
                // ms apart, so the second and third are rejected.
                if (currentClickTime - lastClickTime <= 500) {
                    ToastUtil.show(this, "请勿频繁点击", 1000);
                } else {

                    aliPayRequest.setGoodsDetail("" + PersonDataInterface.getAccountID());
                    // Flag "10010" gives "给" + payeeName + "的心意". Otherwise a null or empty
                    // payeeName gives "专家语音套餐", and any other name gives payeeName + "的语音套餐".
                    if (flag.equals("10010")) {
                        aliPayRequest.setGoodsName("给" + payeeName + "的心意");
                    } else {
                        if (payeeName == null || "".equals(payeeName)) {
                            aliPayRequest.setGoodsName("专家语音套餐");
                        } else {
                            aliPayRequest.setGoodsName(payeeName + "的语音套餐");
                        }
                    }

                    // The order number and price must be set before payByAlipay, which sends this
                    // same shared request object.
                    aliPayRequest.setOut_trade_no(orderNumber);
                    aliPayRequest.setTotal_fee(price + "");
                    payByAlipay();
                }
                lastClickTime = System.currentTimeMillis();
                break;
            case R.id.rl_weixin:
                currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime <= 500) {
                    ToastUtil.show(this, "请勿频繁点击", 1000);
                } else {
                    if (flag.equals("10010")
                            || payeeName == null || !"".equals(payeeName)) {

                    }

                    // 设置微信显示等待框标志位
                    PayStateHolder.showWillPopup = orderNumber;
                    // The marker is set first, so that when the user returns from WeChat, onResume
                    // sees a matching order number and queries the result.
                    payByWeixin();// 调起微信支付
                }
                lastClickTime = System.currentTimeMillis();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nowpay);
        setTitle("立即支付");
        Intent i = getIntent();
        // Extras are read without null checks; a missing "flag" reaches flag.equals in
        // initTitleBar.
        payeeName = i.getStringExtra("str_name");
        orderNumber = i.getStringExtra("str_number");
        price = i.getStringExtra("price");
        count = i.getIntExtra("count", 0);
        flag = i.getStringExtra("flag");

        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getAppId(), false);
        // The && short-circuits, so a null wxApi is never called and WeChat counts as unavailable.
        boolean appRegistered = wxApi != null && wxApi.registerApp(AppConfig.getAppId());

        // 注册app与微信服务器关系，并检查是否安装了微信
        if (appRegistered && wxApi.isWXAppInstalled()) {
            weixinRequest = new WeixinRequest();
        }

        IntentFilter filter = new IntentFilter(WX_PAY_TAG);
        // Created before initTitleBar and before any click, because every handler2 code and the
        // pay receiver use this dialog.
        loadingDialog = new LoadingDialog(this);
        initTitleBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here in case a query is still showing the dialog when the activity is
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NowPayActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page timing are paired with onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NowPayActivity");
        // 是否显示微信查询框
        if (PayStateHolder.showWillPopup != null
                && PayStateHolder.showWillPopup.equals(orderNumber)) {
            // The marker is not cleared here, so every later resume with the same order number
            // runs the query again.
            queryPayResult();
        }
    }
}
