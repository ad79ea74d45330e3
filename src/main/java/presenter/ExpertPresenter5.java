/*
 * Drives an ExpertDetailPresenter built with this presenter and passes its results on to an
 * ExpertDetailView. Each request method calls exactly one model method, and each of the other
 * methods hands a bean or a loading or empty state to one view method. Which model call a request
 * method makes is set by its body, so changes should follow the calls.
 */
package presenter;

import app.presenter.ExpertDetailPresenter;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertService;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.QuestionInfo;
import view.ExpertDetailView;

import java.util.ArrayList;

public class ExpertPresenter5 {
    public final ExpertDetailPresenter model;
    public ExpertDetailView view;

    public ExpertPresenter5(ExpertDetailView view) {
        this.view = view;
        this.model = new ExpertDetailPresenter(this);
    }

    public void showLoading() {
        view.showLoading();
    }

    /**
     * Calls loadExpertDetail for expertId. showExpertDetail is the relay that puts an ExpertDetail
     * on the view.
     */
    public void loadAttention(int expertId) {
        model.loadExpertDetail(expertId);
    }

    public void onAttentionChanged(IsAttention isAttention) {
        view.showAttention(isAttention);
    }

    /**
     * Passes type and expertId to checkAttention. The follow request itself is sent from
     * fetchExpertList.
     */
    public void followExpert(int type, int expertId) {
        model.checkAttention(type, expertId);
    }

    /**
     * Sends the follow request through model.followExpert with the same type and expertId.
     */
    public void fetchExpertList(int type, int expertId) {
        model.followExpert(type, expertId);
    }

    public void showExpertDetail(ExpertDetail expertDetail) {
        view.showExpertDetail(expertDetail);
    }

    public void submitQuestion(int type, String questionerInfoId, int expertId) {
        model.loadQuestions(type, questionerInfoId, expertId);
    }

    /**
     * The rating is passed as the second argument of unfollowExpert.
     */
    public void rateExpert(int expertId, int rating) {
        model.unfollowExpert(expertId, rating);
    }

    /**
     * Calls loadExpertService for expertId. showService is the relay that puts an ExpertService on
     * the view.
     */
    public void deleteQuestion(int expertId) {
        model.loadExpertService(expertId);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showService(ExpertService expertService) {
        view.showService(expertService);
    }

    public void showQuestions(ArrayList<QuestionInfo> questions) {
        view.showQuestions(questions);
    }

    /**
     * Shows the view's empty state.
     */
    public void onRefresh() {
        view.showEmpty();
    }
}
