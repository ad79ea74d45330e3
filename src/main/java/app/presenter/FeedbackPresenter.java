/*
 * Sends user feedback and reports the outcome to the ReportPresenter kept in the view field,
 * calling onError on error or failure and showResult on success.
 */
package app.presenter;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.requestbody.FeedbackRequest;

import presenter.ReportPresenter;

public class FeedbackPresenter {

    public ReportPresenter view;

    public FeedbackPresenter(ReportPresenter view) {
        this.view = view;
    }

    public void submitFeedback(int userId, String phoneType, String content) {
        FeedbackRequest request = new FeedbackRequest();
        request.setUserId(userId);
        // The phoneType argument is stored in the request's contacts field, so whatever the caller
        // passes here is what the server receives as the contacts value.
        request.setContacts(phoneType);
        request.setFeedback(content);
        ApiClient.getInstance().createService(BestWillApi.class)
                .postFeedback(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.onError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showResult();
                    }

                });
    }
}
