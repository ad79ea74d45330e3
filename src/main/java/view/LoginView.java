/*
 * Delivers a Login with phone strings, once with a password, plus a form signal.
 */
package view;

import com.talletia.bestwill.bean.Login;

public interface LoginView {
    void showLoginForm();

    void showLoginSuccess(Login login, String phone, String password);

    void showAutoLogin(Login login, String phoneNumber);
}
