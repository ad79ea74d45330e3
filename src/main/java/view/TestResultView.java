/*
 * Delivers phone, name, tip, error, notice and prompt strings, a HasTestResult with a type string,
 * and a hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.HasTestResult;

public interface TestResultView {
    void showPhone(String phone);

    void showName(String nickname);

    void showTip(String tip);

    void hideLoading();

    void showError(String error);

    void showNotice(String notice);

    void showPrompt(String prompt);

    void showTestResult(HasTestResult hasTestResult, String type);
}
