/*
 * Pairs an AccountBindView with an AccountBindPresenter created from this presenter and a Context.
 * Request methods pass user ids and types straight to the model. The other methods hand Login and
 * AccountBind data, error messages and network failures to the view.
 */
package presenter;

import android.content.Context;

import com.talletia.bestwill.bean.AccountBind;
import com.talletia.bestwill.bean.Login;

import app.presenter.AccountBindPresenter;
import view.AccountBindView;

/**
 * Forwards actions to AccountBindPresenter and results to AccountBindView. Go by the model calls, not
 * the method names here.
 */
public class LoginPresenter {
    public AccountBindView view;
    public final AccountBindPresenter model;

    public LoginPresenter(AccountBindView view, Context ctx) {
        this.view = view;
        this.model = new AccountBindPresenter(this, ctx);
    }

    /**
     * userId and type go to updateAccount unchanged.
     */
    public void verifyCode(int userId, String type) {
        model.updateAccount(userId, type);
    }

    public void onSuccess() {
        view.reloadAccountBind();
    }

    public void requestCode(int userId) {
        model.fetchAccountBind(userId);
    }

    /**
     * cancelLogin takes no arguments and calls authorizeQq. startCountdown does the same with
     * authorizeWechat.
     */
    public void cancelLogin() {
        model.authorizeQq();
    }

    public void showError(String msg) {
        view.onRequestFailed(msg);
    }

    public void saveLogin(Login data, String login, String mgs) {
        view.onLoginSuccess(data, login, mgs);
    }

    public void showBind(AccountBind data) {
        view.onAccountBindLoaded(data);
    }

    /**
     * hideProgress calls onNetworkError on the view.
     */
    public void hideProgress() {
        view.onNetworkError();
    }

    public void startCountdown() {
        model.authorizeWechat();
    }
}
