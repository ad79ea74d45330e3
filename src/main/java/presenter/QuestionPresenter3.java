/*
 * Forwards a QuestionRequest to app.presenter.QuestionPresenter2, built with this presenter and
 * the Activity, and maps its status callbacks onto a StatusView. showEmpty and hideLoading keep
 * their names, while showLoading calls the view's showError.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.QuestionRequest;

import view.StatusView;

public class QuestionPresenter3 {

    public StatusView view;
    public final app.presenter.QuestionPresenter2 model;

    public QuestionPresenter3(StatusView view, Activity activity) {
        this.view = view;
        model = new app.presenter.QuestionPresenter2(this, activity);
    }

    public void loadQuestions(QuestionRequest questionRequest) {
        model.loadQuestions(questionRequest);
    }

    public void showEmpty() {
        view.showEmpty();
    }

    public void showLoading() {
        view.showError();
    }

    public void hideLoading() {
        view.hideLoading();
    }
}
