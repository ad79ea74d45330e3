package view;

import com.talletia.bestwill.bean.Login;

/**
 * The bind-phone screen: the account after its phone was bound, or the server's message.
 */
public interface BindView {
    void onBindSuccess(Login login, String password, String phone);

    void onRequestFailed(String error);
}
