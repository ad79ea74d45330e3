/*
 * Links a QQ or WeChat account to the signed-in user, and reads or removes such links through the
 * API service. authorizeQq and authorizeWechat start a ShareSDK sign-in, store the returned
 * platform data in this presenter's fields and post a message code to the handler. On code 5 the
 * handler runs bindAccount, which reads those fields and sends the bind request. Results go back
 * to the LoginPresenter view: saveLogin on a successful bind, showError on a rejected one, and
 * showBind, onSuccess or hideProgress for the fetch and unlink calls.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.AccountBind;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.requestbody.BindPhoneRequest;

import java.io.IOException;
import java.util.HashMap;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.LoginPresenter;
import util.SpUtils;

public class AccountBindPresenter {
    private String userName = null;
    private String userId = null;
    /**
     * Written by the authorize listeners and read later by bindAccount, so the bind uses data from
     * the latest completed sign-in; bindAccount also rewrites platformName into the short type
     * sent to the server.
     */
    private String platformName = null,errorMessage = null,unionId,avatarUrl;
    private LoginPresenter view;
    private Context context;

    public AccountBindPresenter(LoginPresenter view,Context context){
        this.context=context;
        this.view = view;
    }

    /**
     * Moves listener outcomes onto the thread whose looper this Handler was built on, before a
     * toast is shown or the request is started. Code 3 is a cancelled sign-in, 4 an error whose
     * text was saved in errorMessage just before posting, and 5 a success; other codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    // 取消授权
                    Toast.makeText(context, "取消授权", Toast.LENGTH_SHORT).show();
                }
                break;
                case 4: {
                    // 失败
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                break;
                case 5: {
                    // 成功
                    bindAccount();
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The listener has to be attached before authorize() is called, because the outcome of the
     * sign-in arrives only through it.
     */
    public void authorizeQq(){
        Platform qq= ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(true);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // These fields are written before code 5 is posted, so bindAccount, which the
                // handler runs afterwards, sees these values.
                userName=platform.getDb().getUserName();
                userId=platform.getDb().getUserId();
                platformName=platform.getName();
                avatarUrl=platform.getDb().getUserIcon();
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                errorMessage=throwable.getMessage();
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        qq.authorize();
    }

    /**
     * Same flow as authorizeQq, except that the success path also stores the platform's "unionid"
     * value.
     */
    public void authorizeWechat(){
        Platform wechat= ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(true);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                userName=platform.getDb().getUserName();
                userId=platform.getDb().getUserId();
                unionId=platform.getDb().get("unionid");
                platformName=platform.getName();
                avatarUrl=platform.getDb().getUserIcon();
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                errorMessage=throwable.getMessage();
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        wechat.authorize();
    }

    /**
     * Maps the platform name to the type string the server expects: "Wechat" becomes "weixin" and
     * "QQ" becomes "qq", and any other name is sent unchanged. The mapped value stays in
     * platformName and is also passed to saveLogin.
     */
    private void bindAccount(){
        if(TextUtils.equals(platformName,"Wechat"))
            platformName="weixin";
        else if(TextUtils.equals(platformName,"QQ"))
            platformName="qq";
        SpUtils spUtils=new SpUtils(context);
        // The local user id comes from the stored "USER_ID" preference, while the platform user id
        // from sign-in goes into the request as the open id.
        int id=spUtils.getInt("USER_ID");
        spUtils.getString("USER_NAME","");
        BindPhoneRequest request=new BindPhoneRequest();
        request.setUserId(id);
        request.setOpenId(userId);
        request.setType(platformName);
        ApiClient.getInstance().createService(BestWillApi.class).updateAccountBinding(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // The reply's "data" object is read as a Login and handed to the view
                        // together with the platform type and the platform user id.
                        JsonParser parser=new JsonParser();
                        JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                        JsonElement element = obj.get("data");
                        Gson gson = new Gson();
                        Login login = gson.fromJson(element, Login.class);
                        view.saveLogin(login,platformName,userId);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        // A rejected request carries its reason in the "msg" field of the error
                        // body. If reading that body throws IOException, only the stack trace is
                        // printed and the view gets no message.
                        try {
                            String data=response.errorBody().string();
                            JsonParser parser=new JsonParser();
                            JsonObject obj=parser.parse(data).getAsJsonObject();
                            JsonElement element=obj.get("msg");
                            Gson gson=new Gson();
                            String message=gson.fromJson(element,String.class);
                            view.showError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(String message) {
                        view.showError(message);
                    }
                });
    }

    //更新三方账号绑定
    public void updateAccount(int userId,String type){
        // Calls the unbind endpoint with the given user id and type. Only success reaches
        // onSuccess; both failure paths just hide the progress indicator.
        ApiClient.getInstance().createService(BestWillApi.class)
                .unbindAccount(userId, type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.onSuccess();
            }

            @Override
            public void handleFailure(String message) {
                view.hideProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }
        });
    }

    //获取用户绑定的第三方账号
    public void fetchAccountBind(int userId){
        // Reads the reply's "data" object as an AccountBind and passes it to showBind; failures
        // only hide progress.
        ApiClient.getInstance().createService(BestWillApi.class).
                getAccount(userId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject obj=parser.parse(response.body()).getAsJsonObject();
                JsonElement element=obj.get("data");
                Gson gson=new Gson();
                AccountBind accountBind=gson.fromJson(element,AccountBind.class);
                view.showBind(accountBind);
            }

            @Override
            public void handleFailure(String msg) {
                view.hideProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }
        });
    }
}
