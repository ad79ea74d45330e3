/*
 * Delivers a QuestionAnswer list, with parameterless loading, hide-loading and empty callbacks.
 */
package view;

import com.talletia.bestwill.bean.QuestionAnswer;

import java.util.ArrayList;

public interface QuestionAnswerView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showAnswers(ArrayList<QuestionAnswer> questionAnswers);
}
