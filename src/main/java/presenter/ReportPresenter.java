/*
 * Connects a CountView to a FeedbackPresenter model created with this presenter. The view is set
 * before the model is built. showResult maps to the view's showCount and onError to its
 * hideLoading.
 */
package presenter;

import app.presenter.FeedbackPresenter;
import view.CountView;

/**
 * Forwards loadRecords to FeedbackPresenter (POST config/feedback/), which answers through showResult or onError.
 */
public class ReportPresenter {

    public CountView view;
    public final FeedbackPresenter model;

    public ReportPresenter(CountView countScoreView) {
        this.view = countScoreView;
        model = new FeedbackPresenter(this);
    }

    /**
     * formType, subType and schoolCode go to submitFeedback in the same order.
     */
    public void loadRecords(int formType, String subType, String schoolCode) {
        model.submitFeedback(formType, subType, schoolCode);

    }

    public void onError() {
        view.hideLoading();
    }

    public void showResult() {
        view.showCount();
    }
}
