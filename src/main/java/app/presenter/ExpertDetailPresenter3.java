/*
 * Sends an ExpertDetailRequest through BestWillApi.updateExpertDetail and reports the outcome to
 * the ExpertDetailPresenter held in view. The response body is never read, so only the callback
 * that fires decides which view method runs. The Activity passed to the constructor is not stored.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertDetailPresenter;

public class ExpertDetailPresenter3 {
    public ExpertDetailPresenter view;

    public ExpertDetailPresenter3(ExpertDetailPresenter view, Activity context) {
        this.view = view;
    }

    public void loadExpertDetail(ExpertDetailRequest request){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.updateExpertDetail(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.hideLoading();
            }
        });
    }
}
