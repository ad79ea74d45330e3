/*
 * Passes a search word and flag to an ExpertReviewPresenter model, built with this presenter and
 * the Activity, and forwards its callbacks to an ExpertListView. showLoading calls the view's
 * showEmpty, while hideLoading and showExperts keep their names.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.Expert;

import java.util.ArrayList;

import app.presenter.ExpertReviewPresenter;
import view.ExpertListView;

public class ExpertSelectPresenter {

    public ExpertListView view;
    public final ExpertReviewPresenter model;

    public ExpertSelectPresenter(Activity context, ExpertListView view) {
        this.view = view;
        model = new ExpertReviewPresenter(this, context);
    }

    public void requestData(String word, int flag) {
        model.reviewExpertVolunteer(word, flag);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showEmpty();
    }

    public void showExperts(ArrayList<Expert> experts) {
        view.showExperts(experts);
    }
}
