/*
 * Builds the parameter string for an Alipay mobile payment order. Callers construct it with a
 * notify address, fill the order fields through the setters or initDefault, call validCheck, and
 * then use toString to get quoted key=value pairs joined by "&". Partner and seller ids are read
 * from AppConfig when the object is created, and service, payment type and charset are fixed.
 * String getters return values through ErrorLogger.sanitize, while toString and validCheck read
 * the fields directly.
 */
package com.talletia.bestwilldata.entity;

import network.ServerHost;

import android.util.Log;

import com.talletia.base.config.AppConfig;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 
 * 功能描述: 支付宝支付 请求参数 类
 * 
 */

public class AliPayRequest {
	
	/**
	 * 日志默认通知地址
	 */
	public static final String NOTIFY_URL_DEFAULT = ServerHost.url("http://www.paynotify.example/working/pay_notify_url.jsp");
	/**
	 * 日志打赏通知地址
	 */
	public static final String NOTIFY_URL_REWARD = ServerHost.url("http://www.paynotify.example/working/staticpage/pay/reward_notify_url.jsp");
	/**
	 * 阿里支付通知地址
	 */
	public static final String NOTIFY_URL_ALIPAY = ServerHost.url("http://www.paynotify.example/working/staticpage/pay/alipay_notify_url.jsp");
	/**
	 * 阿里VIP支付通知地址
	 */
	public static final String NOTIFY_URL_VIP_REWARD = ServerHost.url("http://www.paynotify.example/working/staticpage/pay/alipay_vip_notify_url.jsp");
	
	/**
	 * 商品号 即out_trade_no. 要求唯一  无有序要求，长度15位即可
	 * 如果不唯一会报：交易号有重复
	 */
	private String out_trade_no; 
	
	/**
	 * 商品名称
	 */
	private String goodsName;
	/**
	 * 商品描述
	 */
	private String goodsDetail;

	/**
	 * 合作商的身份  一般以2088开头
	 */
	private String partner=AppConfig.getPartnerId();
	
	/**
	 * 收款支付宝账号
	 */
	private String seller_id=AppConfig.getSellerId();

	/**
	 * 支付宝的通知地址 要能被外网正常访问
	 * 以http或https开始的完整路径
	 */   
	private String notifyUrl = NOTIFY_URL_DEFAULT;

	/**
	 * 付款金额
	 */
	private String total_fee;
	
	
	/**
	 * 接口名称
	 */
	private final String service = "mobile.securitypay.pay";
	/**
	 * 支付类型	固定值"1"
	 */
	private final String paymentType = "1";
	/**
	 * 参数编码字符集
	 */
	private final String inputCharset = "utf-8";
	/**
	 * key
	 */
	public String privateRsaKey;
	/**
	 * 非必要字段 订单支付时间
	 */
	private String orderTimeOutDuration="30m";
	/**
	 * 支付完成返回商户的地址
	 */
	private String return_url;

	
	/**
	 * Replaces the NOTIFY_URL_DEFAULT initial value, so each order can use one of the four notify
	 * constants or another address; passing null or "" makes validCheck fail on notifyUrl.
	 */
	public AliPayRequest(String notifyUrl){
		this.notifyUrl = notifyUrl;
	}
	
	public String getGoodsDetail() {
		return ErrorLogger.sanitize(goodsDetail);
	}

	public String getGoodsName() {
		return ErrorLogger.sanitize(goodsName);
	}
	
	public String getNotifyUrl() {
		return ErrorLogger.sanitize(notifyUrl);
	}

	public String getOrderTimeOutDuration() {
		return ErrorLogger.sanitize(orderTimeOutDuration);
	}

	public String getOut_trade_no() {
		return ErrorLogger.sanitize(out_trade_no);
	}
	
	public String getPartner() {
		return ErrorLogger.sanitize(partner);
	}

	public String getPrivateRsaKey() {
		return ErrorLogger.sanitize(privateRsaKey);
	}
	
	/**
	 * Returns the same field as getPrivateRsaKey, under a second spelling of the name.
	 */
	public String getPrivatersakey() {
		return ErrorLogger.sanitize(privateRsaKey);
	}


	public String getReturn_url() {
		return ErrorLogger.sanitize(return_url);
	}


	public String getSeller_id() {
		return ErrorLogger.sanitize(seller_id);
	}

	
	public String getTotal_fee() {
		return ErrorLogger.sanitize(total_fee);
	}
	
	
	/**
	 * 获取基础参数
	 */
	public void initDefault() {
		SimpleDateFormat formate=new SimpleDateFormat("MMddHHmmss",Locale.getDefault());
		Date date=new Date();
		// Ten date characters are followed by the signed random int and the result is cut to 15
		// characters; for example "0312143005" + "-123456789" gives "0312143005-1234", so the
		// random part supplies the last five characters and can begin with a minus sign.
		this.out_trade_no = (formate.format(date)+(new Random()).nextInt()).substring(0,15);
		this.goodsName = "测试的商品";
		this.goodsDetail="该测试商品的详细描述";
	    // Sets a fixed sample name, detail and amount of 0.01, overwriting whatever the setters
	    // stored earlier for those fields.
	    this.total_fee = "0.01";
	}
	
	public void setGoodsDetail(String goodsDetail) {
		this.goodsDetail = goodsDetail;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOrderTimeOutDuration(String orderTimeOutDuration) {
		this.orderTimeOutDuration = orderTimeOutDuration;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	
	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setPrivateRsaKey(String privateRsaKey) {
		this.privateRsaKey = privateRsaKey;
	}
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	/**
	 * create the order info. 创建订单信息
	 * 最后的格式如：
	 * partner="..."&seller_id="..."&out_trade_no="..."&subject="..."
	 * &body="..."&total_fee="..."&notify_url="..."&service="mobile.securitypay.pay"
	 * &payment_type="1"&_input_charset="utf-8"&it_b_pay="30m"&return_url="..."
	 */
	@Override
	public String toString() {
		// Each value is wrapped in double quotes and joined with "&" in a fixed order; a null
		// field is written as the text null, and return_url is included even though validCheck
		// does not examine it.
		String orderInfo= "partner=" + "\"" + partner + "\"" + "&";
		orderInfo +="seller_id=" + "\"" + seller_id + "\"" + "&";
		orderInfo +="out_trade_no=" + "\"" + out_trade_no + "\"" + "&";
		orderInfo +="subject=" + "\"" + goodsName + "\"" + "&";
		orderInfo +="body=" + "\"" + goodsDetail + "\"" + "&";
		orderInfo +="total_fee=" + "\"" + total_fee + "\"" + "&";
		orderInfo +="notify_url=" + "\"" + notifyUrl + "\"" + "&";
		orderInfo +="service=\"" + service + "\"" + "&";
		orderInfo +="payment_type=" + "\"" + paymentType + "\"" + "&";	
		orderInfo += "_input_charset=" + "\"" + inputCharset + "\"" + "&";
		orderInfo += "it_b_pay=" + "\"" + orderTimeOutDuration + "\""  + "&";
		// The last pair has no trailing "&", so the string does not end with a separator.
		orderInfo += "return_url=" + "\"" + return_url + "\"";
		return orderInfo;		
	}
	/**
	 * 参数检查	
	 * @return false有不合法字段，true 合格
	 */
	public boolean validCheck(){
		// Checks run in a fixed order and stop at the first field that is null or empty, logging
		// only that field's name under the "bestwill" tag; privateRsaKey and return_url are not
		// checked.
		boolean is_valid = false;
		if(null==partner || partner.equals("")){
			Log.i("bestwill", "partner cannote be null or empty str");
		}else if(null==seller_id || seller_id.equals("")){
			Log.i("bestwill", "seller_id cannote be null or empty str");
		}else if(null==out_trade_no || out_trade_no.equals("")){
			Log.i("bestwill", "out_trade_no cannote be null or empty str");
		}else if(null==goodsName ||goodsName.equals("")){
			Log.i("bestwill", "goodsName cannote be null or empty str");
		}else if(null==goodsDetail ||goodsDetail.equals("")){
			Log.i("bestwill", "goodsDetail cannote be null or empty str");
		}else if(null==total_fee ||total_fee.equals("")){
			Log.i("bestwill", "total_fee cannote be null or empty str");
		}else if(null ==notifyUrl ||notifyUrl.equals("")){
			Log.i("bestwill", "notifyUrl cannote be null or empty str");
		}else if(null==orderTimeOutDuration ||orderTimeOutDuration.equals("")){
			Log.i("bestwill", "orderTimeOutDuration cannote be null or empty str");
		}else{
			// Reached only when all eight checked fields are non-null and non-empty.
			is_valid=true;
		}
		return is_valid;
	}

	public String getPaymentType() {
		return ErrorLogger.sanitize(paymentType);
	}

	public String getService() {
		return ErrorLogger.sanitize(service);
	}

	public String getInputCharset() {
		return ErrorLogger.sanitize(inputCharset);
	}

}
