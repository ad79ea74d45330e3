/*
 * Base for phone-code screens built on SMSSDK. onCreate initialises the SDK and registers an
 * EventHandler before the base setup. The handler's callbacks turn SDK results into message ids 1
 * to 4, sent through BaseActivity's handler. Those ids come back in handleMessage2, which calls
 * the matching abstract hook and then the parent's handling. requestCode checks the number before
 * sending, and submitCode hands the entered code to SMSSDK.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.talletia.bestwill.R;
import com.talletia.bestwill.k.PhoneValidator;
import com.talletia.bestwill.k.SmsSender;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MobCodeActivity extends UIBackActivity {
    private EventHandler eventHandler;
    private static String appKey =  "YOUR_MOB_APP_KEY";
    private static String appSecret = "YOUR_MOB_APP_SECRET";
    /**
     * The same country code is used both for requesting and for submitting a code.
     */
    private String countryCode="86";


    private void handleSubmitResult(int result,Object data){
        if (result == SMSSDK.RESULT_COMPLETE) {
            // Results are posted through the handler so that the hooks run on its thread instead
            // of the SDK callback's.
            sendEmptyMessage(3);
        } else {
            ((Throwable)data).printStackTrace();
            Throwable throwable = (Throwable) data;

            try {
                // The failure message is parsed as JSON, and its "detail" field is sent as message
                // 4's object (optString gives an empty string if the field is absent). A message
                // that is not JSON sends message 4 with no object.
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = object.optString("detail");
                sendMessage(4,des);
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
                sendEmptyMessage(4);
            }
        }
    }
    private void handleCodeResult(int result,Object data){
        // 请求验证码
        if (result == SMSSDK.RESULT_COMPLETE) {
            // 获取验证码成功
           this.sendEmptyMessage(1);
        } else{
            // Failure data that is not a Throwable sends no message.
            if (data instanceof Throwable){
                ((Throwable)data).printStackTrace();
                sendEmptyMessage(2);

            }
        }

    }
    @Override
    public void handleMessage2(Message msg) {

        switch (msg.what) {
            case 1:{
                initTitleBar();
                break;
            }
            case 2:
            {
                this.onCodeVerified();
                break;
            }
            case 3:
            {
                this.onVerifySuccess();
                break;
            }
            case 4:
            {
                this.onVerifyError();
                break;
            }
        }
        super.handleMessage2(msg);
    }
    protected void  requestCode(String phoneNo){
        // The number must be 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
        // "13812345678" passes and "12812345678" fails on its second digit. A null phoneNo throws
        // here.
        if(!phoneNo.matches("^[1][3-9][0-9]{9}$")){
            showError(getString(R.string.phoneNumber_error));
        }else{
            // A number that passes the format check must also pass PhoneValidator before a code is
            // sent.
            if(!PhoneValidator.isMatch(phoneNo)){
                showError("手机号码不匹配");
                return;
            }
            SmsSender.send(this, phoneNo, countryCode);
        }
    }
    protected void submitCode(String phoneNo,String code){
        SMSSDK.submitVerificationCode(countryCode, phoneNo, code);
    }

    protected abstract void initTitleBar();
    protected abstract void onCodeVerified();
    protected abstract void onVerifySuccess();
    protected abstract void onVerifyError();
    @Override
    protected void onCreate(Bundle arg0) {
        // The SDK is ready and the handler registered before super.onCreate, so subclass setup can
        // already request a code.
        SMSSDK.initSDK(this, appKey, appSecret);
        eventHandler =new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The two checks are separate ifs; since the event ids differ, at most one of them
                // matches.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码
                   handleSubmitResult(result,data);
                }if(event==SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 获取验证码
                    handleCodeResult(result,data);
                }
            }

        };
        // 注册监听器
        SMSSDK.registerEventHandler(eventHandler);
        super.onCreate(arg0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops SDK callbacks from reaching a destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }
}
