/*
 * Delivers a Register result with its phone number, plus a message string.
 */
package view;

import com.talletia.bestwill.bean.Register;

public interface RegisterView {
    void showRegisterResult(Register register, String phoneNumber);

    void showMessage(String msg);
}
