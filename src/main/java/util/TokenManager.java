/*
 * Refreshes and stores the login tokens kept in SpUtils. refreshTokenIfLoggedIn sends a refresh
 * request only when a positive USER_ID is stored; a successful response is parsed down to its data
 * object and passed through onTokenReceived to storeToken, which either saves the new tokens and
 * starts the expiry service or, for a null token, wipes the login state. Each storeToken call ends
 * by posting LOGIN_STATE_CHANGED on the default EventBus. Failure and error responses do nothing,
 * leaving stored values untouched.
 */
package util;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MyToken;
import com.talletia.bestwill.requestbody.RefreshTokenRequest;
import com.talletia.bestwill.service.AccessTokenTimeOutService;

import app.AppContextHolder;
import app.api.BestWillApi;
import event.FormRefreshEvent;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName : TokenManager
 * @Description :（token管理类）
 */
public class TokenManager {

    /**
     * 用户已登录时刷新accessToken
     */
    public static void refreshTokenIfLoggedIn() {
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());

        // An ID of 0, as written by clearLoginState, means logged out and skips the request.
        int userId = spUtils.getInt("USER_ID");

        if (userId > 0) {
            // A missing refresh token is sent as an empty string.
            String refreshToken = spUtils.getString("REFRESH_TOKEN", "");
            requestTokenRefresh(InstallationIdUtils.getInstallationId(AppContextHolder.getContext()), userId, refreshToken);
        }
    }

    public static void onTokenReceived(MyToken token) {
        storeToken(token);
    }

    public static void requestTokenRefresh(String clientId, int userId, String refreshToken) {

        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
        refreshTokenRequest.setDevice(clientId);
        refreshTokenRequest.setPhoneType("android");
        refreshTokenRequest.setRefreshToken(refreshToken);
        refreshTokenRequest.setUserId(userId);

        // The call is asynchronous; this method returns before any token is stored.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .refreshToken(refreshTokenRequest)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject json = parser.parse(response.body()).getAsJsonObject();
                        // A missing data field gives null here, which Gson turns into a null
                        // token, so storeToken clears the login state.
                        JsonElement data = json.get("data");
                        Gson gson = new Gson();
                        MyToken newToken = gson.fromJson(data, MyToken.class);
                        onTokenReceived(newToken);
                    }

                    @Override
                    public void handleFailure(String message) {
                    }


                    @Override
                    public void handleError(Response<String> response) {

                    }
                });
    }

    /**
     * 清空用户登录信息
     */
    public static void clearLoginState() {
        // Shows the toast, then resets each stored login key to its logged-out default, the same
        // writes as UserInfoStore.clearUserInfo.
        ToastUtils.showShortToast("Token失效，请重新登录");

        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        spUtils.putInt2("USER_ID", 0);
        spUtils.putString2("USER_NAME", "");
        spUtils.putString2("USER_IMAGEHEAD", "");
        spUtils.putString2("USER_TYPE", "vistor");
        spUtils.putString2("USER_NICKNAME", "");
        spUtils.putString2("USER_PASSWORD", "");
        spUtils.putString2("USER_LOGIN_TYPE", "");
        spUtils.putInt2("USER_ISADMIN", 0);
        spUtils.putString2("USER_PHONE", "");
        spUtils.putString2("ACCESS_TOKEN", "");
        spUtils.putString2("REFRESH_TOKEN", "");
        spUtils.putLong2("EXPIRE_TIME", 0);

    }

    public static void storeToken(MyToken token) {
        if (token == null) {
            clearLoginState();
        } else {
            SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
            spUtils.putString2("REFRESH_TOKEN", token.getRefreshToken());
            spUtils.putString2("ACCESS_TOKEN", token.getAccessToken());
            spUtils.putString2("USER_TYPE", token.getRole());
            spUtils.putLong2("EXPIRE_TIME", token.getExpireTime());

            //开启ACCESS_TOKEN失效倒计时
            try {
                // Any exception from starting the expiry service is swallowed, so the saved tokens
                // stay and the event below is still posted.
                Intent mIntentService = new Intent(AppContextHolder.getContext(), AccessTokenTimeOutService.class);
                AppContextHolder.getContext().startService(mIntentService);
            } catch (Exception e) {

            }

        }
        // Posted on both branches so listeners refresh after a new token or a logout.
        EventBus.getDefault().post(new FormRefreshEvent(FormRefreshEvent.LOGIN_STATE_CHANGED));

    }

}
