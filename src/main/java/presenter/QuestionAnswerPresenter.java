/*
 * Links a QuestionAnswerView to app.presenter.QuestionAnswerPresenter, a model with the same
 * simple name, hence the fully qualified type. loadAnswers calls the model's submitQuestion with
 * type and page, and loadAnswerDetail calls loadQuestionAnswers. Among the callbacks, showDialog
 * shows the empty state and hideDialog shows loading.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.QuestionAnswer;

import java.util.ArrayList;

import view.QuestionAnswerView;

public class QuestionAnswerPresenter {

    public QuestionAnswerView view;
    public app.presenter.QuestionAnswerPresenter model;

    public QuestionAnswerPresenter(QuestionAnswerView questionAnswerView, Activity context) {
        this.view = questionAnswerView;
        model = new app.presenter.QuestionAnswerPresenter(this, context);
    }

    public void loadAnswers(int type, int page) {
        model.submitQuestion(type, page);
    }

    public void loadAnswerDetail(int answerId) {
        model.loadQuestionAnswers(answerId);
    }

    public void onError() {
        view.hideLoading();
    }

    public void showDialog() {
        view.showEmpty();
    }

    public void hideDialog() {
        view.showLoading();
    }

    public void showAnswers(ArrayList<QuestionAnswer> questionAnswers) {
        view.showAnswers(questionAnswers);
    }
}
