package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.CustomRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.CustomView;

/**
 * Submits a custom service application and reports the result to a CustomView.
 */
public class CustomPresenter {
    public CustomView view;

    public CustomPresenter(CustomView view, Activity activity) {
        this.view = view;
    }

    /**
     * Transport failure and error responses both call onSubmitFailed; only success calls
     * onSubmitSuccess.
     */
    public void submitCustom(CustomRequest customRequest){
        ApiClient.getInstance().createService(BestWillApi.class)
                .applyService(customRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.onSubmitFailed();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onSubmitFailed();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.onSubmitSuccess();
            }
        });
    }
}
