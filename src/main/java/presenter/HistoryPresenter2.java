/*
 * Forwards history and university-name requests to a PlanPresenter2 model, built with the Activity
 * first and this presenter second, and maps its callbacks onto a PlanView. Several mappings reach
 * differently named view methods: showLoading calls hideLoading, onError calls showEmpty, and
 * showTags calls showSubjects.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;

import app.presenter.PlanPresenter2;
import view.PlanView;

public class HistoryPresenter2 {
    public PlanView view;
    public final PlanPresenter2 model;

    public HistoryPresenter2(Activity context, PlanView view) {
        this.view = view;
        model = new PlanPresenter2(context, this);
    }

    public void loadHistory(HistoryRequest request) {
        model.loadPlans(request);
    }

    /**
     * loadPlanList asks the model for university names with paging. savePlan below calls
     * searchUniversityNames with tag, type and feature.
     */
    public void loadPlanList(String attention, int page, int pagesize) {
        model.loadUniversityNames(attention, page, pagesize);
    }

    public void savePlan(String tag, int type, int feature) {
        model.searchUniversityNames(tag, type, feature);
    }

    public void showOptions(ArrayList<String> list) {
        view.showOptions(list);
    }

    public void showLoading() {
        view.hideLoading();
    }

    public void showPlans(ArrayList<Plan> planList) {
        view.showPlans(planList);
    }

    public void showTags(ArrayList<String> tags) {
        view.showSubjects(tags);
    }

    public void onError() {
        view.showEmpty();
    }
}
