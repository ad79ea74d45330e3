/*
 * Starts payments for a PayView screen through the WeChat open SDK or the Alipay SDK, and posts
 * order, status and confirmation requests to the BestWillApi service from ApiClient. A WeChat
 * payment runs pay, then requestWxOrder, and sendWxPayRequest turns the server's order into an SDK
 * request. An Alipay payment runs pay, then requestWxPrepay, and the signed order string it gets
 * goes to payByAlipay. The Alipay result arrives on a worker thread and is handed to payHandler,
 * which calls the view. Most success handlers read the top-level data member with Gson, and the
 * activity field serves both SDKs and the toasts.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talletia.bestwill.bean.BaseBean;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.WxOrder;
import com.talletia.bestwill.requestbody.PayRequest;
import com.talletia.bestwill.requestbody.PayServiceRequest;
import com.talletia.bestwill.requestbody.SingleServiceRequest;
import com.talletia.bestwill.requestbody.WxPayRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.PayResult;
import util.ToastUtils;
import view.PayView;

import java.util.Map;

public class PayPresenter {
    public PayView view;
    public Activity activity;

    public PayPresenter(Activity activity, PayView view) {
        this.view = view;
        this.activity = activity;
    }
    /**
     * type selects the channel: 0 goes through WeChat, 1 through Alipay, and any other value does
     * nothing. For example, pay(1, "A1", 7, "T") calls requestWxPrepay("A1", "T", 7). payType and
     * userId swap places between this signature and the request methods.
     */
    public void pay(int type,String payId,int userId,String payType){
        if(type==0){

            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);

            //判断是否安装了微信客户端
            if( !api.isWXAppInstalled() ){
                ToastUtils.showShortToast("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
            }else{
                requestWxOrder( payId, payType, userId);
            }

        }else if(type==1){

            // requestWxPrepay posts to createAliPaySign and passes its result to payByAlipay, so
            // type 1 is the Alipay path.
            requestWxPrepay( payId, payType, userId);
        }

    }

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * constructs the presenter. That thread must have a Looper or construction throws, and the
     * toast and view calls below run on it. payByAlipay relies on this to get from its worker
     * thread back to that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                view.onPaySuccess();
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                view .onPayFailure();
            }
        };
    };

    /**
     * 微信支付
     *
     */
    public final void sendWxPayRequest(  WxOrder requestData) {
        // Builds the client without an app id and registers one before sending. sendReq hands the
        // request to the installed WeChat app. Nothing in this method calls the view;
        // checkPayResult is this class's way to confirm a WeChat payment with the server.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);

        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // All fields except appId and packageValue are copied from the server's WxOrder.
        // packageValue is a fixed literal.
        request.partnerId = requestData.getPartnerid();
        request.prepayId = requestData.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = requestData.getNoncestr();
        request.timeStamp = requestData.getTimestamp();
        request.sign = requestData.getSign();
        msgApi.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    public final void payByAlipay( final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a fresh thread, and each call
        // starts a new one. The result map is wrapped in a Message and sent to payHandler, which
        // reads it on the handler's thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Posts the pay id, type and user id to createWeixinPayment and, on success, maps the
     * response's data member to a WxOrder for sendWxPayRequest. If data is absent or JSON null,
     * Gson returns null and nothing further happens, with no view call. HTTP errors and transport
     * failures both call onPayFailure.
     */
    public void requestWxOrder(String payId, String payType,
                                final int userId) {
        WxPayRequest request = new WxPayRequest();
        request.setPayId(payId);
        request.setType(payType);
        request.setUserId(userId);
        ApiClient.getInstance().createService(BestWillApi.class)
                .createWeixinPayment(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                        WxOrder payResult = new Gson().fromJson(jsonElement,WxOrder.class);
                        if(payResult!=null){
                            sendWxPayRequest(payResult);
                        }

                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.onPayFailure();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.onPayFailure();
                    }
                });

    }

    /**
     * Sends the same kind of WxPayRequest body to createAliPaySign. The data member is read as a
     * string and passed to payByAlipay as the order info.
     */
    public void requestWxPrepay( String payId,String payType,
                                final int userId) {
        WxPayRequest request = new  WxPayRequest();
        request.setPayId(payId);
        request.setType(payType);
        request.setUserId(userId);
        ApiClient.getInstance().createService(BestWillApi.class)
                .createAliPaySign(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                        String orderInfo = new Gson().fromJson(jsonElement,String.class);
                        payByAlipay(orderInfo);

                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.onPayFailure();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.onPayFailure();
                    }
                });


    }

    /**
     * Sends the fee, user id and score to createVipPayment, then passes the data member, read as a
     * string, to onPayCreated as the order id. Errors here only call hideLoading, never
     * onPayFailure.
     */
    public void requestBalancePay(int userId,double price,int score){
        PayRequest request = new PayRequest();
        request.setFee(price);
        request.setUserId(userId);
        request.setScore(score);
        ApiClient.getInstance().createService(BestWillApi.class)
                .createVipPayment(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                         String orderId = new Gson().fromJson(jsonElement,String.class);
                        view.onPayCreated(orderId);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Has the same shape as requestBalancePay but takes a ready-made PayServiceRequest. The data
     * string goes to onServicePayCreated, and errors or failures call hideLoading.
     */
    public void requestServicePay(PayServiceRequest request){

        ApiClient.getInstance().createService(BestWillApi.class)
                .createServicePayment(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                         String orderId = new Gson().fromJson(jsonElement,String.class);
                        view.onServicePayCreated(orderId);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.hideLoading();
                    }
                });

    }

    /**
     * Maps the whole body onto BaseBean and casts its data to String, so getData must return a
     * String or the cast throws ClassCastException. Errors appear only as toasts: the server's
     * message when the error body parses, otherwise a fixed fallback. The view is not told.
     */
    public void requestSinglePay(SingleServiceRequest request){

        ApiClient.getInstance().createService(BestWillApi.class)
                .createSingleServicePayment(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(json,BaseBean.class);
                        String orderId = (String) baseBean.getData();

                        view.onSinglePayCreated(orderId);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        // The catch covers a missing error body, a read failure and unparseable
                        // JSON alike, because each of them throws before the server's message is
                        // toasted.
                        try {
                            // Reads the error body's text as ErrorBean to get its message.
                            String json1 = response.errorBody().string();
                            Gson gson = new Gson();
                            ErrorBean errorBean = gson.fromJson(json1,ErrorBean.class);

                            ToastUtils.showShortToast(errorBean.getMsg());
                        } catch (Exception e) {
                            ToastUtils.showShortToast("抱歉，服务器出问题了~");
                        }

                    }

                    @Override
                    public void handleFailure(String throwable) {
                        ToastUtils.showShortToast("出问题了~");
                    }
                });

    }

    /**
     * Calls getScore for the user and passes the data member, read as an Integer, to onPayStatus.
     * A missing or null data member arrives as null. Errors and failures make no view call.
     */
    public void requestPayStatus(int userId){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getScore(userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                         Integer payStatus = new Gson().fromJson(jsonElement,Integer.class);
                        view.onPayStatus(payStatus);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });
    }

    /**
     * Asks getWeixinPayResult for the order's status and calls onPaySuccess only when data equals
     * "SUCCESS" exactly. A value such as "success", null or any other value leaves the view
     * untouched, and so do errors and failures. TextUtils.equals accepts a null status without
     * throwing.
     */
    public void checkPayResult(String orderNo){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getWeixinPayResult(orderNo)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        String json = response.body();
                        JsonElement element = new JsonParser().parse(json);
                        JsonElement jsonElement = element.getAsJsonObject().get("data");
                        String resultStatus = new Gson().fromJson(jsonElement,String.class);

                        if(TextUtils.equals("SUCCESS",resultStatus)){
                            view.onPaySuccess();
                        }
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });

    }

    /**
     * Sends the fee and the order number to confirmVipPaySuccess. The response body is not read,
     * so reaching handleSuccess alone counts as success. Errors and failures call onPayFailure.
     */
    public void requestCancelPay(int refundFee,String orderNo){
        ApiClient.getInstance().createService(BestWillApi.class)
                .confirmVipPaySuccess(refundFee,orderNo)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.onPaySuccess();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.onPayFailure();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.onPayFailure();
                    }
                });
    }

    /**
     * Follows the same pattern as requestCancelPay, posting the id, remark and app id to
     * confirmScorePaySuccess.
     */
    public void requestRefund(int id,String remark,String appId){
        ApiClient.getInstance().createService(BestWillApi.class)
                .confirmScorePaySuccess(id,remark,appId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.onPaySuccess();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.onPayFailure();
                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.onPayFailure();
                    }
                });

    }
}
