/*
 * Passes a question search by id and year to a QuestionListPresenter helper, which is given this
 * object, and relays the results to a QuestionView2. Note the mapping as written: showLoading
 * calls view.onLoadFinished and hideLoading calls view.onLoading.
 */
package presenter;

import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

import app.presenter.QuestionListPresenter;
import view.QuestionView2;

public class QuestionPresenter2 {
    public QuestionView2 view;
    public final QuestionListPresenter questionHelper;

    public QuestionPresenter2(QuestionView2 view) {
        this.view = view;
        this.questionHelper = new QuestionListPresenter(this);
    }

    public void searchQuestions(int id,String year) {
        questionHelper.loadQuestions(id,year);
    }

    public void showLoading() {
        view.onLoadFinished();
    }

    public void showQuestions(ArrayList<QuestionInfo> questionList) {
        view.onQuestionsLoaded(questionList);
    }

    public void hideLoading() {
        view.onLoading();
    }
}
