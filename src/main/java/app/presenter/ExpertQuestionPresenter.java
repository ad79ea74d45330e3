/*
 * Submits a caller-built QuestionRequest to postExpertQuestion and maps each outcome to one
 * ExpertQuestionView call: showLoading on a forbidden result, showEmpty on error or failure, and
 * hideLoading on success.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.QuestionRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.ExpertQuestionView;

public class ExpertQuestionPresenter {

    public ExpertQuestionView view;

    public ExpertQuestionPresenter(ExpertQuestionView view, Activity activity) {
        this.view = view;
    }

    /**
     * The request is passed through unchanged, with no fields set or checked here, so the caller
     * must fill it completely before calling.
     */
    public void submitQuestion(QuestionRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .postExpertQuestion(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleForbidden(Response<String> emptyResponse) {
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.hideLoading();
                    }

                });
    }
}
