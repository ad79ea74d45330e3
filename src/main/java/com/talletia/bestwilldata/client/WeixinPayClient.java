/*
 * Both methods post a JSON body built by body to an endpoint and parse the reply with the
 * inherited httpInfoClient and objectMapper. weixinPay is called first with the order's serial
 * number, and its reply is checked with ResultChecker before it is returned. getPayResult is
 * called later with the pay id and returns the parsed reply unchecked, leaving RESULT to the
 * caller.
 */
package com.talletia.bestwilldata.client;

import android.content.Context;

import com.talletia.bestwill.datainterface.BaseInterface;
import com.talletia.bestwilldata.response.WeixinPayResponse;
import com.talletia.bestwilldata.response.WeixinRequest;
import com.talletia.common.ResultChecker;

import java.util.HashMap;
import java.util.Map;

import network.ServerHost;

/**
 * WeChat payment of an order through the older server layer: weixinPay asks the server for the
 * WeChat pay request of an order (serial number, the pay id), getPayResult for the state of its
 * payment. price is the kind of order the screen pays (0 expert services, 1 a paid item, 2 VIP).
 */
public class WeixinPayClient extends BaseInterface {

    public WeixinPayClient(Context context) {
    }

    /**
     * Both requests share this shape. MSG is the operation code each endpoint expects, and payId
     * carries the serial number in weixinPay but the pay id in getPayResult.
     */
    private static Map<String, Object> body(int msg, String payId, int price) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("MSG", msg);
        map.put("payId", payId);
        map.put("price", price);
        return map;
    }

    /** The WeChat pay request for the order; a failing RESULT is thrown as an HttpException. */
    public WeixinRequest weixinPay(String serialNo, int price) throws Exception {
        String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/weixinPay"),
                objectMapper.writeValueAsString(body(59102, serialNo, price)));
        // The reply is parsed before it is checked, so a reply that is not valid JSON fails with
        // the mapper's exception rather than an HttpException.
        WeixinRequest request = objectMapper.readValue(response, WeixinRequest.class);
        ResultChecker.check(request.getRESULT());
        return request;
    }

    /** The payment state of the order; the caller reads RESULT and state ("SUCCESS" when paid). */
    public WeixinPayResponse getPayResult(String payId, int price) throws Exception {
        String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/getPayResult"),
                objectMapper.writeValueAsString(body(59103, payId, price)));
        return objectMapper.readValue(response, WeixinPayResponse.class);
    }
}
