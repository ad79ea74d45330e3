/*
 * Relays expert-detail loading between a ProgressView and an ExpertDetailPresenter3 model. The
 * model is built with this presenter and reports progress back through hideLoading and
 * showLoading, which forward straight to the view.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import app.presenter.ExpertDetailPresenter3;
import view.ProgressView;

public class ExpertDetailPresenter {
    public ProgressView view;
    public final ExpertDetailPresenter3 model;

    public ExpertDetailPresenter(Activity context, ProgressView progressView) {
        this.view = progressView;
        // The view is assigned first, so it is already set when the model receives this presenter.
        model = new ExpertDetailPresenter3(this, context);
    }

    public void loadExpertDetail(ExpertDetailRequest expertDetailRequest) {
        model.loadExpertDetail(expertDetailRequest);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showLoading();
    }
}
