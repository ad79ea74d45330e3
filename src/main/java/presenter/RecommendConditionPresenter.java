/*
 * Connects a RecommendConditionView to StudentPresenter, which is built with this presenter. Two
 * requests go down to it: loadStudents for the student configuration, and
 * loadRecommendationsByScore for a condition request. The show and on methods each forward one
 * result or state to a single view method.
 */
package presenter;

import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import app.presenter.StudentPresenter;
import view.RecommendConditionView;

public class RecommendConditionPresenter {

    public RecommendConditionView view;
    public final StudentPresenter model;

    public RecommendConditionPresenter(RecommendConditionView view) {
        this.view = view;
        model = new StudentPresenter(this);
    }

    public void queryRecommendConditions(String type, int subject, String key) {
        model.loadStudents(type, subject, key);
    }

    public void showStudentConfig(ConfigStudents students) {
        view.onConfigLoaded(students);
    }

    public void onConditionStart() {
        view.onOrderFailed();
    }

    public void requestRecommendCondition(RecommendConditionRequest request) {
        model.loadRecommendationsByScore(request);
    }

    public void onConditionDone() {
        view.dismissLoading();
    }

    public void showConditionPage(int total, int size) {
        view.onScoreRankingChanged(total, size);
    }
}
