/*
 * Drives a VIP purchase screen: it reads the price and order number from the launching intent,
 * shows the VIP deadline fetched on a worker thread, and lets the user pay through Alipay or
 * WeChat Pay. Each payment path does its network work on a new thread and reports back only
 * through integer message codes sent to uiHandler. That handler shows or hides the shared loading
 * dialog, shows errors, or, on success, marks the stored user as VIP and finishes with RESULT_OK.
 * WeChat payment leaves the app, so the order number is stored in PayStateHolder before sending,
 * and onResume compares it to query the server for the outcome.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.app.Activity;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talletia.base.config.AppConfig;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PayInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.VIPInterface;
import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;
import com.talletia.bestwill.model.PayChannelChecker;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.AliPayRequest;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.response.WeixinPayResponse;
import com.talletia.bestwilldata.response.WeixinRequest;
import com.talletia.session.PayStateHolder;

public class NowPayActivityForVip extends UIBackActivity implements View.OnClickListener{

	private TextView priceView; // 服务价格
	private RelativeLayout weixinLayout;
	private RelativeLayout zhifubaoLayout;
	private String orderNumber; //订单号
	/**
	 * Holds the time of the previous tap on either pay button. Both buttons share it, so a tap on
	 * one within 500 ms of a tap on the other is also rejected.
	 */
	private long lastClickTime;
	private long clickTime;
	private AliPayRequest aliPayRequest;
	private String price;
	private TextView endTimeView;
	private VIPShowInformationModel vipInfo;
	/**
	 * Stays null when the WeChat API could not be registered or the app is not installed, and
	 * payByWeixin uses that null to show the install hint. A successful payByWeixin call replaces
	 * it with the server's prepay data.
	 */
	private WeixinRequest weixinRequest = null;
    private IWXAPI wxApi;
    private static String wxPayAction = "WXPAY";
    
    private PayChannelChecker payChecker;
    
    private LoadingDialog progressDialog2;
	
	@Override
	public void goBack() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nowpay_vip);
		
		setTitle("购买VIP");

		price = getIntent().getStringExtra("price");
        orderNumber = getIntent().getStringExtra("str_number");
        
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWeixinAppId(), false);
        // The short-circuit && means registerApp is attempted only when createWXAPI returned an
        // object. WeChat Pay stays unavailable unless registration succeeds and the app is
        // installed.
        boolean isSuport = wxApi != null && wxApi.registerApp(AppConfig.getWeixinAppId());
        if (isSuport && wxApi.isWXAppInstalled() ) {
        	weixinRequest = new WeixinRequest();
        }
        IntentFilter wxfilter = new IntentFilter(wxPayAction);
		progressDialog2 = new LoadingDialog(NowPayActivityForVip.this);
		
		// This must run before initViews5, because initViews5 reads payChecker, which is created
		// in this method.
		initTitleBar();
        
		initViews5();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (progressDialog2 != null) {
			progressDialog2.dismiss();
		}
	}
	
	private void initTitleBar() {
		payChecker = new PayChannelChecker(this);
		// payChecker is created before this check so that it exists even offline. Without a
		// network the deadline is never fetched, and endTimeView keeps its layout text.
		if (!NetworkUtil2.isNetworkAvailable()) {
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					vipInfo = VIPInterface.getVipInstance().getVipInformation();
					// vipInfo is written on this worker thread and read only in handler case 207,
					// which this message triggers after the write.
					uiHandler.sendEmptyMessage(207);
				} catch (Exception e) {
					e.printStackTrace();
					uiHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	private void initViews5() {
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		zhifubaoLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
		weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);

		priceView = (TextView) findViewById(R.id.price);
		
		zhifubaoLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);

		priceView.setText("￥" + price);
		aliPayRequest = new AliPayRequest(ServerHost.url("http://www.payment-service.example/working/staticpage/pay/alipay_vip_notify_url.jsp"));

		//根据支付渠道配置决定微信支付是否可见
		if (payChecker.isWeixinPayEnabled()) {
			weixinLayout.setVisibility(View.VISIBLE);
		} else {
			weixinLayout.setVisibility(View.GONE);
		}
	}
	

	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rl_weixin: // 微信支付
			clickTime = System.currentTimeMillis();
			// Example: taps at 1000 ms and 1400 ms differ by 400, which is at most 500, so the
			// second tap only shows the toast. lastClickTime is updated even for rejected taps, so
			// tapping every 400 ms keeps being rejected.
			if (clickTime - lastClickTime <= 500) {
				ToastUtil.show(this, "请勿频繁点击", 1000);
			} else {
				// The order number is stored before leaving for WeChat so that onResume recognises
				// this order on return and queries its result.
				PayStateHolder.orderNumber = orderNumber;
				payByWeixin();
			}
			lastClickTime = System.currentTimeMillis();
			break;
		case R.id.rl_zhifubao: // 支付宝支付
			clickTime = System.currentTimeMillis();
			if (clickTime - lastClickTime <= 500) {
				ToastUtil.show(this, "请勿频繁点击", 1000);
			} else {
				aliPayRequest.setGoodsDetail(PersonDataInterface.getAccountID() + "");
				aliPayRequest.setGoodsName("vip服务");
				aliPayRequest.setOut_trade_no(orderNumber);
				aliPayRequest.setTotal_fee(price + "");
				payByAlipay();
			}
			lastClickTime = System.currentTimeMillis();
			break;
		}
	}
	
	/**
	 * 支付宝支付
	 */
	private void payByAlipay() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String resultCode = PayInterface.payAli(aliPayRequest, NowPayActivityForVip.this);
					// Only the code 9000 goes on to a server confirmation (query type 1), after
					// message 205 has shown the loading dialog. Any other code is converted by
					// PayResultCode.getValueOf, and case 204 shows its text.
					if (resultCode.equals("9000")) {
						uiHandler.sendEmptyMessage(205);
						try {
							WeixinPayResponse wxPayResponse = NetInterface_Expert.getPayResult(orderNumber, 1);
							// RESULT 10000 with state SUCCESS leads to 202, and RESULT 10000 with
							// any other state leads to 203. Any other RESULT, or an exception,
							// falls to the default handler branch, which points the user to the
							// order list.
							if (wxPayResponse.getRESULT() == 10000) {
								if (wxPayResponse.getState().equals("SUCCESS")) {
									uiHandler.sendEmptyMessage(202);
								} else {
									uiHandler.sendEmptyMessage(203);
								}
							}else {
								uiHandler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							e.printStackTrace();
							uiHandler.sendEmptyMessage(0);
						}

					} else {
						uiHandler.obtainMessage(204,
								PayInterface.PayResultCode.getValueOf(resultCode)).sendToTarget();
					}

				} catch (HttpException e) {
					// An HttpException from payAli is reported with 203, the same as an unpaid
					// order.
					uiHandler.sendEmptyMessage(203);
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * 跳转到微信支付
	 */
	private void payByWeixin() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			showError(getString(R.string.networ_unable));
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (weixinRequest == null) {
					showError("安装微信后再用微信支付吧~~");
				} else {
					try {

					uiHandler.sendEmptyMessage(205);
						// The server's reply overwrites weixinRequest, and its fields are copied
						// one by one into the PayReq below.
						weixinRequest = NetInterface_Expert.weixinPay(orderNumber,2);
						if (weixinRequest.getRESULT() == 10000) {
							weixinRequest.setDetail(PersonDataInterface.getAccountID() + "");
							//设置微信支付请求的信息
							PayReq request = new PayReq();
							request.appId = weixinRequest.getAppid();
							request.partnerId = weixinRequest.getPartnerid();
							request.prepayId = weixinRequest.getPrepayid();
							request.nonceStr = weixinRequest.getNoncestr();
							request.timeStamp = weixinRequest.getTimestamp();
							request.packageValue = weixinRequest.getExtra();
							request.sign = weixinRequest.getSign();

							//向微信发送请求，实现跳转
				            boolean result = wxApi.sendReq(request);
				            // If sendReq returns false, the user gets the generic error via 204.
				            // If it returns true, 206 only hides the loading dialog, and the
				            // outcome is fetched later by onResume.
				            if (!result) {
								uiHandler.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
							} else {
								uiHandler.sendEmptyMessage(206);
							}
				            
							Log.i("bestwill",String.valueOf(result));
							Log.i("bestwill", AppConfig.getWeixinAppId());
						} else {
							uiHandler.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
						}

					} catch (Exception e) {
						uiHandler.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * Uses the same outcome mapping as the Alipay confirmation but queries with type 0. Its
	 * callers are onResume and payResultReceiver.
	 */
	private void queryPayResult() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			ToastUtil.show(this, getString(R.string.networ_unable), 1000);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					WeixinPayResponse response = NetInterface_Expert.getPayResult(orderNumber, 0);
					if (response.getRESULT() == 10000) {
						if (response.getState().equals("SUCCESS")) {
							uiHandler.sendEmptyMessage(202);
						} else {
							uiHandler.sendEmptyMessage(203);
						}
					} else {
						uiHandler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					uiHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
    

	/**
	 * Every worker thread reports here by code. 205 shows the loading dialog, 206 only hides it,
	 * 207 fills in the deadline, and 202 to 204 end a payment attempt. Any other code, 0 in
	 * practice, hides the dialog and suggests checking the order list later.
	 */
	HandlerHelper.SafeHandler uiHandler = new HandlerHelper.SafeHandler(NowPayActivityForVip.this, new HandlerHelper.HandlerCallback() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 202:
				progressDialog2.dismiss();
				Intent intent = new Intent(NowPayActivityForVip.this, VIPBuySuccessActivity.class);
				startActivity(intent);
				//将个人信息里的VIP状态变更为1 表示购买成功
				UserInfoEntity entity = PersonDataInterface.getUserInfo();
				entity.setIsVIP(1);
				PersonDataInterface.saveUserinfo(entity);
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case 203:
				progressDialog2.dismiss();
				showError("未支付或支付失败");
				break;
			case 204:
				progressDialog2.dismiss();
				// msg.obj is either a PayResultCode value or a fixed error string, and both are
				// shown through toString.
				showError(msg.obj.toString());
				break;
			case 205: 
				NetworkUtil2.showLoading(progressDialog2, NowPayActivityForVip.this);
				break;
			case 206:
				progressDialog2.dismiss();
				break;
			case 207: 
				endTimeView.setText("截止日期：" + vipInfo.getDeadLine());
				break;
			default:
				progressDialog2.dismiss();
				showError("麻烦您稍后到我的订单查询支付结果吧~~");
				break;
			}

		}

		@Override
		public boolean isCancelled() {
			return false;
		}

	});
	
	BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			NetworkUtil2.showLoading(progressDialog2, NowPayActivityForVip.this);
			
			queryPayResult();
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("NowPayActivity");
		// This runs on every resume while PayStateHolder still holds this activity's order, which
		// includes each return from WeChat.
		if (PayStateHolder.orderNumber != null && PayStateHolder.orderNumber.equals(orderNumber)) {
			queryPayResult();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("NowPayActivity");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child activity that returns RESULT_OK, whatever its requestCode, also closes this
		// screen with RESULT_OK.
		switch (resultCode) {
		case Activity.RESULT_OK:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case Activity.RESULT_CANCELED:
			break;
		}
	}
}
