/*
 * Takes an order passed in through the Intent and pays it with Alipay or WeChat Pay on worker
 * threads, which report back through handler3 message codes. Alipay is handled in one pass: the
 * SDK result is checked and, on success, the server is asked for the order state. WeChat Pay is
 * split: the worker fetches signed parameters from the server and hands a PayReq to the WeChat
 * app, and the outcome arrives later as a WXPAY broadcast that starts queryPayResult. A confirmed
 * success sets RESULT_OK and finishes the activity.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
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
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwilldata.entity.AliPayRequest;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.response.WeixinPayResponse;
import com.talletia.bestwilldata.response.WeixinRequest;

public class PayOnlineActivity extends UIBackActivity {
	
	/**
	 * Created once in onCreate; each Alipay attempt overwrites its detail, goods name, fee and
	 * trade number, so repeated taps reuse the same object.
	 */
	private AliPayRequest aliPayRequest = null;
	/**
	 * Stays null unless onCreate found WeChat registered and installed, so it doubles as the
	 * WeChat-available flag; payByWechat then replaces it with the server's signed response.
	 */
	private WeixinRequest weixinRequest = null;
	private IWXAPI wxApi = null;
	private String payId = "";
	LoadingDialog progressDialog;
	private String name = "";
	private String mount = "";
	private String phone = "";
	private String expertName = "";
	
	private void initTitleBar() {
		TextView tvName = (TextView)findViewById(R.id.tv_name);
		TextView tvPhone = (TextView)findViewById(R.id.tv_phone);
		TextView tvMount = (TextView)findViewById(R.id.tv_mount);
		
		Intent it = getIntent();
		name = it.getStringExtra("name");
		tvName.setText((name == null) ? "无名氏？" : name);
		phone = it.getStringExtra("phone");
		tvPhone.setText((phone == null) ? "无手机号？" : phone);
		mount = it.getStringExtra("mount");
		// The amount is shown with a yuan suffix but passed to Alipay unchanged, e.g. mount "30"
		// displays as "30元" and is sent as "30"; the fallbacks are display text only and leave the
		// fields null.
		tvMount.setText(((mount == null) ? "不要钱？" : mount+"元"));
		payId = it.getStringExtra("payId");
		expertName = (it.getStringExtra("expertName") == null) ? "" : it.getStringExtra("expertName");
		
		RelativeLayout rlWeChatPay = (RelativeLayout)findViewById(R.id.rl_wechat);
		RelativeLayout rlAlipay = (RelativeLayout)findViewById(R.id.rl_zhifubao);
		rlWeChatPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				payByWechat();
			}
		});
		
		rlAlipay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				payByAlipay();
			}
		});
	}
	
	private void payByAlipay() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			showError(getString(R.string.networ_unable));
			return;
		}
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					aliPayRequest.setGoodsDetail(PersonDataInterface.getAccountID()+"");
					// With expertName "A" the goods name becomes "A的付费服务"; with an empty name it
					// is just "付费服务", which is why expertName is normalised to an empty string
					// above.
					aliPayRequest.setGoodsName(expertName+(expertName.isEmpty() ? "付费服务" : "的付费服务"));
					aliPayRequest.setTotal_fee(mount);
					aliPayRequest.setOut_trade_no(payId);
					String payResult = PayInterface.payAli(aliPayRequest, PayOnlineActivity.this);
					// Only the result string "9000" leads to a server-side check of the order; any
					// other code is turned into text by PayResultCode and shown through 204.
					if(payResult.equals("9000")) {
						handler3.sendEmptyMessage(205);
						try {
							// The second argument is 1 here, where queryPayResult passes 0 for the
							// WeChat path.
							WeixinPayResponse weixinPayResponse = NetInterface_Expert.getPayResult(payId, 1);
							// Despite the indentation, the first else binds to the state test and
							// the second to the RESULT test: 10000 with SUCCESS gives 202, 10000
							// with another state gives 203, any other RESULT gives 0, as does an
							// exception here.
							if(weixinPayResponse.getRESULT() == 10000)
								if(weixinPayResponse.getState().equals("SUCCESS"))
									handler3.sendEmptyMessage(202);
							else
								handler3.sendEmptyMessage(203);
							else
								handler3.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
							handler3.sendEmptyMessage(0);
						}
					}
					else {
						handler3.obtainMessage(204, PayInterface.PayResultCode.getValueOf(payResult)).sendToTarget();
					}
				}
				catch(HttpException e) {
					// A transport failure while paying is reported as unpaid (203) rather than
					// with the generic default message.
					handler3.sendEmptyMessage(203);
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private void payByWechat() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			showError(getString(R.string.networ_unable));
			return;
		}
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(weixinRequest == null)
					showError("安装微信后再用微信支付吧~~");
				else {
					try {
						handler3.sendEmptyMessage(205);
						weixinRequest = NetInterface_Expert.weixinPay(payId, 0);
						if(weixinRequest.getRESULT() == 10000) {
							weixinRequest.setDetail(String.valueOf(PersonDataInterface.getAccountID()));
							PayReq payReq = new PayReq();
							payReq.appId = weixinRequest.getAppid();
							payReq.partnerId = weixinRequest.getPartnerid();
							payReq.prepayId = weixinRequest.getPrepayid();
							payReq.nonceStr = weixinRequest.getNoncestr();
							payReq.timeStamp = weixinRequest.getTimestamp();
							payReq.packageValue = weixinRequest.getExtra();
							payReq.sign = weixinRequest.getSign();
							// True only means the request was handed to WeChat, not that it was
							// paid, so 206 merely hides the dialog and the result comes through
							// the WXPAY broadcast.
							if(!wxApi.sendReq(payReq)) {
								handler3.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
							}
							else {
								handler3.sendEmptyMessage(206);
							}
						}
						else {
							handler3.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
						}
					}
					catch (Exception e) {
						handler3.obtainMessage(204, "哎呦，出错啦，待会儿再来吧~~").sendToTarget();
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Worker threads post codes here instead of touching views: 205 shows loading, 206 hides it,
	 * and 202, 203, 204 and the default hide it and report an outcome.
	 */
	HandlerHelper.SafeHandler handler3 = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
		
		@Override
		public boolean isCancelled() {
			return false;
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 202:
				MobclickAgent.onEvent(PayOnlineActivity.this, "pay");
				progressDialog.dismiss();
				setResult(RESULT_OK);
				finish();
				break;
				
			case 203:
				progressDialog.dismiss();
				showError("未支付或支付失败");
				break;
				
			case 204:
				progressDialog.dismiss();
				showError(msg.obj.toString());
				break;
				
			case 205:
				NetworkUtil2.showLoading(progressDialog, PayOnlineActivity.this);
				break;
				
			case 206:
				progressDialog.dismiss();
				break;
				
			// Code 0 lands here when the order state could not be confirmed, and the user is sent
			// to the order list to check later.
			default:
				progressDialog.dismiss();
				showError("麻烦您稍后到我的订单查询支付结果吧~~");
			}
		}
	});
	
	/**
	 * Asks the server for the order state after WeChat reports back and applies the same 202/203/0
	 * mapping as the Alipay confirmation.
	 */
	private void queryPayResult() {
		if (!NetworkUtil2.isNetworkAvailable()) {
			showError(getString(R.string.networ_unable));
			return;
		}
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					WeixinPayResponse weixinPayResponse = NetInterface_Expert.getPayResult(payId, 0);
					if(weixinPayResponse.getRESULT() == 10000)
						if(weixinPayResponse.getState().equals("SUCCESS"))
							handler3.sendEmptyMessage(202);
					else
						handler3.sendEmptyMessage(203);
					else
						handler3.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
					handler3.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Loading is shown directly because a receiver registered this way runs on the main
			// thread, unlike the workers that must post 205.
			NetworkUtil2.showLoading(progressDialog, PayOnlineActivity.this);
			queryPayResult();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("在线支付");
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.getWxAppId());
		// Registration is attempted only if createWXAPI returned an object, and WeChat is offered
		// only when registration succeeded and the app is installed.
		boolean f1 = wxApi == null ? false : true;
		boolean f2 = f1 ? wxApi.registerApp(AppConfig.getWxAppId()) : false;
		if(f2 && wxApi.isWXAppInstalled()) {
			weixinRequest = new WeixinRequest();
		}
		aliPayRequest = new AliPayRequest(ServerHost.url("http://www.school-pay.example/working/staticpage/pay/alipay_notify_url.jsp"));
		setContentView(R.layout.payonline);
		initTitleBar();
		// Registered here and unregistered in onDestroy; it must be in place before WeChat can
		// report a payment.
		IntentFilter intentFilter = new IntentFilter("WXPAY");
		registerReceiver(payResultReceiver, intentFilter);
		progressDialog = new LoadingDialog(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressDialog != null)
			progressDialog.dismiss();
		unregisterReceiver(payResultReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getLocalClassName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getLocalClassName());
	}
}
