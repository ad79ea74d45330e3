/*
 * Connects a QuestionView to ServerQuestionPresenter, which is created with this presenter and the
 * Activity. queryQuestions asks for a page filtered by subject and type, and loadQuestion fetches
 * a question by id. The remaining methods forward state and the question list to the view.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.ServerQuestion;

import app.presenter.ServerQuestionPresenter;
import view.QuestionView;

import java.util.List;

public class QuestionPresenter {

    public QuestionView view;
    public final ServerQuestionPresenter model;

    public QuestionPresenter(QuestionView view, Activity activity) {
        this.view = view;
        model = new ServerQuestionPresenter(this, activity);
    }

    public void queryQuestions(int subject, String type, int page) {
        model.loadServerQuestions(subject, type, page);
    }

    public void loadQuestion(int id) {
        model.loadServerQuestionsById(id);
    }

    public void onQuestionStart() {
        view.showNetworkError();
    }

    public void onQuestionDone() {
        view.showEmptyState();
    }

    public void showQuestions(List<ServerQuestion> questions) {
        view.showQuestions(questions);
    }
}
