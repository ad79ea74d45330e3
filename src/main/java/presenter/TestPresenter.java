package presenter;

import com.talletia.bestwill.bean.HollandQuestion;
import com.talletia.bestwill.bean.MbtiQuestion;
import com.talletia.bestwill.bean.MultQuestion;

import java.util.ArrayList;

import app.presenter.QuestionPresenter;
import view.TestQuestionView;

/**
 * Question loads, answers and results go through QuestionPresenter. Results come back through the
 * show methods, each of which passes its arguments unchanged to TestQuestionView.
 */
public class TestPresenter {
    public TestQuestionView view;
    public final QuestionPresenter model;

    public TestPresenter(TestQuestionView view) {
        this.view = view;
        // The view is set before the model receives this.
        this.model = new QuestionPresenter(this);
    }

    public void onError() {
        view.hideLoading();
    }

    public void loadMbtiQuestions() {
        model.loadMbtiQuestions();
    }

    public void submitResult(String str, int i, String str2) {
        model.submitEssay(str, i, str2);
    }

    public void loadHollandQuestions() {
        model.loadHollandQuestions();
    }

    /**
     * updateAnswer and saveAnswer share one parameter shape but call separate model methods. Keep
     * the argument order when calling either one.
     */
    public void updateAnswer(String str, String str2, int i, String str3) {
        model.submitMbtiAnswers(str, str2, i, str3);
    }

    public void showCareerName(String str) {
        view.showError(str);
    }

    public void showResultLabel(String str) {
        view.showTip(str);
    }

    public void saveAnswer(String str, String str2, int i, String str3) {
        model.submitHollandAnswers(str, str2, i, str3);
    }

    public void loadMultQuestions() {
        model.loadMultQuestions();
    }

    /**
     * The three strings go to the view in the order given.
     */
    public void showMbtiScore(String str, String str2, String str3) {
        view.saveAnswer(str, str2, str3);
    }

    public void showHollandScore(String str, String str2, String str3) {
        view.saveTestResult(str, str2, str3);
    }

    public void showPersonality(String str, String str2, String str3) {
        view.saveScore(str, str2, str3);
    }

    public void showMultQuestions(ArrayList<MultQuestion> questionList) {
        view.showMultQuestions(questionList);
    }

    public void showHollandQuestions(ArrayList<HollandQuestion> questions) {
        view.showHollandQuestions(questions);
    }

    public void showMbtiQuestions(ArrayList<MbtiQuestion> questions) {
        view.showMbtiQuestions(questions);
    }

    public void showTypeDescription(String str) {
        view.showTitle(str);
    }
}
