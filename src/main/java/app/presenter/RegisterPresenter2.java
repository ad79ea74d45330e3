/*
 * Backs a registration screen: it toggles password visibility on an EditText, offers two input
 * checks, and performs the register call. register reads the student's origin, city and an
 * optional bound expert id from SpUtils, hashes the password with Md5Utils, adds the device model
 * and the JPush registration id, and posts a RegisterRequest. The success path parses "data" into
 * a Register and returns it, with the hashed password, to the RegisterPresenter held in view;
 * failures show up as toasts. The Activity must be a BaseActivity, because the constructor casts
 * it and register calls showLoading2 on it.
 */
package app.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.bean.Register;
import com.talletia.bestwill.requestbody.RegisterRequest;

import java.io.IOException;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.Md5Utils;
import util.SpUtils;
import presenter.RegisterPresenter;

public class RegisterPresenter2 {
    public Activity activity;
    public RegisterPresenter view;
    public BaseActivity baseActivity;

    public final SpUtils prefs;

    public RegisterPresenter2(Activity activity, RegisterPresenter view) {
        this.activity = activity;
        this.view = view;
        this.baseActivity = (BaseActivity)activity;

        prefs = new SpUtils(activity);
    }

    /**
     * Switches only between the two exact input types checked here. Any other input type on the
     * field is left unchanged, but the cursor still moves to the end.
     */
    public void togglePasswordVisibility(EditText password, ImageButton toggle_show_pws){
        int inputType = password.getInputType();
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {  //现在显示密码, 切换为隐藏
            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        int length = password.getText().length();
        password.setSelection(length);  //切换之后, 光标移到末尾
    }

    public boolean isValidAccount(String account){
        return true;
    }

    /**
     * Counts characters only, so "12345" (5 characters) fails and "123456" passes; a null password
     * throws NullPointerException.
     */
    public boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    /**
     * uuid is sent both as the device and as the uuid. The callback captures pwd, so view.register
     * receives the MD5 hash rather than the plain password.
     */
    public void register(String name, String password, String uuid){
        baseActivity.showLoading2();
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        String city = prefs.getString("STUDENTS_CITY", " ");
        String pwd = Md5Utils.md5(password);
        String phone = Build.MODEL;
        String registerId = JPushInterface.getRegistrationID(activity);
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setName(name);
        registerRequest.setPwd(pwd);
        registerRequest.setStudents(origin);
        registerRequest.setPhoneType("android");
        registerRequest.setDevice(uuid);
        registerRequest.setPhoneName(phone);
        registerRequest.setRegisterId(registerId);
        registerRequest.setUuid(uuid);
        registerRequest.setCity(city);
        // The expert id is attached only when the stored value is positive, so a zero or negative
        // value leaves that field unset on the request.
        int expertId = prefs.getInt("BIND_EXPERT_ID");
        if(expertId > 0) {
            registerRequest.setExpertId(expertId);
        }

        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.register(registerRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void handleError(Response<String> response) {
                // Reads the error body as JSON and toasts its "msg" field. An unreadable body, or
                // a body that is not a JSON object, is caught and only printed, so no toast
                // appears.
                try {
                    String error = response.errorBody().string();
                    JsonObject jsonError = new JsonParser().parse(error).getAsJsonObject();
                    JsonElement jsonMsg = jsonError.get("msg");
                    String msg = new Gson().fromJson(jsonMsg, String.class);
                    view.showToast(msg);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonBody = new JsonParser().parse(body).getAsJsonObject();
                JsonElement dataJson = jsonBody.get("data");
                Register registerUser = new Gson().fromJson(dataJson, Register.class);
                view.register(registerUser, pwd);
            }
        });
    }
}
