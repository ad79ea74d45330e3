package com.talletia.bestwill.datainterface;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.talletia.bestwilldata.entity.AliPayRequest;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.Map;

/**
 * Alipay payments of the older screens: hands the order to the Alipay client and returns its
 * resultStatus ("9000" paid; the screens then ask the server whether the order is paid).
 */
public class PayInterface {

    /**
     * Blocks until the Alipay client returns, so it runs off the UI thread. An order that fails
     * AliPayRequest.validCheck is not sent (HttpException -1).
     */
    public static String payAli(AliPayRequest request, Activity activity) throws HttpException {
        if (request == null || !request.validCheck()) {
            throw new HttpException(-1);
        }
        Map<String, String> result = new PayTask(activity).payV2(request.toString(), true);
        String status = result == null ? null : result.get("resultStatus");
        if (status == null) {
            throw new HttpException(-1);
        }
        return status;
    }

    /** The text shown for an Alipay resultStatus. */
    public static class PayResultCode {
        public static String getValueOf(String code) {
            if ("9000".equals(code)) {
                return "支付成功";
            } else if ("8000".equals(code)) {
                return "支付结果确认中";
            } else if ("6001".equals(code)) {
                return "支付已取消";
            } else if ("6002".equals(code)) {
                return "网络连接出错";
            } else if ("4000".equals(code)) {
                return "订单支付失败";
            }
            return "支付失败";
        }
    }
}
