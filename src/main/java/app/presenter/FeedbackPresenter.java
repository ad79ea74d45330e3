package app.presenter;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.FeedbackView;

public class FeedbackPresenter {

    public FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    /**
     * Sends the feedback as given. Error and failure both call onError, and success calls
     * showResult. Nothing from the response is passed on.
     */
    public void submitFeedback(int userId, String phoneType, String content) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitFeedback(userId, phoneType, content)
                .U(new ResponseHandler<String>() {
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
