/*
 * Connects a ConditionView to RecommendPresenter2, which is built with this presenter.
 * queryStudentConfig sends a type and a page to the model, and requestStudentConfig sends a
 * RecommendConditionRequest. The other methods each forward one result or state to a single view
 * method.
 */
package presenter;

import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import app.presenter.RecommendPresenter2;
import view.ConditionView;

public class StudentConfigPresenter {

    public ConditionView view;
    /**
     * Set once, after view, so the model only ever receives a presenter whose view is already
     * assigned.
     */
    public final RecommendPresenter2 model;

    public StudentConfigPresenter(ConditionView view) {
        this.view = view;
        model = new RecommendPresenter2(this);
    }

    public void queryStudentConfig(String type, int page) {
        model.loadConfigStudents(type, page);
    }

    public void showConfigStudents(ConfigStudents students) {
        view.onConfigLoaded(students);
    }

    public void onStudentConfigStart() {
        view.onRecommendDone();
    }

    public void onStudentConfigDone() {
        view.onError();
    }

    public void showStudentConfigPage(int total, int size) {
        view.onRankChanged(total, size);
    }

    public void requestStudentConfig(RecommendConditionRequest request) {
        model.loadRecommendations(request);
    }
}
