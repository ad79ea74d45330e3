/*
 * Backs a registration form with input checks, a password visibility toggle on an EditText, and
 * the sign-up call. register shows a loading indicator on the host BaseActivity, builds a
 * parameter map from the arguments, stored preferences and device identifiers, then enqueues the
 * call, and each callback hides the indicator again. The constructor casts the Activity to
 * BaseActivity, so any other Activity type throws ClassCastException at construction. The SpUtils
 * preferences are created once here and read during register.
 */
package app.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.bean.BaseBean;

import java.io.IOException;
import java.util.HashMap;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.RegisterView;
import util.InstallationIdUtils;
import util.Md5Utils;
import util.SpUtils;

public class RegisterPresenter {

    public Activity activity;

    public BaseActivity baseActivity;

    public RegisterView view;

    public final SpUtils preferences;

    public RegisterPresenter(Activity activity, RegisterView view) {
        this.activity = activity;
        this.view = view;
        baseActivity = (BaseActivity)activity;
        preferences = new SpUtils(baseActivity);
    }

    /**
     * Returns true for any input, including null.
     */
    public boolean isUsernameValid(String username) {
        return true;
    }

    /**
     * Six or more characters passes (for example "abc123"); a null password throws
     * NullPointerException.
     */
    public boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    public void togglePasswordVisibility(EditText etPassword, ImageButton ibtnEye) {
        int inputType = etPassword.getInputType();
        // Only these two exact input types are swapped; any other value, such as one carrying
        // extra flags, is left unchanged.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Puts the cursor at the end of the current text after the input type change.
        etPassword.setSelection(etPassword.getText().length());
    }

    public void register(String nickName, String psw) {
        baseActivity.showLoading2();

        // The map carries only the Md5Utils.md5 result, never the plain password.
        String pwd = Md5Utils.md5(psw);

        // The initial capacity of 4 is below the twelve entries added, so the map grows as needed;
        // the capacity is not a limit.
        HashMap<String, Object> vipCondition = new HashMap<>(4);
        vipCondition.put("headImageUrl", "");
        vipCondition.put("name", nickName);
        vipCondition.put("nickName", "");
        vipCondition.put("pwd", pwd);

        // City and origin are read from stored preferences, defaulting to an empty string and a
        // fixed province name when unset; the bound expert id comes from preferences too.
        vipCondition.put("city", preferences.getString("STUDENTS_CITY", ""));
        // The installation id is sent twice, as both device and uuid.
        vipCondition.put("device", InstallationIdUtils.getInstallationId(baseActivity));
        vipCondition.put("expertId", preferences.getInt("BIND_EXPERT_ID"));
        vipCondition.put("phoneName", Build.MODEL);
        vipCondition.put("phoneType", "android");
        vipCondition.put("registerId", JPushInterface.getRegistrationID(baseActivity));
        vipCondition.put("students", preferences.getString("STUDENTS_ORIGIN", "广东"));
        vipCondition.put("uuid", InstallationIdUtils.getInstallationId(baseActivity));

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.updatePassword(vipCondition)
                .enqueue(new ResponseHandler<String>() {

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String result = response.body();
                        Gson gson = new Gson();
                        // The whole body is mapped to BaseBean and its msg is passed to the view;
                        // a null or non-object body throws here, before hideLoading2 runs.
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);

                        view.onRegisterSuccess(baseBean.getMsg());

                        baseActivity.hideLoading2();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        baseActivity.hideLoading2();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        // The indicator is hidden before the error body is read, so it goes away
                        // even if reading fails.
                        baseActivity.hideLoading2();

                        try {
                            // Reads the "msg" field of the error body and shows it as a toast; an
                            // IOException is only printed, and no toast appears.
                            String errorBody = response.errorBody().string();
                            JsonElement msgElement = new JsonParser().parse(errorBody).getAsJsonObject().get("msg");
                            String msg = new Gson().fromJson(msgElement, String.class);
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
