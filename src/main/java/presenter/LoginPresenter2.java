/*
 * Validates phone and password input for the login screen, opens the forgot-password and register
 * screens, and delegates the actual login calls to app.presenter.LoginPresenter. Input is checked
 * before any model call, so bad input only shows a toast and starts no request. The display
 * methods forward to LoginView.
 */
package presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.presenter.LoginPresenter;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.ForgetPwdActivity;
import com.talletia.bestwill.activity.RegisterActivity;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.ui.PhoneEditText;
import view.LoginView;


public class LoginPresenter2
{
    public Context context;
    public LoginView loginView;
    public BaseActivity activity;
    public LoginPresenter loginModel;

    public LoginPresenter2(Context context, LoginView loginView)
    {
        this.context = context;
        this.loginView = loginView;
        // The context is cast to BaseActivity, so passing any other kind of Context throws
        // ClassCastException during construction.
        this.activity = (BaseActivity) context;
        this.loginModel = new LoginPresenter(context, this);
    }

    public void finishActivity(Activity activity)
    {
        activity.finish();
    }


    public void clearText(EditText et)
    {
        et.setText("");
    }

    public void openForgetPassword()
    {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    public void login(PhoneEditText phoneEditText, EditText passwordEditText, String registerId, String mobileRom, String gwid, String id_Brand)
    {
        String phone = phoneEditText.getPhoneText();
        // Surrounding spaces are trimmed from the password before it is validated and sent.
        String password = passwordEditText.getText().toString().trim();
        // Checks run phone first, then password, so with both invalid only the phone toast
        // appears.
        if (!loginModel.isPasswordValid(phone))
        {
            Toast.makeText(this.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (!loginModel.isLengthValid(password))
        {
            Toast.makeText(this.context, "密码格式错误", Toast.LENGTH_SHORT).show();
        } else
        {
            // The loading dialog appears only once both checks pass, right before the model call.
            activity.showLoading2();
            loginModel.loginWithPassword(phone, password, registerId, mobileRom, gwid, id_Brand);
        }
    }

    public void onLoginSuccess(Login login, String token)
    {
        loginView.showAutoLogin(login, token);
    }

    public void onLoginDone(Login login, String jpushId, String token)
    {
        loginView.showLoginSuccess(login, jpushId, token);
    }

    public void hideLoading()
    {
        loginView.showLoginForm();
    }

    public void resetCountdown()
    {
        loginModel.loginWithQQ();
    }

    public void togglePasswordVisibility(EditText password, ImageButton button)
    {
        loginModel.togglePasswordVisibility(password, button);
    }

    public void openRegister()
    {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", "mormal");
        // Finishing the login screen after starting registration removes it from the back stack;
        // this cast needs the context to be an Activity.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public void startCountdown()
    {
        loginModel.loginWithWechat();
    }
}
