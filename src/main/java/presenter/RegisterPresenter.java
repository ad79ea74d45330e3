/*
 * Handles registration for a RegisterView using RegisterPresenter2, which is built with the
 * Activity and this presenter. submitRegister checks the phone first and then the password through
 * the model, and sends the request only when both checks pass. The other methods forward results,
 * messages and input helpers.
 */
package presenter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageButton;

import app.presenter.RegisterPresenter2;
import com.talletia.bestwill.bean.Register;
import com.talletia.bestwill.ui.PhoneEditText;
import view.RegisterView;

public class RegisterPresenter {
    public RegisterPresenter2 model;
    public RegisterView view;

    public Activity activity;

    public RegisterPresenter(Activity activity, RegisterView view) {
        this.activity = activity;
        this.view = view;
        this.model = new RegisterPresenter2(activity, this);
    }

    /**
     * Finishes the stored Activity, which closes the screen.
     */
    public void close() {
        activity.finish();
    }

    public void clearText(PhoneEditText phoneEditText) {
        phoneEditText.setText("");
    }

    public void register(Register result, String message) {
        view.showRegisterResult(result, message);
    }

    /**
     * Returns on the first failed check and shows nothing itself. confirmPassword is not checked
     * here and goes unchanged to register.
     */
    public void submitRegister(String phone, String password, String confirmPassword) {
        if(!model.isValidAccount(phone)){
            return;
        }
        // 检验密码
        if(!model.isPasswordValid( password)){
            return;
        }
        model.register(phone, password, confirmPassword);
    }

    public void bindPasswordToggle(EditText editText, ImageButton toggleButton) {
        model.togglePasswordVisibility(editText, toggleButton);
    }

    public void showToast(String msg) {
        view.showMessage(msg);
    }
}
