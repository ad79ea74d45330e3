package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.CustomRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Submits a custom service application and reports the result to a presenter.CustomPresenter.
 */
public class CustomPresenter {
    public presenter.CustomPresenter view;

    public CustomPresenter(presenter.CustomPresenter view, Activity activity) {
        this.view = view;
    }

    /**
     * Transport failure and error responses both call hideLoading; only success calls
     * showLoading.
     */
    public void submitCustom(CustomRequest customRequest){
        ApiClient.getInstance().createService(BestWillApi.class)
                .applyService(customRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showLoading();
            }
        });
    }
}
