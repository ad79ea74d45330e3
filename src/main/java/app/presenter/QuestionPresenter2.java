/*
 * Sends one QuestionRequest through postExpertQuestion and turns each of four outcomes into a
 * single view call, taking no data from the reply.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.QuestionRequest;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import presenter.QuestionPresenter3;
import retrofit2.Response;

/**
 * Posts a question to an expert for QuestionPresenter3. The server answers 403 when the question
 * has to be paid for first (no paid order under the request's orderId).
 */
public class QuestionPresenter2 {
    public QuestionPresenter3 view;

    public QuestionPresenter2(QuestionPresenter3 view, Activity activity) {
        this.view = view;
    }

    public void loadQuestions(QuestionRequest questionRequest) {
        // Outcome to view call: success gives showEmpty, forbidden gives hideLoading, an error
        // response or a network failure gives showLoading; the view tells them apart only by which
        // method arrives, so error and failure look the same.
        ApiClient.getInstance().createService(BestWillApi.class).postExpertQuestion(questionRequest)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleForbidden(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showLoading();
                    }
                });
    }
}
