package presenter;

import android.content.Context;

import com.talletia.bestwill.bean.AccountBind;
import com.talletia.bestwill.bean.Login;

import app.presenter.AccountBindPresenter;
import view.LoginView;

/**
 * Forwards actions to AccountBindPresenter and results to LoginView. Go by the model calls, not
 * the method names here.
 */
public class LoginPresenter {
    public LoginView view;
    public final AccountBindPresenter model;

    public LoginPresenter(LoginView view, Context ctx) {
        this.view = view;
        this.model = new AccountBindPresenter(this, ctx);
    }

    public void verifyCode(int q, String qq) {
        model.updateAccount(q, qq);
    }

    public void onSuccess() {
        view.showLoginSuccess();
    }

    public void requestCode(int q) {
        model.fetchAccountBind(q);
    }

    /**
     * This only calls authorizeQq on the model.
     */
    public void cancelLogin() {
        model.authorizeQq();
    }

    public void showError(String msg) {
        view.showMessage(msg);
    }

    public void saveLogin(Login data, String login, String mgs) {
        view.onLoginSaved(data, login, mgs);
    }

    public void showBind(AccountBind data) {
        view.showBindAccount(data);
    }

    public void hideProgress() {
        view.hideLoading();
    }

    /**
     * This only calls authorizeWechat on the model; no timer is started in this class.
     */
    public void startCountdown() {
        model.authorizeWechat();
    }
}
