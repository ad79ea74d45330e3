/*
 * Hands a FeedbackRequest to a FeedbackPresenter3 model, built with this presenter and the
 * activity, and turns the model's outcome calls into SimpleView calls: success hides the loading
 * state and failure shows it.
 */
package presenter;

import android.app.Activity;

import app.presenter.FeedbackPresenter3;
import com.talletia.bestwill.requestbody.FeedbackRequest;
import view.SimpleView;

public class FeedbackPresenter {
    public SimpleView view;
    public final FeedbackPresenter3 model;

    public FeedbackPresenter(Activity activity, SimpleView view) {
        this.view = view;
        model = new FeedbackPresenter3(this,activity);

    }
    public void submitFeedback(FeedbackRequest request){
        model.submitFeedback(request);
    }

    public void showFeedbackSuccess(){
        view.hideLoading();
    }
    public void showFeedbackFailure(){
        view.showLoading();
    }
}
