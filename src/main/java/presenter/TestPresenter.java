/*
 * Drives the MBTI, Holland and Mult question sets through a QuestionPresenter model built with
 * this presenter and sends each result to a TestQuestionView. Load methods fetch a question list.
 * The three submit methods send content, user id and order id, and all but one also send a result.
 * The model answers through callbacks whose view targets mostly have different names, and the
 * three score callbacks pass a body plus content and result strings on to the view.
 */
package presenter;

import com.talletia.bestwill.bean.HollandQuestion;
import com.talletia.bestwill.bean.MbtiQuestion;
import com.talletia.bestwill.bean.MultQuestion;

import java.util.ArrayList;

import app.presenter.QuestionPresenter;
import view.TestQuestionView;

public class TestPresenter {
    public TestQuestionView view;
    public final QuestionPresenter model;

    public TestPresenter(TestQuestionView view) {
        this.view = view;
        this.model = new QuestionPresenter(this);
    }

    public void onError() {
        view.hideLoading();
    }

    public void loadMbtiQuestions() {
        model.loadMbtiQuestions();
    }

    /**
     * submitResult goes to submitEssay, updateAnswer to submitMbtiAnswers, and saveAnswer below to
     * submitHollandAnswers. Only submitResult has no result string.
     */
    public void submitResult(String content, int userId, String orderId) {
        model.submitEssay(content, userId, orderId);
    }

    public void loadHollandQuestions() {
        model.loadHollandQuestions();
    }

    public void updateAnswer(String content, String result, int userId, String orderId) {
        model.submitMbtiAnswers(content, result, userId, orderId);
    }

    /**
     * Each single-string callback maps to a differently named view method: showCareerName to
     * showError, showResultLabel to showTip, and showTypeDescription to showTitle.
     */
    public void showCareerName(String body) {
        view.showError(body);
    }

    public void showResultLabel(String body) {
        view.showTip(body);
    }

    public void saveAnswer(String content, String result, int userId, String orderId) {
        model.submitHollandAnswers(content, result, userId, orderId);
    }

    public void loadMultQuestions() {
        model.loadMultQuestions();
    }

    /**
     * showMbtiScore goes to saveAnswer, showHollandScore to saveTestResult, and showPersonality to
     * saveScore, each passing body, content and result in that order.
     */
    public void showMbtiScore(String body, String content, String result) {
        view.saveAnswer(body, content, result);
    }

    public void showHollandScore(String body, String content, String result) {
        view.saveTestResult(body, content, result);
    }

    public void showPersonality(String body, String content, String result) {
        view.saveScore(body, content, result);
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

    public void showTypeDescription(String body) {
        view.showTitle(body);
    }
}
