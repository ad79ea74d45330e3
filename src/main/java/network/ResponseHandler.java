/*
 * Turns Retrofit callbacks into status-based hooks. 200, 401 and 403 each have their own handler,
 * and every other status goes to handleError. On a 401, the server's msg is shown, and for most
 * codes the stored user is logged out on the server side as well. Once the server confirms the
 * logout, a logout event is posted and the local user info is cleared.
 */
package network;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talletia.bestwill.app.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import event.FormRefreshEvent;

import app.api.BestWillApi;

import util.InstallationIdUtils;
import util.LogUtils;
import util.SpUtils;
import util.ToastUtils;
import util.UserInfoStore;

import org.greenrobot.eventbus.EventBus;

public abstract class ResponseHandler<T> implements Callback<T> {

    /**
     * The application context is taken when the handler is constructed and is used for preferences
     * and the installation id.
     */
    public Context context = MyApplication.getAppContext();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        final int successCode = 200;
        final int unauthorizedCode = 401;
        final int forbiddenCode = 403;
        // Any other status goes to handleError, including a 400 that the ApiClient interceptor
        // didn't replay.
        switch (response.code()) {
            case successCode:
                handleSuccess(response);
                break;
            case unauthorizedCode:
                handleUnauthorized(response);
                break;
            case forbiddenCode:
                handleForbidden(response);
                break;
            default:
                handleError(response);
                break;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Transport failures reach both the subclass hook and a fixed short toast.
        handleFailure(throwable.getMessage());
        ToastUtils.showShortToast("网络连接异常~");
    }

    public abstract void handleSuccess(Response<T> response);

    /**
     * This is a no-op unless a subclass overrides it.
     */
    public void handleForbidden(Response<T> response) {

    }

    public void handleUnauthorized(Response<T> response) {
        try {
            // The error body is read once and parsed twice. A body that isn't a JSON object throws
            // IllegalStateException, which is caught below with read and parse errors, so no
            // logout happens in that case.
            String jsonStr = response.errorBody().string();
            JsonElement msgJsonElement = new JsonParser().parse(jsonStr).getAsJsonObject().get("msg");
            String msg = new Gson().fromJson(msgJsonElement, String.class);
            ToastUtils.showShortToast(msg);
            JsonElement codeJsonElement = new JsonParser().parse(jsonStr).getAsJsonObject().get("code");
            Integer code = new Gson().fromJson(codeJsonElement, Integer.class);
            // Every server code except 1003 logs the stored user out
            if (code != null && code != 1003) {
                SpUtils sp = new SpUtils(context);
                int userId = sp.getInt("USER_ID");
                // Logout is skipped when no positive user id is stored.
                if (userId > 0) {
                    logout(userId);
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public abstract void handleError(Response<T> response);

    public abstract void handleFailure(String msg);

    public final void logout(int userId) {
        String device = InstallationIdUtils.getInstallationId(context);
        // The device model is sent as phoneType here, unlike the fixed "android" used by the token
        // refresh.
        String phoneType = Build.MODEL;
        // Uses the shared ApiClient, so the logout request carries the auth headers and passes
        // through its interceptor.
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi apiService = apiClient.createService(BestWillApi.class);
        Call<String> logout = apiService.logout(userId, device, phoneType);
        logout.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int successCode = 200;
                // Local state is cleared only after the server answers 200; a failed call is only
                // logged.
                if (response.code() == successCode) {
                    EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.TYPE_LOGOUT));
                    UserInfoStore.clearUserInfo();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                LogUtils.logError(throwable.getMessage());
            }
        });
    }
}
