/*
 * Submits a FeedbackRequest through BestWillApi.postFeedback and maps the outcome onto the
 * FeedbackPresenter held in view: showFeedbackSuccess for a successful response, and
 * showFeedbackFailure for both a transport failure and an error response. The body is not parsed,
 * and the Activity argument is not kept.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.FeedbackRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.FeedbackPresenter;

public class FeedbackPresenter3 {
    public FeedbackPresenter view;

    public FeedbackPresenter3(FeedbackPresenter view, Activity mContext) {
        this.view = view;
    }

    public void submitFeedback(FeedbackRequest request){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.postFeedback(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showFeedbackFailure();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showFeedbackFailure();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showFeedbackSuccess();
            }
        });
    }
}
