package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.QuestionRequest;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import view.ExpertQuestionView;

public class ExpertQuestionPresenter {

    public ExpertQuestionView view;

    public ExpertQuestionPresenter(ExpertQuestionView view, Activity activity) {
        this.view = view;
    }

    /**
     * Forbidden shows loading, error and failure show the empty state, and success hides loading.
     * The response body is never read.
     */
    public void submitQuestion(QuestionRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .postExpertQuestion(request)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleForbidden(p_2<String> emptyResponse) {
                        view.showLoading();
                    }

                    @Override
                    public void handleError(p_2<String> errorResponse) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleSuccess(p_2<String> response) {
                        view.hideLoading();
                    }

                });
    }
}
