/*
 * Static lookups for the payment accounts, read without an instance. getWxAppId and getWeixinAppId
 * both delegate to getAppId, so the WeChat id is defined in one place and every caller gets the
 * same value.
 */
package com.talletia.base.config;

/**
 * The payment accounts of the app: the WeChat app id and the Alipay partner and seller ids. They
 * are placeholders here (as in PayPresenter), so no payment can complete.
 */
public class AppConfig {

    public static String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static String getWxAppId() {
        return getAppId();
    }

    public static String getWeixinAppId() {
        return getAppId();
    }

    public static String getPartnerId() {
        return "YOUR_ALIPAY_PARTNER_ID";
    }

    public static String getSellerId() {
        return "YOUR_ALIPAY_SELLER_ID";
    }
}
