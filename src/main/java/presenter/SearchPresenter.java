/*
 * Checks cellphone login input through a LoginPresenter2 model and relays its outcome to a
 * BindView. searchWithFilters always validates the phone, and validates the password only when
 * isAdmin is true. If a check fails it returns without a request or a view call, and the model
 * reports any messages itself.
 */
package presenter;

import android.content.Context;

import com.talletia.bestwill.bean.Login;

import app.presenter.LoginPresenter2;
import view.BindView;

public class SearchPresenter {
    public BindView view;
    public final LoginPresenter2 model;

    public SearchPresenter(BindView view, Context ctx) {
        this.view = view;
        this.model = new LoginPresenter2(this, ctx);
    }

    public void searchWithFilters(String phoneString, String pwdString, String telLoginString, int userId, String isAutoLoginString, int loginType, String deviceIdString, boolean isAdmin) {
        if (!model.isCellphoneValid(phoneString)) {
            return;
        }
        if (isAdmin && !model.isPasswordValid(pwdString)) {
            return;
        }
        // All eight arguments reach loginByCellphone unchanged and in the same order.
        model.loginByCellphone(phoneString, pwdString, telLoginString, userId, isAutoLoginString, loginType, deviceIdString, isAdmin);
    }

    public void showLogin(Login loginData, String deviceId,String loginType) {
        // The login data, device id and login type pass to onBindSuccess as given.
        view.onBindSuccess(loginData, deviceId,loginType);
    }

    public void showSearchError(String msg) {
        view.onRequestFailed(msg);
    }
}
