/*
 * Sends university question requests to UniversityQuestionPresenter, built with this presenter,
 * and turns its callbacks into UniversityQuestionView calls. Refresh and load-more states, paging
 * numbers, question lists and empty or loading states each map to one view method. Load requests,
 * comment posting and school scoring go to the model unchanged.
 */
package presenter;

import app.presenter.UniversityQuestionPresenter;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.requestbody.CommentRequest;
import view.UniversityQuestionView;

import java.util.ArrayList;

public class QuestionPresenter5 {
    public final UniversityQuestionPresenter model;
    public UniversityQuestionView view;

    public QuestionPresenter5(UniversityQuestionView view) {
        this.view = view;
        this.model = new UniversityQuestionPresenter(this);
    }

    public void showLoading() {
        view.onRefreshStart();
    }

    public void hideLoading() {
        view.onRefreshEnd();
    }

    public void showComments() {
        view.hideLoading();
    }

    /**
     * The count becomes the view's page value.
     */
    public void showCommentCount(int count) {
        view.setPage(count);
    }

    public void showQuestions(ArrayList<UniversityQuestion> universityQuestions) {
        view.showQuestions(universityQuestions);
    }

    /**
     * Shows the loading state. showQuestionsError is the relay that shows the empty state.
     */
    public void onEmpty() {
        view.showLoading();
    }

    public void loadComments(int tab, int startLine) {
        model.loadUniversityQuestions(tab, startLine);
    }

    public void showQuestionsError() {
        view.showEmpty();
    }

    public void onRefreshQuestions() {
        view.onLoadMoreStart();
    }

    public void submitComment(CommentRequest commentRequest) {
        model.postQuestionComment(commentRequest);
    }

    /**
     * totalElements becomes the view's total; no tab is changed.
     */
    public void setTab(int totalElements) {
        view.setTotal(totalElements);
    }

    public void onNext() {
        view.onLoadMoreEnd();
    }

    public void replyComment(int tab, int replyId) {
        model.loadQuestionsByType(tab, replyId);
    }

    public void likeComment(int questionId) {
        model.loadFirstQuestions(questionId);
    }

    /**
     * All five scores go to rateQuestion in the order received.
     */
    public void submitScore(int schoolId, int schoolscore, int totalscore, int scientificscore, int humanityscore) {
        model.rateQuestion(schoolId, schoolscore, totalscore, scientificscore, humanityscore);
    }
}
