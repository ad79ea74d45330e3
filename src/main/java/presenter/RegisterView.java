/*
 * Checks the phone number first and the password second through the model, stops at the first
 * check that fails, and only then asks the model to save. The model is built with this object and
 * calls back onRegisterSuccess, which passes the message on to the view.
 */
package presenter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageButton;

import app.presenter.RegisterPresenter;
import contract.ResetPasswordView;

/**
 * Forget-password screen logic: checks the input and lets app.presenter.RegisterPresenter save the
 * new password (PATCH user/password); the result goes to ResetPasswordView.
 */
public class RegisterView {
    public RegisterPresenter model;
    public ResetPasswordView view;
    public Activity activity;

    public RegisterView(Activity activity, ResetPasswordView view) {
        this.activity = activity;
        this.view = view;
        this.model = new RegisterPresenter(activity, this);
    }

    public void clearInput(EditText editText) {
        editText.setText("");
    }

    public void toggleVisibility(EditText editText, ImageButton button) {
        model.togglePasswordVisibility(editText, button);
    }

    public void goBack() {
        activity.finish();
    }

    /**
     * Nothing is reported here when a check fails; the method simply returns without calling
     * register.
     */
    public void validateInput(String phone, String password) {
        if (!model.isUsernameValid(phone)) {
            return;
        }
        if (!model.isPasswordValid(password)) {
            return;
        }
        model.register(phone, password);
    }

    public void onRegisterSuccess(String msg) {
        view.onResetDone(msg);
    }
}
