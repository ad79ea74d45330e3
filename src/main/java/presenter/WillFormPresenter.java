/*
 * Builds its model with the activity and this object as callback, then forwards each request
 * unchanged and each result to the list view. Every failed request, whether a load or a delete,
 * reaches the single showError.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.WillFormList;

import java.util.ArrayList;
import java.util.List;

import app.presenter.WillFormPresenter3;
import view.WillListView;

/**
 * Bridges WillListView and app.presenter.WillFormPresenter3 (willForm/list/ and
 * willForm/deleteWillForm/): requests go to the model, results and failures to the view.
 */
public class WillFormPresenter {
    public WillListView view;
    public final WillFormPresenter3 model;

    public WillFormPresenter(Activity activity, WillListView view) {
        this.view = view;
        this.model = new WillFormPresenter3(activity, this);
    }

    public void loadWillForms(int userId) {
        model.loadWillForms(userId);
    }

    public void deleteWillForms(List<Integer> willFormIds) {
        model.submitWillForms(willFormIds);
    }

    public void showWillForms(ArrayList<WillFormList> list) {
        view.showWillForms(list);
    }

    /**
     * The ids go straight to removeForms, so the view drops exactly those entries.
     */
    public void onWillFormsDeleted(List<Integer> willFormIds) {
        view.removeForms(willFormIds);
    }

    public void onRequestFailed() {
        view.showError();
    }
}
