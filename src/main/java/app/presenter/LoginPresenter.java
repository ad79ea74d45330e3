/*
 * Runs the login screen's two login paths. Password login sends an MD5 hash of the password with
 * device details. QQ or WeChat login first authorizes through ShareSDK, stores the returned
 * profile in this presenter's fields, then posts message 5 to handler, which sends the third-party
 * login request. Both requests go out asynchronously through ApiClient. Their callbacks map the
 * JSON body's data object onto Login and hand it to the view, or toast the server's msg on error.
 * The profile fields are shared between the platform listeners and loginWithThirdParty, so they
 * must be filled before message 5 is handled.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talletia.bestwill.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.requestbody.LoginRequest;
import com.talletia.bestwill.requestbody.ThirdLoginRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.LoginPresenter2;
import util.InstallationIdUtils;
import util.LogUtils;
import util.Md5Utils;
import util.SpUtils;
import util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter {

    public Context context;
    public LoginPresenter2 view;
    public BaseActivity activity;
    public final SpUtils preferences;

    /**
     * Profile from the last QQ or WeChat authorization. The platform listeners write these fields
     * and loginWithThirdParty reads them; loginWithThirdParty also rewrites loginType from the
     * platform name to the server's type string.
     */
    public String nickName = null;
    public String openId = null;
    public String loginType = null;
    /**
     * Message from the last authorization error, shown by handler case 4.
     */
    public String errorMessage = null;
    /**
     * Set only by the WeChat listener and sent only when loginType is Wechat, so a QQ login never
     * sends whatever value an earlier WeChat attempt left here.
     */
    public String unionId;
    public String avatarUrl;

    public LoginPresenter(Context context, LoginPresenter2 view) {
        this.context = context;
        this.view = view;
        // The cast throws ClassCastException unless the context passed in is a BaseActivity. The
        // activity is then used for loading indicators, preferences and device ids.
        activity = (BaseActivity) context;
        preferences = new SpUtils(activity);
    }

    public boolean isPasswordValid(String code) {
        // The code must match the whole phone_regex string resource, not just part of it, and the
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile(context.getResources().getString(R.string.phone_regex));
        Matcher m = p.matcher(code);
        return m.matches();
    }

    public boolean isLengthValid(String code) {
        // True for six or more characters, e.g. "abc12" (5) fails and "abc123" (6) passes.
        return code.length() >= 6;
    }

    public void loginWithPassword(String name, String password, String uuid, String city, String phoneName, String registerId) {
        // The hash, not the plain password, is both sent to the server and handed to
        // onLoginSuccess.
        final String finalPwd = Md5Utils.md5(password);
        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.setName(name);
        loginRequest.setPwd(finalPwd);
        loginRequest.setPhoneType("android");
        loginRequest.setCity(city);
        loginRequest.setPhoneName(phoneName);
        loginRequest.setRegisterId(registerId);
        loginRequest.setUuid(uuid);

        // Only a positive stored expert id is attached to the request.
        int expertId = preferences.getInt("BIND_EXPERT_ID");
        if (expertId > 0) {
            loginRequest.setExpertId(expertId);
        }

        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                // The body must be a JSON object whose data member is an object; Gson maps that
                // object onto Login.
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonObject data = root.getAsJsonObject("data");
                Gson gson = new Gson();
                Login result = gson.fromJson(data, Login.class);
                view.onLoginSuccess(result, finalPwd);
                // The loading indicator is hidden only after the view has handled the result.
                activity.hideLoading2();
            }

            @Override
            public void handleUnauthorized(Response<String> response) {
                // This branch hides loading through the view instead of the activity and shows no
                // message.
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                activity.hideLoading2();
                try {
                    // The error body is read as a JSON object and its msg string is toasted. An
                    // IOException while reading it is only printed, so no message appears.
                    String body = response.errorBody().string();
                    JsonParser parser = new JsonParser();
                    JsonObject root = parser.parse(body).getAsJsonObject();
                    JsonElement json = root.get("msg");
                    Gson gson = new Gson();
                    String msg = gson.fromJson(json, String.class);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                activity.hideLoading2();
            }
        };

        // enqueue returns at once; the outcome arrives later through cb.
        ApiClient.getInstance().createService(BestWillApi.class).login(loginRequest).enqueue(cb);
    }

    // 3: authorization cancelled, 4: authorization failed, 5: authorization complete
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        // The handler was built with the no-argument constructor, so it is bound to the Looper of
        // the thread that created the presenter. The platform listeners post messages here, so the
        // toasts and the login request run on that thread rather than inside the listener.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    Toast.makeText(context, "取消授权", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // errorMessage was stored by onError before message 4 was sent.
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // Case 5 relies on the listener having filled nickName, openId, loginType and
                    // avatarUrl before posting.
                    String installId = InstallationIdUtils.getInstallationId(activity);
                    loginWithThirdParty(installId);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    public void loginWithQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(true);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // These values come from the platform's db after authorization. loginType holds
                // the platform name here, e.g. "QQ", and is mapped later in loginWithThirdParty.
                nickName = platform.getDb().getUserName();
                openId = platform.getDb().getUserId();
                loginType = platform.getName();
                avatarUrl = platform.getDb().getUserIcon();
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                errorMessage = throwable.getMessage();
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        // The listener is attached before authorize starts, so every outcome reaches handler as
        // message 3, 4 or 5.
        qq.authorize();
    }

    public void loginWithWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(true);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                nickName = platform.getDb().getUserName();
                openId = platform.getDb().getUserId();
                // WeChat also stores the unionid entry, which is sent with the request only for
                // WeChat.
                unionId = platform.getDb().get("unionid");
                loginType = platform.getName();
                avatarUrl = platform.getDb().getUserIcon();
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                errorMessage = throwable.getMessage();
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(3);
            }
        });
        wechat.authorize();
    }

    public void togglePasswordVisibility(EditText password, ImageButton showPwd) {
        int inputType = password.getInputType();
        // Switches between the visible-password variation and text-class password. Any other input
        // type is left unchanged.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Puts the cursor at the end of the text after the input type changes.
        password.setSelection(password.getText().length());
    }

    public void loginWithThirdParty(String installId) {
        // Within this method, the indicator is hidden again only on error or failure.
        activity.showLoading2();
        final ThirdLoginRequest loginRequest = new ThirdLoginRequest();
        // A blank avatar is sent as an empty string and a blank nickname as a fixed default name.
        if (StringUtils.isBlank(avatarUrl)) {
            loginRequest.setHeadImageUrl("");
        } else {
            loginRequest.setHeadImageUrl(avatarUrl);
        }

        if (StringUtils.isBlank(nickName)) {
            loginRequest.setNickName("新用户");
        } else {
            loginRequest.setNickName(nickName);
        }
        loginRequest.setOpenId(openId);
        loginRequest.setPhoneType("android");
        loginRequest.setUuid(installId);
        // City and students origin both come from preferences; city defaults to "" and origin to a
        // fixed province name.
        loginRequest.setCity(preferences.getString("STUDENTS_CITY", ""));
        loginRequest.setPhoneName(android.os.Build.MODEL);
        loginRequest.setRegisterId(JPushInterface.getRegistrationID(activity));

        // Maps the platform name to the server's type. "Wechat" becomes "weixin" and also sends
        // unionId, "QQ" becomes "qq", and anything else is sent unchanged. The field itself is
        // overwritten, so onLoginDone receives the mapped value.
        if (TextUtils.equals(loginType, "Wechat")) {
            loginType = "weixin";
            loginRequest.setUnionId(unionId);
        } else if (TextUtils.equals(loginType, "QQ")) {
            loginType = "qq";
        }

        loginRequest.setType(loginType);

        int expertId = preferences.getInt("BIND_EXPERT_ID");
        if (expertId > 0) {
            loginRequest.setExpertId(expertId);
        }

        String students = preferences.getString("STUDENTS_ORIGIN", "广东");
        loginRequest.setStudents(students);

        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleUnauthorized(Response<String> response) {
                LogUtils.logError("--->401");
                view.hideLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                LogUtils.logError("--->onSuccess");
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonObject data = root.getAsJsonObject("data");
                Gson gson = new Gson();
                Login result = gson.fromJson(data, Login.class);
                // The view gets the parsed Login together with openId and the mapped loginType.
                view.onLoginDone(result, openId, loginType);
            }

            @Override
            public void handleError(Response<String> response) {
                LogUtils.logError("--->onError");
                activity.hideLoading2();
                try {
                    // Reads msg the same way as the password login's error branch and toasts it.
                    String body = response.errorBody().string();
                    JsonParser parser = new JsonParser();
                    JsonObject root = parser.parse(body).getAsJsonObject();
                    JsonElement json = root.get("msg");
                    Gson gson = new Gson();
                    String msg = gson.fromJson(json, String.class);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
                LogUtils.logError("--->onFail");
                activity.hideLoading2();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
        ApiClient.getInstance().createService(BestWillApi.class).thirdLogin(loginRequest).enqueue(cb);
    }
}
