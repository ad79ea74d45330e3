/*
 * Failures come in two kinds: onRequestFailed carries the server's error text and onNetworkError
 * carries none. reloadAccountBind asks the screen to load its bindings again.
 */
package view;

import com.talletia.bestwill.bean.AccountBind;
import com.talletia.bestwill.bean.Login;

/**
 * The linked-accounts screen (AssociateAccountActivity). view.LoginView is the login screen's
 * interface; this one is what presenter.LoginPresenter reports to.
 */
public interface AccountBindView {
    void onLoginSuccess(Login login, String loginType, String phone);

    void reloadAccountBind();

    void onRequestFailed(String error);

    void onNetworkError();

    void onAccountBindLoaded(AccountBind accountBind);
}
