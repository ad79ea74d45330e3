/*
 * Wraps two steps of a payment. getPayIdByReward asks the server for a pay id, and payAli hands an
 * order to the Alipay SDK and returns its status code. PayResultCode turns that code into text for
 * the user.
 */
package com.talletia.bestwill.datainterface;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputMap;
import com.talletia.bestwilldata.entity.AliPayRequest;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.common.ResultChecker;
import com.talletia.net.HttpRequester;

import java.util.Map;

import network.ServerHost;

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
        // Checked before the SDK is touched, so a null or invalid order never opens the Alipay
        // client.
        if (request == null || !request.validCheck()) {
            throw new HttpException(-1);
        }
        // payV2 blocks and, with true, may show Alipay's loading view; it returns a map of result
        // fields, of which only resultStatus is read.
        Map<String, String> result = new PayTask(activity).payV2(request.toString(), true);
        String status = result == null ? null : result.get("resultStatus");
        // A missing map or status is an error, so a returned status is never null.
        if (status == null) {
            throw new HttpException(-1);
        }
        return status;
    }

    /**
     * Opens an unpaid gift (reward) order from userId to the contact toUserId and returns its pay id,
     * which the checkout screen pays and then asks the server about.
     */
    public static String getPayIdByReward(int userId, double amount, int toUserId, String message,
            String userName, String phone) throws Exception {
        HttpInput<Object> input = new HttpInput<Object>(-1, ServerHost.url("http://www.service-host.example/working/reward/getPayId"));
        // Each number is sent as text: userId 12 becomes "12", and amount 10.0 becomes "10.0".
        input.put("userId", userId + "");
        input.put("toUserId", toUserId + "");
        input.put("fee", amount + "");
        input.put("message", message);
        input.put("userName", userName);
        input.put("contactNumber", phone);
        // Unknown fields in the reply are ignored, so extra server fields do not fail parsing.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Jackson serialises the whole HttpInput as the request body, which is posted to its own
        // URL.
        String json = HttpRequester.getInstance(null).post(input.getUrl(), mapper.writeValueAsString(input));
        HttpOutputMap response = mapper.readValue(json, new TypeReference<HttpOutputMap>(){});
        // The reply's RESULT is checked first; payId is read only if checkResult returns normally.
        ResultChecker.checkResult(response.getRESULT());
        return (String) response.get("payId");
    }

    /** The text shown for an Alipay resultStatus. */
    public static class PayResultCode {
        public static String getValueOf(String code) {
            // Any other code, null included, falls through to the generic failure text.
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
