/*
 * Answers again on every call rather than caching, so installing or removing the client while the
 * app runs is noticed.
 */
package com.talletia.bestwill.model;

import android.content.Context;

import com.talletia.base.config.AppConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Tells the VIP checkout which payment channels it may offer: WeChat Pay only when the WeChat
 * client is installed.
 */
public class PayChannelChecker {
    private final Context context;

    public PayChannelChecker(Context context) {
        this.context = context;
    }

    public boolean isWeixinPayEnabled() {
        // The last argument, false, turns off the SDK's signature check; the app id comes from
        // AppConfig.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.getWeixinAppId(), false);
        return api != null && api.isWXAppInstalled();
    }
}
